// Stand-in for the Minecraft server's console: enables the plugin in the current folder, then reads lines:
//   join NAME [op] [PERMISSION...]   NAME /command args...   console /command args...   tab NAME TEXT   quit NAME   stop
// and after each line prints what every online player got.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Team;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;
import com.comphenix.protocol.events.PacketContainer;

public class Main {
	/**
	 * Unlike the real server launcher, this one parses no options, ignores args and always uses
	 * the current folder.
	 */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		ProtocolManager protocol = ProtocolLibrary.getProtocolManager();
		synchronized (server) {
			server.loadPlugin();
		}
		// A daemon thread ticks every 50 ms, about 20 times a second, and takes the same lock as
		// command handling so no tick runs partway through a command.
		Thread ticker = new Thread(() -> {
			while (true) {
				synchronized (server) {
					server.tick(1);
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		ticker.setDaemon(true);
		ticker.start();
		System.out.println("Ready: join NAME [op] [PERMISSION...] | NAME /command args... | console /command args... | tab NAME TEXT | quit NAME | stop");

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while (server.isRunning() && (line = in.readLine()) != null) {
			String[] words = line.trim().split(" ", 3);
			synchronized (server) {
				if (words[0].equals("stop")) {
					server.shutdown();
				} else if (words[0].equals("join") && words.length > 1) {
					String[] rest = words.length > 2 ? words[2].split(" ") : new String[0];
					boolean op = rest.length > 0 && rest[0].equals("op");
					server.join(words[1], op, op ? Arrays.copyOfRange(rest, 1, rest.length) : rest);
				} else if (words[0].equals("quit") && words.length > 1 && server.getPlayerExact(words[1]) != null) {
					server.quit(server.getPlayerExact(words[1]));
				} else if (words[0].equals("tab") && words.length > 2 && server.getPlayerExact(words[1]) != null) {
					PacketContainer packet = protocol.createPacket(PacketType.Play.Client.TAB_COMPLETE);
					packet.getSpecificModifier(String.class).write(0, words[2]);
					boolean through = protocol.receiveClientPacket(server.getPlayerExact(words[1]), packet);
					System.out.println("tab-complete \"" + words[2] + "\": " + (through ? "went through" : "cancelled"));
				} else if (words[0].equals("console") && line.contains("/")) {
					server.dispatchCommand(server.getConsoleSender(), line.substring(line.indexOf('/') + 1));
				} else if (server.getPlayerExact(words[0]) != null && line.contains("/")) {
					server.getPlayerExact(words[0]).chat(line.substring(line.indexOf('/')));
				} else {
					System.out.println("?");
				}
				for (Player player : server.getOnlinePlayers()) {
					for (String message : player.messages) {
						System.out.println(player.getName() + " got: " + message);
					}
					player.messages.clear();
					Team team = player.getScoreboard() == null ? null : player.getScoreboard().getEntryTeam(player.getName());
					PacketContainer tab = protocol.getSentPacket(player);
					System.out.println(player.getName() + ": display name " + player.getDisplayName()
							+ (team == null ? ", no team" : ", team " + team.getName() + " prefix \"" + team.getPrefix() + "\" suffix \"" + team.getSuffix() + "\"")
							+ (tab == null ? "" : ", tab list header \"" + tab.getChatComponents().read(0) + "\" footer \"" + tab.getChatComponents().read(1) + "\""));
				}
			}
		}
	}
}
