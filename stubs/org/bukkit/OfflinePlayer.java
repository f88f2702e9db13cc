// Stand-in for the Bukkit API: a player known to the server.
package org.bukkit;

import org.bukkit.entity.Player;

public interface OfflinePlayer {
	String getName();

	Player getPlayer();
}
