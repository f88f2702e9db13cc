// Stand-in for the Bukkit API: a task the server runs on its ticks.
package org.bukkit.scheduler;

public class BukkitTask {
	final Runnable task;
	final long period;
	long nextTick;

	BukkitTask(Runnable task, long nextTick, long period) {
		this.task = task;
		this.nextTick = nextTick;
		this.period = period;
	}

	// run when due on the given tick
	public void tick(long currentTick) {
		if (currentTick >= nextTick) {
			nextTick = currentTick + period;
			task.run();
		}
	}
}
