// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material {
	BOOK, INK_SACK, NAME_TAG, SKULL_ITEM, STAINED_GLASS_PANE
}
