/*
 * Tests of the admin commands, run on the shared server that TestServer.start returns. They cover
 * join and quit messages hidden while handleJoin is on and shown after /cgn reload turns it off,
 * the Languange.yml reload and its permission refusal, and /cgn help and reloadsql. They also
 * check the timer that swaps the database connection every 12000 ticks. Every file edit is undone
 * and reloaded in a finally block because each test shares the server and its files.
 */
package com.norrotra.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class AdminTest {
	@Test
	void joinAndQuitMessagesAreHiddenUnlessHandleJoinIsOff() throws Exception {
		Server server = TestServer.start();
		// After the name comes the op flag, and any further arguments are the permissions the
		// player holds.
		Player admin = server.join("Jade", false, "cgn.admin");
		server.quit(server.join("Hugo", false));
		// With the default handleJoin: true, Hugo's join and quit send the admin no message at
		// all.
		assertTrue(admin.messages.isEmpty());

		// The change only takes effect through the /cgn reload that follows.
		TestServer.edit("config.yml", "handleJoin: true", "handleJoin: false");
		try {
			admin.chat("/cgn reload");
			assertEquals("\u00a74\u00a7lCGN \u00a7e>> \u00a7aConfig reloaded", TestServer.last(admin));
			server.join("Hana", false);
			assertEquals("\u00a7eHana joined the game", TestServer.last(admin));
			server.quit(server.getPlayerExact("Hana"));
			assertEquals("\u00a7eHana left the game", TestServer.last(admin));
		} finally {
			TestServer.edit("config.yml", "handleJoin: false", "handleJoin: true");
			admin.chat("/cgn reload");
		}
	}

	@Test
	void languangeReloadShowsTheEditedMessages() throws Exception {
		Server server = TestServer.start();
		Player admin = server.join("Lena", false, "cgn.languange");
		TestServer.edit("Languange.yml", "'&aLanguange.yml reloaded.'", "'&aMessages reloaded.'");
		try {
			// The alias /languanges is expected to run the same reload as /languange.
			admin.chat("/languanges reload");
			assertEquals("\u00a7aMessages reloaded.", TestServer.last(admin));
		} finally {
			TestServer.edit("Languange.yml", "'&aMessages reloaded.'", "'&aLanguange.yml reloaded.'");
			admin.chat("/languange reload");
		}
		// An unknown third word gets the usage line instead of a reload.
		admin.chat("/languange reload all");
		assertEquals("\u00a76/languange reload \u00a77- reload Languange.yml", TestServer.last(admin));
		Player player = server.join("Liam", false);
		player.chat("/languange reload");
		assertEquals("\u00a7cYou do not have permission.", TestServer.last(player));
	}

	@Test
	void cgnCommandsHelpAndReconnect() throws Exception {
		Server server = TestServer.start();
		Player admin = server.join("Gus", false, "cgn.admin", "cgn.color");
		admin.chat("/cgn help");
		// Index 2 is the third line of the help, so this check depends on the order of the help
		// lines.
		assertEquals("\u00a76/cgn reloadsql \u00a77- \u00a7eReload the SQL Connection", admin.messages.get(2));
		Connection before = Database.connection;
		admin.chat("/cgn reloadsql");
		assertEquals("\u00a74\u00a7lCGN \u00a7e>> \u00a7aSQL Connection reloaded", TestServer.last(admin));
		// reloadsql must close the previous connection and not just open another one.
		assertTrue(before.isClosed());
		assertEquals("\u00a74\u00a7lCGN \u00a7e>> \u00a7aConfig reloaded", TestServer.console("cgn reload"));
		admin.chat("/color gold");
		assertEquals('6', Database.getUserColor(admin.getUniqueId().toString()));

		Player player = server.join("Gil", false);
		player.chat("/cgn reloadsql");
		// Without cgn.admin the player gets no reply at all, not even a permission message.
		assertTrue(player.messages.isEmpty());
	}

	@Test
	void reconnectTimerRunsEvery12000Ticks() throws Exception {
		Server server = TestServer.start();
		// The connection after the first tick is the baseline. At 1 + 11999 = 12000 ticks it is
		// unchanged, and one tick later, at 12001, a new connection has replaced it.
		server.tick(1);
		Connection opened = Database.connection;
		server.tick(11999);
		assertEquals(opened, Database.connection);
		server.tick(1);
		assertNotSame(opened, Database.connection);
		assertTrue(opened.isClosed());
		Player player = server.join("Tim", false, "cgn.color");
		// Saving a colour after the swap shows that the new connection works.
		player.chat("/color aqua");
		assertEquals('b', Database.getUserColor(player.getUniqueId().toString()));
	}
}
