// Stand-in for ProtocolLib (it needs a running Minecraft server): the packet types the plugin names.
package com.comphenix.protocol;

public class PacketType {
	public static class Play {
		public static class Server {
			public static final PacketType PLAYER_LIST_HEADER_FOOTER = new PacketType();
		}

		public static class Client {
			public static final PacketType TAB_COMPLETE = new PacketType();
		}
	}
}
