// Stand-in for ProtocolLib: a packet field could not be read or written.
package com.comphenix.protocol.reflect;

public class FieldAccessException extends RuntimeException {
}
