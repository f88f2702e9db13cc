// Stand-in for the Bukkit API: a player on the stand-in server, with the messages they received.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.scoreboard.Scoreboard;

public class Player implements CommandSender, OfflinePlayer {
	public final List<String> messages = new ArrayList<>();
	private final String name;
	private final boolean op;
	private final Set<String> permissions;
	private String displayName;
	private Scoreboard scoreboard;

	public Player(String name, boolean op, String... permissions) {
		this.name = name;
		this.op = op;
		this.permissions = new HashSet<>(Arrays.asList(permissions));
		this.displayName = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public Player getPlayer() {
		return this;
	}

	// offline-mode UUID, as a server without sign-in gives it
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public boolean isOp() {
		return op;
	}

	@Override
	public boolean hasPermission(String permission) {
		// Ops pass every check here, while Bukkit grants ops only permissions whose default allows
		// them.
		return op || permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	// a typed line: "/label args" goes through PlayerCommandPreprocessEvent, then to the command unless cancelled
	public void chat(String message) {
		PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(this, message);
		Bukkit.getPluginManager().callEvent(event);
		if (!event.isCancelled()) {
			// Lines without a leading slash are dispatched too, minus their first character, where
			// Bukkit treats them as chat.
			Bukkit.getServer().dispatchCommand(this, message.substring(1));
		}
	}
}
