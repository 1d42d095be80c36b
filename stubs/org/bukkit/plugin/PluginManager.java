// Stand-in for Bukkit's PluginManager.
package org.bukkit.plugin;

import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	/**
	 * The plug-in is ignored; Bukkit records it.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		HandlerList.register(listener);
	}

	public void callEvent(Object event) {
		HandlerList.call(event);
	}
}
