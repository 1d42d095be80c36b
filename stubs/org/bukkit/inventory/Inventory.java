// Stand-in for Bukkit's Inventory: a titled row of item slots.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

/**
 * Keeps no holder or viewers, unlike Bukkit's inventory.
 */
public class Inventory {
	final InventoryType type;
	final ItemStack[] items;
	final String name;

	public Inventory(InventoryType type, int size, String name) {
		this.type = type;
		this.items = new ItemStack[size];
		this.name = name;
	}

	public InventoryType getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}
}
