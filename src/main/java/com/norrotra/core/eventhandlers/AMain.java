/*
 * Hides join and quit messages when the main config sets extra.handleJoin, and serves the
 * /languange(s) and /cgn admin commands. Each command first checks a permission node read from the
 * main config, then branches on argument count. Message text comes either from the language file,
 * keyed by the static languange field, or from fixed strings run through the plugin's colour
 * translation.
 */
package com.norrotra.core.eventhandlers;

import com.norrotra.core.Core;
import com.norrotra.core.files.Languange;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class AMain implements Listener, CommandExecutor {	
	/**
	 * Selects which language section messages are read from, as in keys of the form
	 * languange.<value>.noPermission.
	 */
	public static String languange = "english";
	
	@EventHandler(priority = EventPriority.HIGHEST) 
	public void onPlayerJoin(PlayerJoinEvent event) {
		// An empty string hides the message, and HIGHEST priority lets this run after listeners of
		// lower priority.
		if(Core.getPlugin().getConfig().getBoolean("extra.handleJoin") == true) {	
			event.setJoinMessage("");
		}
	}
	@EventHandler(priority = EventPriority.HIGHEST) 
	public void onPlayerQuit(PlayerQuitEvent event) {
		// Checks the same extra.handleJoin key as the join handler, so join and quit messages are
		// hidden or shown together.
		if(Core.getPlugin().getConfig().getBoolean("extra.handleJoin") == true) {	
			event.setQuitMessage("");
		}
	}
	/**
	 * When type is false, this sends the single configurable help text from the language file;
	 * when type is true, it sends the fixed overview of every command group.
	 */
	public void sendHelpMessage(CommandSender player, boolean type) {		
		if(type == false) {
			String customHelpMessage = Languange.getInstance().getLanguangeConfig().getString("languange." + languange + ".customHelpMessage");
			player.sendMessage(Core.getPlugin().sendColor(customHelpMessage));
		} else if(type == true) {
			player.sendMessage(Core.getPlugin().sendColor("&f&m---------------&r[ &4&lCGN&r ]&f&m---------------"));
			player.sendMessage(Core.getPlugin().sendColor("&6/languanges &7- &eList of languange commands"));
			player.sendMessage(Core.getPlugin().sendColor("&6/nametag &7- &eList of nametag commands"));
			player.sendMessage(Core.getPlugin().sendColor("&6/tablist &7- &eList of tablist commands"));
			player.sendMessage(Core.getPlugin().sendColor("&6/color &7- &eList of color commands"));
			player.sendMessage(Core.getPlugin().sendColor("&6/cgn help &7- &eList of core commands"));
			player.sendMessage(Core.getPlugin().sendColor("&f&m---------------&r[ &4&lCGN&r ]&f&m---------------"));
		}
	}
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		CommandSender player = sender;
		
		if(commandLabel.equalsIgnoreCase("languange") || commandLabel.equalsIgnoreCase("languanges")) {
			if(player.hasPermission(Core.getPlugin().getConfig().getString("extra.languange.admin-permission"))) {
				/*
				 * "/languanges"
				 * Help message
				 */ 
				if(args.length == 0) {
					sendHelpMessage(player, false);	
					// Returning false makes Bukkit also print the command's usage text from
					// plugin.yml after the help.
					return false;
				} 
				/*
				 * "/languanges reload"
				 * Reload message
				 */ 
				else if(args.length == 1) {
					if(args[0].equalsIgnoreCase("reload")) {
						// Rereads Languange.yml from disk, so the confirmation below is looked up
						// in the freshly loaded file.
						Languange.getInstance().reloadLanguangeConfig();
						player.sendMessage(Core.getPlugin().sendColor(Languange.getInstance().getLanguangeConfig().getString("languange." + languange + ".reloadSucces")));
						return true;
					} else {
						sendHelpMessage(player, false);
						return false;
					}
				} else {
					sendHelpMessage(player, false);
					return false;
				}
			} else {
				/*
				 * NO PERMISSION
				 */ 
				player.sendMessage(Core.getPlugin().sendColor(Languange.getInstance().getLanguangeConfig().getString("languange." + languange + ".noPermission")));
			}
		}
		if(commandLabel.equalsIgnoreCase("cgn")) {			
			if(player.hasPermission(Core.getPlugin().getConfig().getString("core.admin-permission"))) {
				/*
				 * "/cgn"
				 * Help message
				 */ 
				if(args.length == 0) {
					sendHelpMessage(player, true);
					return false;
				} 
				/*
				 * "/cgn help", "/cgn reload", "/cgn reloadsql"
				 */ 
				else if(args.length == 1) {
					if(args[0].equalsIgnoreCase("help")) {
						player.sendMessage(Core.getPlugin().sendColor("&f&m---------------&r[ &4&lCore&r ]&f&m---------------"));
						player.sendMessage(Core.getPlugin().sendColor("&6/cgn reload &7- &eReload config file"));
						player.sendMessage(Core.getPlugin().sendColor("&6/cgn reloadsql &7- &eReload the SQL Connection"));
						player.sendMessage(Core.getPlugin().sendColor("&f&m---------------&r[ &4&lCore&r ]&f&m---------------"));
					} 
					if(args[0].equalsIgnoreCase("reload")) {
						try {
							Core.getPlugin().reloadConfig();
							player.sendMessage(Core.getPlugin().sendColor("&4&lCGN &e>> &aConfig reloaded"));
						} catch(Exception err) {
							return false;
						} 
					} if (args[0].equalsIgnoreCase("reloadsql")) {
						try {
							Core.getPlugin().reloadSQL(player);					
							player.sendMessage(Core.getPlugin().sendColor("&4&lCGN &e>> &aSQL Connection reloaded"));
						} catch(Exception err) {
							// Any exception while reloading the SQL connection stops the whole
							// server.
							Bukkit.getServer().shutdown();
						} 
					}
				}
			} 
		}
		// Every /cgn subcommand, whether it succeeded or not, ends here, and so does /languange
		// without permission, so all of these return false.
		return false;
	}
}
