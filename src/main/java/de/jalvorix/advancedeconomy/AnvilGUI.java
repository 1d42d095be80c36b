/*
 * Shows a player an anvil window and passes each click in it to a handler the caller supplies.
 * open registers this object as a listener and opens the window. Each click whose inventory is
 * this anvil is cancelled and turned into an AnvilClickEvent carrying the slot and the clicked
 * item's display name, then handed to the handler. The close and destroy flags the handler sets
 * decide whether the window closes and whether this listener is unregistered.
 */
package de.jalvorix.advancedeconomy;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * An anvil that asks the player for a text: each click in it is cancelled and handed to the handler.
 */
public class AnvilGUI implements Listener {

	Player player;
	AnvilClickEventHandler handler;
	Inventory inv;

	public AnvilGUI(Player player, AnvilClickEventHandler handler) {
		this.player = player;
		this.handler = handler;
		inv = Bukkit.createInventory(player, InventoryType.ANVIL);
	}

	public void setSlot(AnvilSlot slot, ItemStack item) {
		inv.setItem(slot.ordinal(), item);
	}

	public void open() {
		Bukkit.getPluginManager().registerEvents(this, MainClass.getPlugin(MainClass.class));
		player.openInventory(inv);
	}

	@EventHandler
	public void on(InventoryClickEvent event) {
		// Every inventory click on the server reaches this listener while it is registered, so
		// clicks in other windows are passed over here.
		if (!inv.equals(event.getInventory())) {
			return;
		}
		event.setCancelled(true);
		int raw = event.getRawSlot();
		ItemStack item = event.getCurrentItem();
		String name = item == null || item.getItemMeta() == null ? null : item.getItemMeta().getDisplayName();
		// Raw slots 0 to 2 map to the enum by ordinal, e.g. raw 2 gives OUTPUT; any other raw
		// slot, such as -999 outside the window, gives a null slot, and an empty slot gives the
		// name "".
		AnvilClickEvent click = new AnvilClickEvent(raw >= 0 && raw < 3 ? AnvilSlot.values()[raw] : null,
				name == null ? "" : name);
		handler.onAnvilClick(click);
		if (click.close) {
			player.closeInventory();
		}
		// Without destroy the listener stays registered after the window closes and keeps
		// receiving clicks.
		if (click.destroy) {
			HandlerList.unregisterAll(this);
		}
	}

	/**
	 * The anvil's slots, in the order of their numbers.
	 */
	public enum AnvilSlot {
		INPUT_LEFT, INPUT_RIGHT, OUTPUT
	}

	public interface AnvilClickEventHandler {
		void onAnvilClick(AnvilClickEvent event);
	}

	public static class AnvilClickEvent {

		AnvilSlot slot;
		String name;
		boolean close;
		boolean destroy;

		AnvilClickEvent(AnvilSlot slot, String name) {
			this.slot = slot;
			this.name = name;
		}

		public AnvilSlot getSlot() {
			return slot;
		}

		public String getName() {
			return name;
		}

		public void setWillClose(boolean close) {
			this.close = close;
		}

		public void setWillDestroy(boolean destroy) {
			this.destroy = destroy;
		}
	}
}
