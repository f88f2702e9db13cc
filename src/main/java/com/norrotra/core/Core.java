/*
 * Plugin entry point. On enable it stores itself for static access and writes and loads config.yml
 * and Languange.yml. It then registers the colour defaults, gives NMain a new scoreboard and sets
 * up its teams, and fetches the ProtocolLib manager. Last it registers the event listeners, with
 * AMain, CEventListener, NEventListener and TEventListener also serving as executors of their
 * feature's commands. reloadSQL replaces the Database connection with one built from the config.
 */
package com.norrotra.core;

import com.norrotra.core.blockers.listeners.BEventListener;
import com.norrotra.core.color.CMain;
import com.norrotra.core.color.listeners.CEventListener;
import com.norrotra.core.eventhandlers.AMain;
import com.norrotra.core.files.Languange;
import com.norrotra.core.nametags.NMain;
import com.norrotra.core.nametags.listeners.NEventListener;
import com.norrotra.core.tablist.listeners.TEventListener;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class Core extends JavaPlugin {
	/**
	 * Set in onEnable and stays null until the plugin is enabled.
	 */
	public static ProtocolManager protocolManager;

	/**
	 * Package-private so same-package code can read it directly; getPlugin returns the same value.
	 */
	static Core plugin;

	public static Core getPlugin() {
		return plugin;
	}

	@Override
	public void onEnable() {
		// Assigned first, so any getPlugin() call made during the rest of onEnable gets this
		// instance rather than null.
		plugin = this;

		saveDefaultConfig();
		Languange.getInstance().saveLanguangeConfig();
		Languange.getInstance().reloadLanguangeConfig();

		CMain.getInstance().registerDefaults();

		NMain.getInstance().sb = Bukkit.getScoreboardManager().getNewScoreboard();
		NMain.getInstance().setupTeams();

		protocolManager = ProtocolLibrary.getProtocolManager();

		// Each instance is kept in a variable so that one object both receives that feature's
		// events and executes its commands, and can share its own fields between the two roles.
		AMain aMain = new AMain();
		CEventListener cEventListener = new CEventListener();
		NEventListener nEventListener = new NEventListener();
		TEventListener tEventListener = new TEventListener();

		getServer().getPluginManager().registerEvents(aMain, this);
		getServer().getPluginManager().registerEvents(new BEventListener(), this);
		getServer().getPluginManager().registerEvents(cEventListener, this);
		getServer().getPluginManager().registerEvents(nEventListener, this);
		getServer().getPluginManager().registerEvents(tEventListener, this);

		// getCommand gives null for a name that plugin.yml does not declare, and setExecutor would
		// then throw and stop the enable.
		getCommand("languange").setExecutor(aMain);
		getCommand("cgn").setExecutor(aMain);
		getCommand("color").setExecutor(cEventListener);
		getCommand("nametag").setExecutor(nEventListener);
		getCommand("tablist").setExecutor(tEventListener);
	}

	public String sendColor(String msg) {
		return CMain.getInstance().sendColor(msg);
	}

	public void reloadSQL(CommandSender sender) {
		// The old connection is closed before its replacement is opened.
		Database.closeConnection();
		Database.openConnection("jdbc:mysql://" + getConfig().getString("color.database.host") + "?" + "user=" + getConfig().getString("color.database.username") + "&password=" + getConfig().getString("color.database.password") + "&autoReconnect=true");
	}
}
