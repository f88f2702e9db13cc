/*
 * Lets players pick a name color with the color or colour command and reapplies it when they join.
 * The command handler sets the display name at once and stores the chosen color code through
 * Database, keyed by the player's UUID. The join handler reads that code back and rebuilds the
 * display name from it. A stored code is the character that follows '§', kept as its char value,
 * and 'u' means a seven-color rainbow. Player-facing texts come from the language config under
 * color.<languange>.<key>.
 */
package com.norrotra.core.color.listeners;

import com.norrotra.core.Core;
import com.norrotra.core.Database;
import com.norrotra.core.files.Languange;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Acts as both event listener and command executor, and holds no per-player state; the only field
 * is the static languange.
 */
public class CEventListener implements Listener, CommandExecutor {

	/**
	 * Shared by all instances and picks the language section for every message lookup; for
	 * example, "english" reads color.english.changedColor.
	 */
	public static String languange = "english";

	/**
	 * Builds the result one char at a time, turning each '&' into '§' and copying every other
	 * char, so "&aHi" becomes "§aHi"; an empty string gives "" and msg must not be null.
	 */
	public String sendColor(String msg) {
		String coloredMsg = "";
		for (int i = 0; i < msg.length(); i++) {
			if (msg.charAt(i) == '&') {
				coloredMsg += '§';
			} else {
				coloredMsg += msg.charAt(i);
			}
		}
		return coloredMsg;
	}

	@EventHandler
	public void playerJoinEvent(PlayerJoinEvent event) {
		String uuid = event.getPlayer().getUniqueId().toString();
		// The config holds the default as an int char code, cast here to its char; for example, 55
		// gives '7'.
		char defaultColor = (char) Core.getPlugin().getConfig().getInt("color.defaultColor");
		// Stays 0 when the lookup below throws, which selects the default color.
		char playerColor = 0;
		Player player = event.getPlayer();
		String playerName = player.getName();
		try {
			playerColor = Database.getUserColor(uuid);
		} catch (Exception e) {
			// A failed lookup stores the default so a later join finds a value; this join still
			// shows the default.
			Database.saveColor(uuid, defaultColor);
		}
		// A stored 0 and a failed lookup both take this branch.
		if (playerColor == 0) {
			player.setDisplayName("§" + defaultColor + playerName);
		} else if (playerColor != 0) {
			// 'u' (117) is the stored code for the rainbow name
			if (playerColor != 'u') {
				player.setDisplayName("§" + playerColor + playerName);
			} else {
				// Each char of the name gets the next of seven colors, wrapping after the seventh:
				// for a nine-letter name, letters 1 to 7 run from DARK_RED to DARK_PURPLE, and
				// letters 8 and 9 restart at DARK_RED and RED.
				String display = "";
				int ColorLoop = 0;
				try {
					for (int loop = 0; loop < playerName.length(); loop++) {
						
						if (ColorLoop == 0) {
							display += ChatColor.DARK_RED + "" + playerName.charAt(loop);
						}
						if (ColorLoop == 1) {
							display += ChatColor.RED + "" + playerName.charAt(loop);

						}
						if (ColorLoop == 2) {
							display += ChatColor.YELLOW + "" + playerName.charAt(loop);

						}
						if (ColorLoop == 3) {
							display += ChatColor.GREEN + "" + playerName.charAt(loop);
						}
						if (ColorLoop == 4) {
							display += ChatColor.BLUE + "" + playerName.charAt(loop);
						}
						if (ColorLoop == 5) {
							display += ChatColor.LIGHT_PURPLE + "" + playerName.charAt(loop);
						}
						if (ColorLoop == 6) {
							display += ChatColor.DARK_PURPLE + "" + playerName.charAt(loop);
						}
						ColorLoop++;
						if (ColorLoop > 6) {
							ColorLoop = 0;
						}

						// Runs once per character, so the last pass leaves the full colored name
						// plus RESET; an empty name sets nothing.
						event.getPlayer().setDisplayName(display + ChatColor.RESET);
					}
				} catch (Exception e) {
					// Any exception while building the rainbow is only reported to the console,
					// and the display name keeps whatever the loop last set.
					Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_RED + "CGN Namecolors » " + ChatColor.RED
							+ "Error doing rainbow char check on player. Report error.");
					e.printStackTrace();
				}

			}

		}

	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Console and other non-player senders get false with no message from this handler.
		if (!(sender instanceof Player)) return false;
		Player player = (Player) sender;
		// The flag is kept as the strings "true" and "false"; it becomes "true" once an argument
		// is recognized, which suppresses the help text below.
		String cor = "false";
		String playerN = player.getPlayer().getName();
		String uuid = player.getUniqueId().toString();

		try{
		Languange.getInstance().getLanguangeConfig().getString("color." + languange + ".changedColor");
		}catch(Exception e){
			e.printStackTrace();
		}
		
		// Every message is read up front, before the label and permission checks; %color% and
		// %isavailiable% are placeholders that are filled in below.
		String colorMessage = Languange.getInstance().getLanguangeConfig().getString("color." + languange + ".changedColor");
		String rankMessage = Languange.getInstance().getLanguangeConfig().getString("color." + languange + ".rankMessage");
		String rankMessageRainbow = Languange.getInstance().getLanguangeConfig().getString("color." + languange + ".rankMessageRainbow");
		String customHelpMessage = Languange.getInstance().getLanguangeConfig().getString("color." + languange + ".customHelpMessage");
		String notAvailiable = Languange.getInstance().getLanguangeConfig().getString("color." + languange + ".notAvailiable");
		String isAvailiable =Languange.getInstance().getLanguangeConfig().getString("color." + languange + ".isAvailiable");
		
		// Only these two labels are handled, compared case-insensitively; any other label skips
		// all output.
		if (commandLabel.equalsIgnoreCase("color") || commandLabel.equalsIgnoreCase("colour")) {
			if (player.hasPermission("cgn.color")) {

				// The checks below are separate ifs, but at most one can match, since each accepts
				// a distinct name or one-char code.
				if (args.length == 1) {
					if (args[0].equalsIgnoreCase("AQUA") || args[0].equalsIgnoreCase("b")) {
						cor = "true";

						player.sendMessage(
								sendColor(colorMessage.replace("%color%", "§b§oAqua§7")));
						player.setDisplayName(ChatColor.AQUA + playerN + ChatColor.WHITE);
						// The stored value is the char code of the color letter: 98 is 'b', so the
						// join handler rebuilds the name as "§b" + name.
						Database.saveColor(uuid, 98);

					}
					if (args[0].equalsIgnoreCase("BLUE") || args[0].equalsIgnoreCase("9")) {
						cor = "true";
						player.sendMessage(
								sendColor(colorMessage.replace("%color%", "§9§oBlue§7")));
						player.setDisplayName(ChatColor.BLUE + playerN + ChatColor.WHITE);
						Database.saveColor(uuid, 57);
					}
					if (args[0].equalsIgnoreCase("GOLD") || args[0].equalsIgnoreCase("6")) {
						cor = "true";
						player.sendMessage(
								sendColor(colorMessage.replace("%color%", "§6§oGold§7")));
						player.setDisplayName(ChatColor.GOLD + playerN + ChatColor.WHITE);
						Database.saveColor(uuid, 54);
					}
					if (args[0].equalsIgnoreCase("GRAY") || args[0].equalsIgnoreCase("7")) {
						cor = "true";
						player.sendMessage(
								sendColor(ChatColor.GREEN + colorMessage.replace("%color%", "§7§oGray§7")));
						player.setDisplayName(ChatColor.GRAY + playerN + ChatColor.WHITE);
						Database.saveColor(uuid, 55);
					}
					if (args[0].equalsIgnoreCase("GREEN") || args[0].equalsIgnoreCase("a")) {
						cor = "true";
						player.sendMessage(
								sendColor(ChatColor.GREEN + colorMessage.replace("%color%", "§a§oGreen§7")));
						player.setDisplayName(ChatColor.GREEN + playerN + ChatColor.WHITE);
						Database.saveColor(uuid, 97);
					}
					if (args[0].equalsIgnoreCase("RED") || args[0].equalsIgnoreCase("c")) {
						cor = "true";
						player.sendMessage(
								sendColor(ChatColor.GREEN + colorMessage.replace("%color%", "§c§oRed§7")));
						player.setDisplayName(ChatColor.RED + playerN + ChatColor.WHITE);
						Database.saveColor(uuid, 99);
					}
					if (args[0].equalsIgnoreCase("YELLOW") || args[0].equalsIgnoreCase("e")) {
						cor = "true";
						player.sendMessage(
								sendColor(ChatColor.GREEN + colorMessage.replace("%color%", "§e§oYellow§7")));
						player.setDisplayName(ChatColor.YELLOW + playerN + ChatColor.WHITE);
						Database.saveColor(uuid, 101);
					}
					if (args[0].equalsIgnoreCase("WHITE") || args[0].equalsIgnoreCase("f")) {
						cor = "true";
						player.sendMessage(
								sendColor(ChatColor.GREEN + colorMessage.replace("%color%", "§f§oWhite§7")));
						player.setDisplayName(ChatColor.WHITE + playerN + ChatColor.WHITE);
						Database.saveColor(uuid, 102);
					}
					if (args[0].equalsIgnoreCase("LIGHT_PURPLE") || args[0].equalsIgnoreCase("d")) {
						cor = "true";
						player.sendMessage(
								sendColor(ChatColor.GREEN + colorMessage.replace("%color%", "§d§oLight_Purple§7")));
						player.setDisplayName(ChatColor.LIGHT_PURPLE + playerN + ChatColor.WHITE);
						Database.saveColor(uuid, 100);
					}
					if (args[0].equalsIgnoreCase("DARK_AQUA") || args[0].equalsIgnoreCase("3")) {
						cor = "true";
						player.sendMessage(
								sendColor(ChatColor.GREEN + colorMessage.replace("%color%", "§3§oDark_Aqua§7")));
						player.setDisplayName(ChatColor.DARK_AQUA + playerN + ChatColor.WHITE);
						Database.saveColor(uuid, 51);
					}
					if (args[0].equalsIgnoreCase("DARK_BLUE") || args[0].equalsIgnoreCase("1")) {
						cor = "true";
						player.sendMessage(
								sendColor(ChatColor.GREEN + colorMessage.replace("%color%", "§1§oDark_Blue§7")));
						player.setDisplayName(ChatColor.DARK_BLUE + playerN + ChatColor.WHITE);
						Database.saveColor(uuid, 49);
					}
					if (args[0].equalsIgnoreCase("DARK_GRAY") || args[0].equalsIgnoreCase("8")) {
						cor = "true";
						player.sendMessage(
								sendColor(ChatColor.GREEN + colorMessage.replace("%color%", "§8§oDark_Gray§7")));
						player.setDisplayName(ChatColor.DARK_GRAY + playerN + ChatColor.WHITE);
						Database.saveColor(uuid, 56);
					}
					if (args[0].equalsIgnoreCase("DARK_GREEN") || args[0].equalsIgnoreCase("2")) {
						cor = "true";
						player.sendMessage(
								sendColor(ChatColor.GREEN + colorMessage.replace("%color%", "§2§oDark_Green§7")));
						player.setDisplayName(ChatColor.DARK_GREEN + playerN + ChatColor.WHITE);
						Database.saveColor(uuid, 50);
					}
					if (args[0].equalsIgnoreCase("DARK_PURPLE") || args[0].equalsIgnoreCase("5")) {
						cor = "true";
						player.sendMessage(
								sendColor(ChatColor.GREEN + colorMessage.replace("%color%", "§5§oDark_Purple§7")));
						player.setDisplayName(ChatColor.DARK_PURPLE + playerN + ChatColor.WHITE);
						Database.saveColor(uuid, 53);
					}
					if (args[0].equalsIgnoreCase("DARK_RED") || args[0].equalsIgnoreCase("4")) {
						cor = "true";
						player.sendMessage(
								sendColor(ChatColor.GREEN + colorMessage.replace("%color%", "§4§oDark_Red§7")));
						player.setDisplayName(ChatColor.DARK_RED + playerN + ChatColor.WHITE);
						Database.saveColor(uuid, 52);
					}
					if (args[0].equalsIgnoreCase("RAINBOW") || args[0].equalsIgnoreCase("SPECIAL")) {
						// Set before the permission check, so a player without cgn.rainbow gets
						// the rainbow rank message instead of the help text.
						cor = "true";
						if (sender.hasPermission("cgn.rainbow")) {

							try {
								player.sendMessage(
										sendColor(ChatColor.GREEN + colorMessage.replace("%color%",
												"§4§oR§c§oa§e§oi§a§on§9§ob§d§oo§5§ow§7")));
								String name = player.getName();

								String display = "";
								int ColorLoop = 0;

								// Uses the same seven-color cycle as the join handler, so a
								// rainbow name looks the same now and after rejoining.
								for (int loop = 0; loop < name.length(); loop++) {

									if (ColorLoop == 0) {
										display += ChatColor.DARK_RED + "" + name.charAt(loop);
									}
									if (ColorLoop == 1) {
										display += ChatColor.RED + "" + name.charAt(loop);

									}
									if (ColorLoop == 2) {
										display += ChatColor.YELLOW + "" + name.charAt(loop);

									}
									if (ColorLoop == 3) {
										display += ChatColor.GREEN + "" + name.charAt(loop);
									}
									if (ColorLoop == 4) {
										display += ChatColor.BLUE + "" + name.charAt(loop);
									}
									if (ColorLoop == 5) {
										display += ChatColor.LIGHT_PURPLE + "" + name.charAt(loop);
									}
									if (ColorLoop == 6) {
										display += ChatColor.DARK_PURPLE + "" + name.charAt(loop);
									}
									ColorLoop++;
									if (ColorLoop > 6) {
										ColorLoop = 0;
									}

									player.setDisplayName(display + "§r");
									// 117 is 'u', the rainbow code the join handler checks for; it
									// is saved on each pass of the loop.
									Database.saveColor(uuid, 117);
								}
							} catch (Exception e) {
								Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_RED + "CGN Namecolor "
										+ ChatColor.RED + "Error on setting rainbow.  Please report this to ExampleDev!");
								e.printStackTrace();
							}
						} else {
							sender.sendMessage(sendColor(rankMessageRainbow));
						}
					}
				} else if ((args.length >= 3)) {
					if (!player.hasPermission("cgn.rainbow")) {
						player.sendMessage(Core.getPlugin().sendColor(customHelpMessage.replace("%isavailiable%", notAvailiable)));
					} else {
						player.sendMessage(Core.getPlugin().sendColor(customHelpMessage.replace("%isavailiable%", isAvailiable)));
					}
					cor = "false";
				}

				// Reached for an unrecognized single argument, for zero or two arguments, and
				// after the branch above; the %isavailiable% slot shows isAvailiable only to
				// holders of cgn.rainbow.
				if (cor.equals("false")) {

					if (!player.hasPermission("cgn.rainbow")) {
						player.sendMessage(Core.getPlugin().sendColor(customHelpMessage.replace("%isavailiable%", notAvailiable)));
					} else {
						player.sendMessage(Core.getPlugin().sendColor(customHelpMessage.replace("%isavailiable%", isAvailiable)));
					}
					cor = "false";
				} else if (cor.equals("true")) {
					cor = "false";
				}
			} else {
				// Players without cgn.color only get the rank message, and nothing is saved.
				sender.sendMessage(sendColor(rankMessage));
			}

		}
		// Every path returns false, including commands that were handled.
		return false;
	}

}
