/*
 * Tags each joining player through the shared NMain instance and serves the /nametag(s) admin
 * command. Rebuilding the tags gives NMain a fresh scoreboard and calls setupTeams before any
 * setTag, because setupTeams registers teams on whatever scoreboard is current. Message text comes
 * from the language file under the nametag.<languange> keys.
 */
package com.norrotra.core.nametags.listeners;

import com.norrotra.core.Core;
import com.norrotra.core.files.Languange;
import com.norrotra.core.nametags.NMain;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class NEventListener implements Listener, CommandExecutor{
	public static String languange = "english";
		
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerJoin(PlayerJoinEvent event) {
		//Setting scoreboard for new player.
		Player player = event.getPlayer();
		// Relies on NMain.sb and the rank lists having been set up before players join.
		NMain.getInstance().setTag(player);
	}
	public void sendHelpMessage(CommandSender player) {		
		String customHelpMessage = Languange.getInstance().getLanguangeConfig().getString("nametag." + languange + ".customHelpMessage");
		player.sendMessage(Core.getPlugin().sendColor(customHelpMessage));		
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		CommandSender player = sender;
		
		if(commandLabel.equalsIgnoreCase("nametag") || commandLabel.equalsIgnoreCase("nametags")) {
			if(player.hasPermission(Core.getPlugin().getConfig().getString("nametag.admin-permission"))) {
				/*
				 * "/nametags"
				 * Help message
				 */ 
				if(args.length == 0) {
					sendHelpMessage(player);
					return false;
				} else if(args.length >= 4) {
					sendHelpMessage(player);
					return false;
				}
				/*
				 * "/nametags reload player" or "/nametags reload server"
				 */ 
				else if(args.length == 2) {
					if(args[0].equalsIgnoreCase("reload")) {
						if(args[1].equalsIgnoreCase("player")) {
							// The scoreboard is replaced before setupTeams, because registering a
							// team name that already exists on a scoreboard throws.
							NMain.getInstance().sb = Bukkit.getScoreboardManager().getNewScoreboard();
							NMain.getInstance().setupTeams();
							// setupTeams moves every online player onto the new scoreboard, but
							// only the sender is put back into a team here, and console senders
							// get no team.
							if(player instanceof Player) NMain.getInstance().setTag((Player) player);
							player.sendMessage(Core.getPlugin().sendColor(Languange.getInstance().getLanguangeConfig().getString("nametag." + languange + ".reloadSucces")));
							return true;
						} else if(args[1].equalsIgnoreCase("server")) {
							// This only warns; the rebuild happens in the three-argument confirm
							// branch.
							player.sendMessage(Core.getPlugin().sendColor("&cWARNING: This command will register all ranks again!"));
							player.sendMessage(Core.getPlugin().sendColor("&bConfirm by typing /nametags reload server confirm"));
							return true;
						} else {
							sendHelpMessage(player);
							return false;
						}
					} else {
						sendHelpMessage(player);
						return false;
					}
				} else if(args.length == 3) {
					// Only the second and third words are checked, so the first word is not
					// required to be reload.
					if(args[1].equalsIgnoreCase("server")) {
						if(args[2].equalsIgnoreCase("confirm")) {
							// The main config and the language file are reloaded first, so
							// setupTeams and the confirmation message read the new values.
							Core.getPlugin().reloadConfig();
							Languange.getInstance().reloadLanguangeConfig();
							NMain.getInstance().sb = Bukkit.getScoreboardManager().getNewScoreboard();
							NMain.getInstance().setupTeams();
							for(Player all : Bukkit.getOnlinePlayers()) NMain.getInstance().setTag(all);
							player.sendMessage(Core.getPlugin().sendColor(Languange.getInstance().getLanguangeConfig().getString("nametag." + languange + ".reloadSucces")));
							return true;
						} else {
							sendHelpMessage(player);
							return false;
						}
					} else {
						sendHelpMessage(player);
						return false;
					}
				} else {
					sendHelpMessage(player);
					return false;
				}
			} else {
				/*
				 * NO PERMISSION
				 */ 
				player.sendMessage(Core.getPlugin().sendColor(Languange.getInstance().getLanguangeConfig().getString("nametag." + languange + ".noPermission")));
				// Returning true here keeps Bukkit from adding its usage text after the
				// no-permission message.
				return true;
			}
		}
	
		return false;
	}
}
