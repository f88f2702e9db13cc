package com.norrotra.core;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

// The plugin, enabled once from plugin.yml on the stand-in server, in a fresh folder and with no colour table.
final class TestServer {
	/**
	 * This folder lies under the root that start() clears.
	 */
	static final File FOLDER = new File("target/test-server/plugins/CGNCore");
	private static Server server;

	/**
	 * The plugin is enabled only once, and later calls return the same server, so tests share
	 * players, files and database rows.
	 */
	static synchronized Server start() throws Exception {
		if (server == null) {
			Path root = new File("target/test-server").toPath();
			if (Files.exists(root)) {
				// Reverse order deletes files before their folders, because File.delete fails on a
				// folder that is not empty.
				Files.walk(root).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
			// Needs MySQL on localhost:3306 with the cgn database. The colors table is dropped so
			// each run starts with no saved colours.
			try (Connection connection = DriverManager.getConnection("jdbc:mysql://localhost:3306/cgn?user=cgn&password=cgn")) {
				connection.createStatement().executeUpdate("DROP TABLE IF EXISTS colors");
			}
			server = new Server(root.toFile());
			server.loadPlugin();
		}
		return server;
	}

	static String last(Player player) {
		// Throws IndexOutOfBoundsException when the player has no messages.
		return player.messages.get(player.messages.size() - 1);
	}

	// runs a command from the server's console; gives the last message the console got, or null
	static String console(String command) {
		List<String> messages = new ArrayList<>();
		Bukkit.getServer().dispatchCommand(new ConsoleCommandSender() {
			public void sendMessage(String message) {
				messages.add(message);
			}

			// The console holds every permission.
			public boolean hasPermission(String name) {
				return true;
			}
		}, command);
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	// replaces text in one of the plugin's files; callers reload it themselves
	static void edit(String file, String from, String to) throws Exception {
		Path path = new File(FOLDER, file).toPath();
		String text = new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
		// Replaces every occurrence, and a text that is not found leaves the file as it was, with
		// no error.
		Files.write(path, text.replace(from, to).getBytes(StandardCharsets.UTF_8));
	}
}
