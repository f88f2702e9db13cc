// Stand-in for the Bukkit API: a scoreboard and its teams.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Unlike Bukkit, which rejects a null team name, this stub accepts one.
 */
public class Scoreboard {
	private final Map<String, Team> teams = new LinkedHashMap<>();

	public Team registerNewTeam(String name) {
		if (teams.containsKey(name)) {
			throw new IllegalArgumentException("Team name '" + name + "' is already in use");
		}
		Team team = new Team(this, name);
		teams.put(name, team);
		return team;
	}

	public Team getTeam(String name) {
		return teams.get(name);
	}

	public Team getEntryTeam(String entry) {
		for (Team team : teams.values()) {
			if (team.entries.contains(entry)) {
				return team;
			}
		}
		return null;
	}
}
