// Stand-in for the Bukkit API: a command from plugin.yml, handed to the executor the plugin sets.
package org.bukkit.command;

public class PluginCommand extends Command {
	private CommandExecutor executor;

	public PluginCommand(String name) {
		super(name);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		// Bukkit defaults to the plugin.
		return executor != null && executor.onCommand(sender, this, label, args);
	}
}
