/*
 * Tests the nametag teams. Each joining player goes into the team of their rank, from 0000op for
 * ops to 0003member for players with no rank. /nametag reload player or /nametag reload server
 * rebuilds the teams, and the server form needs a confirm first. Edits to config.yml are reverted
 * and reloaded in finally so that later tests see the original ranks.
 */
package com.norrotra.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;
import org.junit.jupiter.api.Test;

class NametagTest {
	/**
	 * Finds the team that holds the player's name on the player's own scoreboard, then checks its
	 * name, prefix and suffix.
	 */
	private static void assertTeam(Player player, String name, String prefix, String suffix) {
		Team team = player.getScoreboard().getEntryTeam(player.getName());
		assertEquals(name, team.getName());
		assertEquals(prefix, team.getPrefix());
		assertEquals(suffix, team.getSuffix());
	}

	@Test
	void joiningPlayersGetTheTeamOfTheirRank() throws Exception {
		Server server = TestServer.start();
		// An op gets 0000op without holding any rank permission.
		assertTeam(server.join("Opal", true), "0000op", "\u00a74", "");
		assertTeam(server.join("Vick", false, "cgn.rank.vip"), "0002vip", "\u00a76[VIP] ", " \u00a7e*");
		assertTeam(server.join("Nils", false), "0003member", "\u00a77", "");
		// the first rank held wins; neither a later rank nor the default takes the player away
		assertTeam(server.join("Ada", false, "cgn.rank.admin", "cgn.rank.vip"), "0001admin", "\u00a7c[Admin] ", "");
	}

	@Test
	void nametagCommandReloadsTheTeams() throws Exception {
		Server server = TestServer.start();
		Player admin = server.join("Nora", false, "cgn.nametag", "cgn.rank.vip");
		Scoreboard before = admin.getScoreboard();
		admin.chat("/nametag reload player");
		// reload player gives the player a new scoreboard object but the same VIP team.
		assertNotSame(before, admin.getScoreboard());
		assertTeam(admin, "0002vip", "\u00a76[VIP] ", " \u00a7e*");
		assertEquals("\u00a7aNametags reloaded.", TestServer.last(admin));
		// The console can run the same reload and gets the same reply.
		assertEquals("\u00a7aNametags reloaded.", TestServer.console("nametag reload player"));

		// The server form only asks for confirmation until confirm is added.
		admin.chat("/nametags reload server");
		assertEquals("\u00a7bConfirm by typing /nametags reload server confirm", TestServer.last(admin));
		TestServer.edit("config.yml", "'&6[VIP] '", "'&5[V] '");
		// With the admin suffix line removed, the reloaded team's suffix must come out as an empty
		// string.
		TestServer.edit("config.yml", "'&c[Admin] '\n    suffix: ''", "'&c[Admin] '");
		try {
			// Vera joins before the confirm, so the reload has to move players already online onto
			// the new prefix.
			Player vera = server.join("Vera", false, "cgn.rank.vip");
			admin.chat("/nametags reload server confirm");
			assertTeam(vera, "0002vip", "\u00a75[V] ", " \u00a7e*");
			assertEquals("", admin.getScoreboard().getTeam("0001admin").getSuffix());
			assertTeam(admin, "0002vip", "\u00a75[V] ", " \u00a7e*");
		} finally {
			TestServer.edit("config.yml", "'&c[Admin] '", "'&c[Admin] '\n    suffix: ''");
			TestServer.edit("config.yml", "'&5[V] '", "'&6[VIP] '");
			admin.chat("/nametags reload server confirm");
		}
		assertTeam(admin, "0002vip", "\u00a76[VIP] ", " \u00a7e*");
	}

	@Test
	void nametagCommandRefusesWrongArgumentsAndPlayersWithoutPermission() throws Exception {
		Server server = TestServer.start();
		Player admin = server.join("Ned", false, "cgn.nametag");
		String help = "\u00a76/nametag reload player|server \u00a77- register the ranks again";
		// A wrong word, a missing or wrong target, a confirm on the wrong target, and too many
		// arguments each give the help line.
		for (String command : new String[] { "/nametag", "/nametag reload world", "/nametags load player", "/nametag reload world confirm", "/nametag a b c d" }) {
			admin.messages.clear();
			admin.chat(command);
			assertEquals(help, TestServer.last(admin), command);
		}
		Player player = server.join("Nat", false);
		player.chat("/nametag reload player");
		assertEquals("\u00a7cYou do not have permission.", TestServer.last(player));
	}
}
