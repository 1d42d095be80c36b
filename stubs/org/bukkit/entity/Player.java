// Stand-in for Bukkit's Player: an online player; what it is sent and shown is printed.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Player extends OfflinePlayer {
	final Set<String> permissions;
	Inventory open;

	public Player(String name, Set<String> permissions) {
		super(name);
		this.permissions = permissions;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public Location getEyeLocation() {
		return new Location();
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println("[" + name + "] hears " + sound);
	}

	/**
	 * Null when nothing is open, unlike Bukkit, whose view is never null.
	 */
	public Inventory getOpenInventory() {
		return open;
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
		System.out.println("[" + name + "] sees " + inventory.getName());
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			ItemMeta meta = item == null ? null : item.getItemMeta();
			if (meta != null && meta.getDisplayName() != null && !meta.getDisplayName().isBlank()) {
				String lore = meta.getLore() == null ? "" : " | " + String.join(" | ", meta.getLore());
				System.out.println("  slot " + slot + ": " + item.getType() + ":" + item.getDurability() + " " + meta.getDisplayName() + lore);
			}
		}
	}

	public void closeInventory() {
		open = null;
	}
}
