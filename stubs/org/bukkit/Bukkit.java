// Stand-in for Bukkit's server gateway: plugin manager, scheduler, inventories and offline players.
package org.bukkit;

import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	static final PluginManager pluginManager = new PluginManager();
	static final BukkitScheduler scheduler = new BukkitScheduler();

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static BukkitScheduler getScheduler() {
		return scheduler;
	}

	public static OfflinePlayer getOfflinePlayer(String name) {
		return new OfflinePlayer(name);
	}

	public static Inventory createInventory(Object owner, int size, String title) {
		// The owner is ignored and any size is accepted, unlike Bukkit, which requires a multiple
		// of 9.
		return new Inventory(InventoryType.CHEST, size, title);
	}

	public static Inventory createInventory(Object owner, InventoryType type) {
		return new Inventory(type, type.size, type.title);
	}
}
