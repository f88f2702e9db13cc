// Stand-in for the Bukkit API: a task for the scheduler; "asynchronous" tasks run on the stand-in server's ticks.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	public BukkitTask runTaskTimerAsynchronously(Plugin plugin, long delay, long period) {
		BukkitTask task = new BukkitTask(this, Bukkit.getServer().getCurrentTick() + delay, period);
		Bukkit.getServer().getTasks().add(task);
		return task;
	}
}
