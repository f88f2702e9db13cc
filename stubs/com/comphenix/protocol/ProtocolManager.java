// Stand-in for ProtocolLib: keeps packet listeners, hands them a client's packets and keeps the last packet each player was sent.
package com.comphenix.protocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;

import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;

public class ProtocolManager {
	private final List<PacketAdapter> listeners = new ArrayList<>();
	private final Map<String, PacketContainer> sent = new HashMap<>();

	public void addPacketListener(PacketAdapter listener) {
		listeners.add(listener);
	}

	public PacketContainer createPacket(PacketType type) {
		return new PacketContainer(type);
	}

	public void sendServerPacket(Player receiver, PacketContainer packet) {
		sent.put(receiver.getName(), packet);
	}

	public PacketContainer getSentPacket(Player receiver) {
		return sent.get(receiver.getName());
	}

	// a packet from the client: false when a listener cancelled it, so the server drops it
	public boolean receiveClientPacket(Player sender, PacketContainer packet) {
		PacketEvent event = new PacketEvent(packet, sender);
		for (PacketAdapter listener : listeners) {
			if (listener.getTypes().contains(packet.getType())) {
				listener.onPacketReceiving(event);
			}
		}
		return !event.isCancelled();
	}
}
