/*
 * Plug-in entry point. On enable it builds the file, economy and MySQL helpers and writes the two
 * YAML files. Only when mysql.yml has MySQL.Enabled true does it connect and call the economy
 * handler's cTable. It then registers the join and sign listeners, and other classes reach the
 * shared helpers and the colored prefix through the getters.
 */
package de.jalvorix.advancedeconomy;

import de.jalvorix.advancedeconomy.events.EVENT_JoinListener;
import de.jalvorix.advancedeconomy.events.EVENT_SIGN;
import de.jalvorix.advancedeconomy.handlers.EconomyHandler;
import de.jalvorix.advancedeconomy.handlers.FileHandlers;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class MainClass extends JavaPlugin {

	FileHandlers fileHandlers;
	EconomyHandler economyHandler;
	MySQL sql;

	@Override
	public void onEnable() {
		fileHandlers = new FileHandlers(this);
		economyHandler = new EconomyHandler(this);
		sql = new MySQL(this);
		fileHandlers.writeConfigurationFile();
		fileHandlers.writeMySQlFile();
		if (fileHandlers.getBoolean("mysql.yml", "MySQL.Enabled")) {
			sql.connect();
			economyHandler.cTable();
		}
		Bukkit.getPluginManager().registerEvents(new EVENT_JoinListener(this), this);
		Bukkit.getPluginManager().registerEvents(new EVENT_SIGN(this), this);
	}

	@Override
	public void onDisable() {
		// Also runs when MySQL was never enabled; close then finds no connection and does nothing.
		sql.close();
	}

	public FileHandlers getFileHandlers() {
		return fileHandlers;
	}

	public EconomyHandler getEconomyHandler() {
		return economyHandler;
	}

	public MySQL getSQL() {
		return sql;
	}

	public String getPrefix() {
		return fileHandlers.getColoredString("config.yml", "Config.Prefix");
	}
}
