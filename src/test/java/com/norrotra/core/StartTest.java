/*
 * Tests the state right after the plugin is enabled. config.yml and Languange.yml exist in the
 * plugin folder, and a joining player gets the white default colour, saved in the database, plus a
 * packet with the tab-list header and footer.
 */
package com.norrotra.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketContainer;

class StartTest {
	@Test
	void enabledPluginWritesItsFilesAndGreetsAJoiningPlayer() throws Exception {
		Server server = TestServer.start();
		assertTrue(new File(TestServer.FOLDER, "config.yml").isFile());
		assertTrue(new File(TestServer.FOLDER, "Languange.yml").isFile());

		Player alice = server.join("Alice", false);
		assertEquals("\u00a7fAlice", alice.getDisplayName());
		assertEquals('f', Database.getUserColor(alice.getUniqueId().toString()));
		// This is the last packet sent to Alice, with the header at index 0 and the footer at
		// index 1.
		PacketContainer tabList = ProtocolLibrary.getProtocolManager().getSentPacket(alice);
		assertEquals("\u00a76\u00a7lCGN Network", tabList.getChatComponents().read(0).toString());
		assertEquals("\u00a77Have fun!", tabList.getChatComponents().read(1).toString());

		Player bob = server.join("Bob", true);
		bob.chat("/cgn");
		assertTrue(TestServer.last(bob).contains("CGN"));
	}
}
