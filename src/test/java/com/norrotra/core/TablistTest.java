/*
 * Tests /tablist. After the header in Languange.yml is edited, a reload resends the tab list with
 * the new text and answers both the player and the console. Wrong arguments get the usage line and
 * a missing permission gets a refusal.
 */
package com.norrotra.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import com.comphenix.protocol.ProtocolLibrary;

class TablistTest {
	@Test
	void tablistReloadSendsTheEditedHeader() throws Exception {
		Server server = TestServer.start();
		Player admin = server.join("Tess", false, "cgn.tablist");
		// The edit lasts only until finally restores the text and reloads, because later tests use
		// the same file.
		TestServer.edit("Languange.yml", "'&6&lCGN Network'", "'&bWelcome'");
		try {
			admin.chat("/tablist reload");
			// Index 0 of the last packet sent to the admin is the header.
			assertEquals("\u00a7bWelcome", ProtocolLibrary.getProtocolManager().getSentPacket(admin).getChatComponents().read(0).toString());
			assertEquals("\u00a7aTab list reloaded.", TestServer.last(admin));
			assertEquals("\u00a7aTab list reloaded.", TestServer.console("tablist reload"));
		} finally {
			TestServer.edit("Languange.yml", "'&bWelcome'", "'&6&lCGN Network'");
			admin.chat("/tablist reload");
		}
	}

	@Test
	void tablistCommandRefusesWrongArgumentsAndPlayersWithoutPermission() throws Exception {
		Server server = TestServer.start();
		Player admin = server.join("Theo", false, "cgn.tablist");
		admin.chat("/tablist");
		assertEquals("\u00a76/tablist reload \u00a77- reload the tab list", TestServer.last(admin));
		admin.chat("/tablist show");
		assertEquals("\u00a76/tablist reload \u00a77- reload the tab list", TestServer.last(admin));
		Player player = server.join("Tina", false);
		player.chat("/tablist reload");
		assertEquals("\u00a7cYou do not have permission.", TestServer.last(player));
	}
}
