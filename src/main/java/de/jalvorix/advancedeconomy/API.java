package de.jalvorix.advancedeconomy;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Builds the items of the menus: one item of a material and data value, with a name and lore.
 */
public class API {

	ItemStack stack;
	ItemMeta meta;

	public API(Material material) {
		this(material, 0);
	}

	public API(Material material, int data) {
		stack = new ItemStack(material, 1, (short) data);
		meta = stack.getItemMeta();
	}

	public API setDisplayname(String displayname) {
		meta.setDisplayName(displayname);
		return this;
	}

	public API setLore(String... lore) {
		meta.setLore(Arrays.asList(lore));
		return this;
	}

	public ItemStack getStack() {
		stack.setItemMeta(meta);
		return stack;
	}

	/**
	 * A player head (data 3) owned by that player, with the name and one lore line.
	 */
	public static ItemStack SkullBuilder(String displayname, String owner, String lore) {
		ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
		SkullMeta meta = (SkullMeta) skull.getItemMeta();
		meta.setOwner(owner);
		meta.setDisplayName(displayname);
		meta.setLore(Arrays.asList(lore));
		skull.setItemMeta(meta);
		return skull;
	}
}
