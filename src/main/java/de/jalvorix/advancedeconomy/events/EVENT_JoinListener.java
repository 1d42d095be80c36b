/*
 * Gives each joining player a row in the economy table, but only when mysql.yml enables MySQL and
 * no row exists yet for the player's UUID. The economy handler schedules the insert off the main
 * thread.
 */
package de.jalvorix.advancedeconomy.events;

import de.jalvorix.advancedeconomy.MainClass;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class EVENT_JoinListener implements Listener {
	
	MainClass plugin;
	
	public EVENT_JoinListener(MainClass instance) {
		plugin = instance;
	}
	

	@EventHandler
	public void on(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		if(plugin.getFileHandlers().getBoolean("mysql.yml", "MySQL.Enabled")
				&& !plugin.getEconomyHandler().ifPlayerDataExists(player.getUniqueId().toString())) {
			plugin.getEconomyHandler().createPlayerData(player.getUniqueId().toString());
		}
	}
}
