// Stand-in for ProtocolLib: a packet's fields, grouped by their type.
package com.comphenix.protocol.events;

import java.util.HashMap;
import java.util.Map;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.reflect.StructureModifier;
import com.comphenix.protocol.wrappers.WrappedChatComponent;

public class PacketContainer {
	private final PacketType type;
	private final Map<Class<?>, StructureModifier<?>> fields = new HashMap<>();

	public PacketContainer(PacketType type) {
		this.type = type;
	}

	public PacketType getType() {
		return type;
	}

	/**
	 * Here any type yields an empty map-backed modifier; ProtocolLib's reads the packet's real
	 * fields of that type.
	 */
	@SuppressWarnings("unchecked")
	public <T> StructureModifier<T> getSpecificModifier(Class<T> fieldType) {
		return (StructureModifier<T>) fields.computeIfAbsent(fieldType, key -> new StructureModifier<T>());
	}

	public StructureModifier<WrappedChatComponent> getChatComponents() {
		return getSpecificModifier(WrappedChatComponent.class);
	}
}
