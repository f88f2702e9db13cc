/*
 * Tests the blockers. Each blocked command is cancelled with exactly one message of its own, and
 * tab completions whose command is outside BMain.allowed are cancelled. Tab completion is checked
 * by passing a client packet through ProtocolLibrary's manager. The shared static BMain.allowed
 * list is swapped out and put back in finally.
 */
package com.norrotra.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketContainer;
import com.norrotra.core.blockers.BMain;

class BlockerTest {
	@Test
	void blockedCommandsAreCancelledWithTheirMessage() throws Exception {
		Server server = TestServer.start();
		Player player = server.join("Bert", false);
		// Each pair is the typed command and the only message it should give. Together they show
		// that case (/VERSION), arguments (/? 2, /me waves) and a namespaced label
		// (/bukkit:plugins) are all caught.
		String[][] blocked = {
				{ "/pl", "\u00a7cYou may not see the plugins of this server." },
				{ "/VERSION", "\u00a7cYou may not see the version of this server." },
				{ "/about", "\u00a7cYou may not use /about." },
				{ "/? 2", "\u00a76Commands: \u00a7e/color\u00a76, \u00a7e/colour" },
				{ "/me waves", "\u00a7cYou may not use /me." },
				{ "/bukkit:plugins", "\u00a7cYou may not use this command." } };
		for (String[] command : blocked) {
			player.messages.clear();
			player.chat(command[0]);
			// The count is checked first, so a command that also ran and added its own reply fails
			// here.
			assertEquals(1, player.messages.size(), command[0]);
			assertEquals(command[1], TestServer.last(player), command[0]);
		}
		player.chat("/color");
		assertEquals("\u00a7cYou need a rank to change your name colour.", TestServer.last(player));
	}

	/**
	 * Puts the text in the packet's first String field and returns true when no listener cancelled
	 * the packet.
	 */
	private static boolean tabComplete(Player player, String text) {
		PacketContainer packet = ProtocolLibrary.getProtocolManager().createPacket(PacketType.Play.Client.TAB_COMPLETE);
		packet.getSpecificModifier(String.class).write(0, text);
		return ProtocolLibrary.getProtocolManager().receiveClientPacket(player, packet);
	}

	@Test
	void tabCompleteOutsideTheAllowedListIsCancelled() throws Exception {
		Server server = TestServer.start();
		Player player = server.join("Tabby", false);
		player.chat("/color");
		assertFalse(tabComplete(player, "/pl"));
		assertTrue(tabComplete(player, "/color r"));

		List<String> allowed = BMain.allowed;
		BMain.allowed = new ArrayList<>();
		try {
			// With an empty list even /color is cancelled.
			assertFalse(tabComplete(player, "/color r"));
			// Completions are matched by command word: "/nametag r" goes through once nametag is
			// listed, and cancelled completions send the player no message.
			BMain.allowed = Arrays.asList("color", "nametag");
			player.messages.clear();
			assertTrue(tabComplete(player, "/nametag r"));
			assertFalse(tabComplete(player, "/pl"));
			assertTrue(player.messages.isEmpty());
		} finally {
			BMain.allowed = allowed;
		}
	}
}
