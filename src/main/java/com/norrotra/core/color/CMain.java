/*
 * Builds a MySQL JDBC URL from the color.database config entries and opens it through Database. It
 * then schedules an async repeating task that closes and reopens that connection, printing a
 * console banner each time.
 */
package com.norrotra.core.color;

import com.norrotra.core.Core;
import com.norrotra.core.Database;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.scheduler.BukkitRunnable;

@SuppressWarnings("deprecation")
public class CMain {
	/**
	 * Ends up holding the whole JDBC URL, not just the host name; the timer task reuses it.
	 */
	private String host = "";
	private String user = "";
	private String pass = "";
	private String table = "";
	
	static CMain instance = new CMain();

	public static CMain getInstance() {
		return instance;
	}

	/**
	 * Same '&'-to-'§' replacement as the command listener's.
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

	public void registerDefaults() {
		user = Core.getPlugin().getConfig().getString("color.database.username");
		pass = Core.getPlugin().getConfig().getString("color.database.password");
		table = Core.getPlugin().getConfig().getString("color.database.table");
		
		host = "jdbc:mysql://" + Core.getPlugin().getConfig().getString("color.database.host") + "?" + "user=" + user + "&password=" + pass + "&autoReconnect=true";
		
		Database.openConnection(host);
		
		// Delay 0 makes the first run come right after the open above; the period 2 * 60 * 100 is
		// 12000 server ticks, and each run happens off the main server thread.
		new BukkitRunnable() {
			public void run() {
				Database.closeConnection();
				Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "" + ChatColor.STRIKETHROUGH + "--------------------------------------------");
				Bukkit.getConsoleSender().sendMessage("");
				Bukkit.getConsoleSender().sendMessage("");
				Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "CGN Database » Reloading SQL.");
				Bukkit.getConsoleSender().sendMessage("");
				Bukkit.getConsoleSender().sendMessage("");
				Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "" + ChatColor.STRIKETHROUGH + "--------------------------------------------");
				
				// Any exception from reopening is discarded, and the task stays on its schedule.
				try {
					Database.openConnection(host);
				} catch (Exception e) {
				}

			}
		}.runTaskTimerAsynchronously(Core.getPlugin(), 0, 2 * 60 * 100);
	}
}
