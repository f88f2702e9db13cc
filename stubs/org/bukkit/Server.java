// Stand-in for the Minecraft (Spigot) server, which is not rebuilt here: loads the plugin from plugin.yml,
// keeps the online players and the plugin's commands, fires join and quit events and runs tasks on its ticks.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final File worldContainer;
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<BukkitTask> tasks = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private final ConsoleCommandSender console = new ConsoleCommandSender() {
		public void sendMessage(String message) {
			System.out.println(message);
		}

		public boolean hasPermission(String name) {
			return true;
		}
	};
	private long currentTick;
	private boolean running = true;

	public Server(File worldContainer) {
		this.worldContainer = worldContainer;
		Bukkit.setServer(this);
	}

	// reads plugin.yml, registers its commands and aliases, creates the main class and enables it
	@SuppressWarnings("unchecked")
	public JavaPlugin loadPlugin() throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		for (Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
			Object aliases = entry.getValue() == null ? null : entry.getValue().get("aliases");
			List<String> names = new ArrayList<>();
			if (aliases instanceof List) {
				names.addAll((List<String>) aliases);
			} else if (aliases != null) {
				names.add(aliases.toString());
			}
			PluginCommand command = new PluginCommand(entry.getKey());
			commands.put(entry.getKey().toLowerCase(), command);
			for (String alias : names) {
				commands.put(alias.toLowerCase(), command);
			}
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		return plugin;
	}

	public File getWorldContainer() {
		return worldContainer;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	// runs "label args..." for the sender, with the label as typed
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		PluginCommand command = getPluginCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		return true;
	}

	public Player join(String name, boolean op, String... permissions) {
		Player player = new Player(name, op, permissions);
		players.put(name, player);
		PlayerJoinEvent event = new PlayerJoinEvent(player, ChatColor.YELLOW + name + " joined the game");
		pluginManager.callEvent(event);
		broadcast(event.getJoinMessage());
		return player;
	}

	public void quit(Player player) {
		PlayerQuitEvent event = new PlayerQuitEvent(player, ChatColor.YELLOW + player.getName() + " left the game");
		pluginManager.callEvent(event);
		players.remove(player.getName());
		broadcast(event.getQuitMessage());
	}

	private void broadcast(String message) {
		if (message != null && !message.isEmpty()) {
			for (Player player : players.values()) {
				player.sendMessage(message);
			}
		}
	}

	// 20 ticks a second on a running server
	public void tick(long ticks) {
		// All tasks are ticked here on the calling thread, including ones started with
		// runTaskTimerAsynchronously, which Bukkit runs off the main thread.
		for (long i = 0; i < ticks; i++, currentTick++) {
			for (BukkitTask task : new ArrayList<>(tasks)) {
				task.tick(currentTick);
			}
		}
	}

	public long getCurrentTick() {
		return currentTick;
	}

	public List<BukkitTask> getTasks() {
		return tasks;
	}

	public Player getPlayerExact(String name) {
		// Matches the name case-sensitively in this stub, unlike Bukkit, whose getPlayerExact
		// ignores case.
		return players.get(name);
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return Collections.unmodifiableCollection(players.values());
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public boolean isRunning() {
		return running;
	}

	public void shutdown() {
		// Only clears the running flag and disables no plugin, unlike a Bukkit server shutdown,
		// which disables its plugins.
		running = false;
	}
}
