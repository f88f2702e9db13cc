/*
 * Holds the plugin's language file in one shared instance. saveLanguangeConfig copies the bundled
 * Languange.yml into the data folder only when the file is absent, reloadLanguangeConfig parses
 * it, and getLanguangeConfig returns the parsed result, which stays null until the first reload.
 */
package com.norrotra.core.files;

import com.norrotra.core.Core;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class Languange {
	public FileConfiguration LanguangeConfig;
	public File LanguangeConfigFile = new File(Core.getPlugin().getDataFolder(), "Languange.yml");
	public File LanguangeConfigFileOld = new File(Core.getPlugin().getDataFolder(), "Languange.yml.old");
	Plugin plugin = Core.getPlugin();
	
	/**
	 * This instance is created when the class loads, so Core.getPlugin() must already return the
	 * plugin before Languange is first used.
	 */
	static Languange instance = new Languange();
	
	public void reloadLanguangeConfig() {
		LanguangeConfig = YamlConfiguration.loadConfiguration(LanguangeConfigFile);		
	}
	
	public FileConfiguration getLanguangeConfig() {	
		return LanguangeConfig;
	}
	
	public void saveLanguangeConfig() {
        if (LanguangeConfigFile == null) {
        	LanguangeConfigFile = new File(plugin.getDataFolder(), "Languange.yml");
        }
        if (LanguangeConfigFile.exists()) {
            return;
        }
        if (!LanguangeConfigFile.exists()) {
            plugin.saveResource("Languange.yml", false);
        }
    }
	
	public void saveCustomConfig() {
        if (LanguangeConfig == null || LanguangeConfigFile == null) {
            return;
        }
        try {
            getLanguangeConfig().save(LanguangeConfigFile);
        } catch (IOException ex) {
            // Save failures are logged at SEVERE and not rethrown, so callers see no error.
            plugin.getLogger().log(Level.SEVERE, "Could not save config to " + LanguangeConfigFile, ex);
        }
    }
	
	
	public static Languange getInstance() {
		return instance;
	}
}
