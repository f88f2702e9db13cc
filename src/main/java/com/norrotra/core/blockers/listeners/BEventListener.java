/*
 * Checks each player command before it runs and cancels it when its first word equals, ignoring
 * case, a slash plus a name in one of the BMain category lists. It replies with that category's
 * colored text and loads BMain on the first command seen.
 */
package com.norrotra.core.blockers.listeners;

import com.norrotra.core.blockers.BMain;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class BEventListener implements Listener {

	/**
	 * Swaps every '&' for '§', Minecraft's format-code sign, so "&cNo" becomes "§cNo"; a null
	 * message throws NullPointerException.
	 */
	public String sendColor(String msg) {
		String temp = "";

		for (int i = 0; i < msg.length(); i++) {
			if (msg.charAt(i) == '&') {
				temp += '§';
			} else {
				temp += msg.charAt(i);
			}
		}
		return temp;
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onCommandPreProcess(PlayerCommandPreprocessEvent event) {
		Player player = event.getPlayer();

		// Loading here fills the lists before this same command is checked.
		if (!BMain.getInstance().isUsed) {
			BMain.getInstance().registerDefaults();
			BMain.getInstance().isUsed = true;
		}

		/*
		 * Start command listener
		 */
		String[] msg = event.getMessage().split(" ");

		// msg[0] keeps the slash, so "/PL list" matches an entry "pl"; loops don't stop on a
		// match, so a name in several lists sends each message.
		for (String Loop : BMain.getInstance().plugins) {
			if (msg[0].equalsIgnoreCase("/" + Loop)) {
				/*
				 * Cancel command & send the deny message
				 */
				player.sendMessage(sendColor(BMain.getInstance().pluginsDeny));
				event.setCancelled(true);
			}
		}

		for (String Loop : BMain.getInstance().version) {
			if ((msg[0].equalsIgnoreCase("/" + Loop))) {
				player.sendMessage(sendColor(BMain.getInstance().versionDeny));
				event.setCancelled(true);
			}
		}

		for (String Loop : BMain.getInstance().about) {
			if (msg[0].equalsIgnoreCase("/" + Loop)) {
				player.sendMessage(sendColor(BMain.getInstance().aboutDeny));
				event.setCancelled(true);
			}
		}

		// Help matches reply with customHelpMessage, not helpDeny.
		for (String Loop : BMain.getInstance().help) {
			if (msg[0].equalsIgnoreCase("/" + Loop)) {
				player.sendMessage(sendColor(BMain.getInstance().customHelpMessage));
				event.setCancelled(true);
			}
		}

		for (String Loop : BMain.getInstance().me) {
			if (msg[0].equalsIgnoreCase("/" + Loop)) {
				player.sendMessage(sendColor(BMain.getInstance().meDeny));
				event.setCancelled(true);
			}
		}

		for (String Loop : BMain.getInstance().others) {
			if (msg[0].equalsIgnoreCase("/" + Loop)) {
				player.sendMessage(sendColor(BMain.getInstance().othersDeny));
				event.setCancelled(true);
			}
		}
	}
}
