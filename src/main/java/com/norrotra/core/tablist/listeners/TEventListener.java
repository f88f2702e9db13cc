/*
 * Sends a tab-list header and footer to each joining player and handles the tablist admin command.
 * The header and footer text comes from the language config under tablist.<languange>.header and
 * .footer, with '&' colour codes translated, and is packed into a ProtocolLib player-list
 * header/footer packet. The command checks the permission named by tablist.admin-permission in the
 * main config. On "reload" it reloads both configs and resends the packet to the sender if the
 * sender is a player. Every message is read from the language section chosen by the static
 * languange field.
 */
package com.norrotra.core.tablist.listeners;

import com.norrotra.core.Core;
import com.norrotra.core.files.Languange;
import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.wrappers.WrappedChatComponent;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class TEventListener implements Listener, CommandExecutor {
	/**
	 * Static, so every instance reads the same section; "english" gives keys such as
	 * tablist.english.header.
	 */
	public static String languange = "english";

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e){
		PacketContainer pc = Core.protocolManager.createPacket(PacketType.Play.Server.PLAYER_LIST_HEADER_FOOTER);
		// Chat component 0 is the header and 1 is the footer.
		pc.getChatComponents().write(0, WrappedChatComponent.fromText(fixColors(Languange.getInstance().getLanguangeConfig().getString("tablist." + languange + ".header")))).write(1, WrappedChatComponent.fromText(fixColors(Languange.getInstance().getLanguangeConfig().getString("tablist." + languange + ".footer"))));

		try{
			// A send failure is printed and not rethrown, so the join goes on.
			Core.protocolManager.sendServerPacket(e.getPlayer(), pc);
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}

	public void sendHelpMessage(CommandSender player){
		String HelpMessage = Languange.getInstance().getLanguangeConfig().getString("tablist." + languange + ".customHelpMessage");
		player.sendMessage(Core.getPlugin().sendColor(HelpMessage));
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		CommandSender player = sender;

		if (commandLabel.equalsIgnoreCase("tablist")) {
			if (player.hasPermission(Core.getPlugin().getConfig().getString("tablist.admin-permission"))) {

				// Returning here keeps args[0] below from being read on an empty array.
				if (args.length == 0) {
					sendHelpMessage(player);
					return false;
				}

				if (args.length > 1) {
					sendHelpMessage(player);
				}

				if (args[0].equalsIgnoreCase("reload")) {
					Core.getPlugin().reloadConfig();
					Languange.getInstance().reloadLanguangeConfig();


					// Resend the tablist header and footer
					PacketContainer pc = Core.protocolManager.createPacket(PacketType.Play.Server.PLAYER_LIST_HEADER_FOOTER);
					pc.getChatComponents().write(0, WrappedChatComponent.fromText(fixColors(Languange.getInstance().getLanguangeConfig().getString("tablist." + languange + ".header")))).write(1, WrappedChatComponent.fromText(fixColors(Languange.getInstance().getLanguangeConfig().getString("tablist." + languange + ".footer"))));
					try {
						// Only a player can receive the packet; the console gets just the reload
						// message.
						if (player instanceof Player) Core.protocolManager.sendServerPacket((Player) player, pc);
					} catch (Exception ex) {
						ex.printStackTrace();
					}

					player.sendMessage(Core.getPlugin().sendColor(Languange.getInstance().getLanguangeConfig().getString("tablist." + languange + ".reloadSucces")));
				}else{
					sendHelpMessage(player);
				}
			} else {
				player.sendMessage(Core.getPlugin().sendColor(Languange.getInstance().getLanguangeConfig().getString("tablist." + languange + ".noPermission")));
			}
		}
		return false;
	}

	private String fixColors(String s) {
		// Turns '&' codes into section-sign codes, so "&aHi" shows "Hi" in green.
		return ChatColor.translateAlternateColorCodes('&', s);
	}
}
