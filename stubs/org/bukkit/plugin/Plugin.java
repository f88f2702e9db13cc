// Stand-in for the Bukkit API: a plugin as other parts see it.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

public interface Plugin {
	File getDataFolder();

	void saveResource(String resourcePath, boolean replace);

	Logger getLogger();
}
