/*
 * Tests the name-colour command. A chosen colour goes into the display name and the database and
 * is given back when the player rejoins, and rainbow colours each letter in turn. Wrong arguments
 * or missing permissions leave the name white and give a usage line or a refusal.
 */
package com.norrotra.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class ColorTest {
	@Test
	void chosenColourIsShownSavedAndGivenBackOnJoin() throws Exception {
		Server server = TestServer.start();
		Player rudy = server.join("Rudy", false, "cgn.color");
		// /colour is an alias, and a bare code such as c works as well as a colour name.
		rudy.chat("/colour c");
		// The trailing §f ends the colour after the name, and 'c' is the code saved for red.
		assertEquals("\u00a7cRudy\u00a7f", rudy.getDisplayName());
		assertTrue(TestServer.last(rudy).contains("Your name colour is now \u00a7c\u00a7oRed"));
		assertEquals('c', Database.getUserColor(rudy.getUniqueId().toString()));
		server.quit(rudy);
		// On rejoin the saved colour is applied even without cgn.color, and here there is no
		// trailing §f.
		assertEquals("\u00a7cRudy", server.join("Rudy", false).getDisplayName());

		Player rita = server.join("Rita", false, "cgn.color", "cgn.rainbow");
		rita.chat("/color rainbow");
		// Rainbow goes through 4, c, e and a over the letters of Rita and ends with §r.
		assertEquals("\u00a74R\u00a7ci\u00a7et\u00a7aa\u00a7r", rita.getDisplayName());
		server.quit(rita);
		assertEquals("\u00a74R\u00a7ci\u00a7et\u00a7aa\u00a7r", server.join("Rita", false).getDisplayName());
	}

	@Test
	void colourCommandRefusesWrongArgumentsAndMissingPermissions() throws Exception {
		Server server = TestServer.start();
		String help = "\u00a76/color <colour> \u00a77- change your name colour. Rainbow is ";
		Player colin = server.join("Colin", false, "cgn.color");
		colin.chat("/color purple");
		// An unknown colour gives the usage line, whose ending tells the player whether rainbow is
		// open to them.
		assertEquals(help + "\u00a7cnot available\u00a77.", TestServer.last(colin));
		colin.chat("/color rainbow");
		assertEquals("\u00a7cYou need a higher rank for the rainbow colour.", TestServer.last(colin));
		assertEquals("\u00a7fColin", colin.getDisplayName());

		Player cora = server.join("Cora", false, "cgn.color", "cgn.rainbow");
		cora.chat("/color");
		assertEquals(help + "\u00a7aavailable\u00a77.", TestServer.last(cora));

		Player carl = server.join("Carl", false);
		carl.chat("/color red");
		assertEquals("\u00a7cYou need a rank to change your name colour.", TestServer.last(carl));
		assertEquals("\u00a7fCarl", carl.getDisplayName());
		// The console gets no reply, so console() returns null.
		assertNull(TestServer.console("color red"));
	}
}
