// Stand-in for ProtocolLib: a packet listener for the given packet types.
package com.comphenix.protocol.events;

import java.util.Arrays;
import java.util.List;

import org.bukkit.plugin.Plugin;

import com.comphenix.protocol.PacketType;

public abstract class PacketAdapter {
	private final List<PacketType> types;

	public PacketAdapter(Plugin plugin, ListenerPriority listenerPriority, PacketType... types) {
		this.types = Arrays.asList(types);
	}

	public List<PacketType> getTypes() {
		return types;
	}

	public void onPacketReceiving(PacketEvent event) {
	}
}
