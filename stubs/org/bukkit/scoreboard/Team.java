// Stand-in for the Bukkit API: a team of a scoreboard; a player is in one team of a scoreboard at a time.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.OfflinePlayer;

/**
 * Unlike Bukkit, whose setters reject null text, this stub stores a null prefix, suffix or display
 * name without complaint.
 */
public class Team {
	final Set<String> entries = new HashSet<>();
	private final Scoreboard scoreboard;
	private final String name;
	private String displayName;
	private String prefix = "";
	private String suffix = "";
	private boolean allowFriendlyFire = true;

	Team(Scoreboard scoreboard, String name) {
		this.scoreboard = scoreboard;
		this.name = name;
		this.displayName = name;
	}

	public String getName() {
		return name;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setAllowFriendlyFire(boolean allowFriendlyFire) {
		this.allowFriendlyFire = allowFriendlyFire;
	}

	public void addPlayer(OfflinePlayer player) {
		Team old = scoreboard.getEntryTeam(player.getName());
		if (old != null) {
			old.entries.remove(player.getName());
		}
		entries.add(player.getName());
	}
}
