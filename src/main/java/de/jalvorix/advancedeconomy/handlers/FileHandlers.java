/*
 * Creates default config.yml and mysql.yml under plugins/AEconomy and reads single values back
 * from them. Every getter loads the named file from disk again, so edits to the files are seen on
 * the next call without a reload. A missing file or key yields Bukkit's defaults: null for
 * strings, 0 for integers and false for booleans.
 */
package de.jalvorix.advancedeconomy.handlers;

import de.jalvorix.advancedeconomy.MainClass;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileHandlers {
	

	MainClass plugin;
	
	public FileHandlers(MainClass instance) {
		plugin = instance;
	}
	
	public void writeConfigurationFile() {
		File file = new File("plugins/AEconomy", "config.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// Defaults are written only when the file is absent, so existing settings are never
		// overwritten.
		if(!file.exists()) {
			cfg.set("Config.Prefix", "&8[&cAEconomy&8] ");
			cfg.set("Config.CurrencyName", "Dollar");
			try {
				cfg.save(file);
			} catch (IOException e) {
				
			}
		}
	}
	public void writeMySQlFile() {
		File file = new File("plugins/AEconomy", "mysql.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		if(!file.exists()) {
			// MySQL starts disabled, so the join listener creates no rows until this is set to
			// true.
			cfg.set("MySQL.Enabled", false);
			cfg.set("MySQL.Hostname", "localhost");
			cfg.set("MySQL.Databasename", "minecraft");
			cfg.set("MySQL.Username", "root");
			cfg.set("MySQL.Password", "test");
			try {
				cfg.save(file);
			} catch (IOException e) {
				
			}
		}
	}
	
	public String getString(String filename, String path) {
		File file = new File("plugins/AEconomy", filename);
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		return cfg.getString(path);
	}
	
	public String getColoredString(String filename, String path) {
		File file = new File("plugins/AEconomy", filename);
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// Turns & colour codes into §; for example, "&8[&cAEconomy&8] " becomes "§8[§cAEconomy§8]
		// ".
		return cfg.getString(path).replace("&", "§");
	}
	
	public Integer getInteger(String filename, String path) {
		File file = new File("plugins/AEconomy", filename);
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		return cfg.getInt(path);
	}
	
	public boolean getBoolean(String filename, String path) {
		File file = new File("plugins/AEconomy", filename);
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		return cfg.getBoolean(path);
	}

}
