// Stand-in for Bukkit's InventoryType: an inventory's kind, size and default title.
package org.bukkit.event.inventory;

public enum InventoryType {
	CHEST(27, "Chest"), ANVIL(3, "Repairing");

	public final int size;
	public final String title;

	InventoryType(int size, String title) {
		this.size = size;
		this.title = title;
	}
}
