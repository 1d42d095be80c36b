/*
 * Runs the sign-based bank. Admins turn a sign reading "[AEconomy]" and "Bankmenu" into a bank
 * sign, and right-clicking such a sign opens a 27-slot menu. Clicks in that menu put the player
 * into one of three pending states held in the transfer map and the withdraw and deposit lists.
 * The player's next chat message is then read as the amount, and the economy handler moves money
 * between cash and balance, or from their balance to another player's balance. Sign text, menu
 * title and item names are matched as exact strings between the handlers, so they must change
 * together.
 */
package de.jalvorix.advancedeconomy.events;

import de.jalvorix.advancedeconomy.API;
import de.jalvorix.advancedeconomy.AnvilGUI;
import de.jalvorix.advancedeconomy.MainClass;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;

public class EVENT_SIGN implements Listener {

	MainClass plugin;

	public EVENT_SIGN(MainClass instance) {
		plugin = instance;
	}

	@EventHandler
	public void on(SignChangeEvent event) {
		Player creator = event.getPlayer();

		// Only holders of aeconomy.admin turn signs into bank signs; for anyone else the typed
		// text stays as written.
		if (creator.hasPermission("aeconomy.admin")) {
			if (event.getLine(0).equalsIgnoreCase("[AEconomy]")) {
				if (event.getLine(1).equalsIgnoreCase("Bankmenu")) {
					// The second line written here is what the interact handler matches later, so
					// it must stay equal to "§aBank".
					event.setLine(0, plugin.getFileHandlers().getColoredString("config.yml", "Config.Prefix"));
					event.setLine(1, "§aBank");
					event.setLine(2, "§7Right-click to");
					event.setLine(3, "§7open the menu");
				}

			}
		}
	}

	@EventHandler
	public void on(AsyncPlayerChatEvent event) {
		Player chatter = event.getPlayer();
		// Each pending set is checked on its own, so one message applies to every action the
		// player is waiting on. Every branch removes the player and cancels the message, so a
		// single message ends the pending action whether or not it succeeds, and the amount is not
		// shown in chat.
		if (transfer.containsKey(chatter)) {
			Double amount = parseAmount(event.getMessage());
			if (amount == null) {
				event.setCancelled(true);
				chatter.sendMessage(plugin.getPrefix() + "§cPlease enter a valid amount");
				transfer.remove(chatter);
			} else if (plugin.getEconomyHandler().getPlayerDataBalance(chatter.getUniqueId().toString()) >= amount) {
				// The target is resolved from the name stored when the anvil was used, and only
				// the sender's balance is checked. For example, a balance of 50 and an amount of
				// 38.75 leaves the sender 11.25 and adds 38.75 to the target.
				OfflinePlayer target = Bukkit.getOfflinePlayer(transfer.get(chatter));
				plugin.getEconomyHandler().addPlayerDataBalance(target.getUniqueId().toString(), amount);
				plugin.getEconomyHandler().removePlayerDataBalance(chatter.getUniqueId().toString(), amount);
				transfer.remove(chatter);
				chatter.sendMessage(plugin.getPrefix() + "§a§lTransfer successfully completed!");
				event.setCancelled(true);
			} else {
				event.setCancelled(true);
				chatter.sendMessage(plugin.getPrefix() + "§cYou do not have enough money");
				transfer.remove(chatter);
			}
		}
		if (withdraw.contains(chatter)) {
			Double amount = parseAmount(event.getMessage());
			if (amount == null) {
				event.setCancelled(true);
				chatter.sendMessage(plugin.getPrefix() + "§cPlease enter a valid amount");
				withdraw.remove(chatter);
			} else if (plugin.getEconomyHandler().getPlayerDataBalance(chatter.getUniqueId().toString()) >= amount) {
				// Withdraw moves the amount from bank balance to cash; the deposit block below
				// does the reverse and checks cash instead.
				plugin.getEconomyHandler().removePlayerDataBalance(chatter.getUniqueId().toString(), amount);
				plugin.getEconomyHandler().addPlayerDataCash(chatter.getUniqueId().toString(), amount);
				chatter.sendMessage(plugin.getPrefix() + "§a§lTransfer successfully completed!");
				event.setCancelled(true);
				withdraw.remove(chatter);
			} else {
				event.setCancelled(true);
				chatter.sendMessage(plugin.getPrefix() + "§cYou do not have enough money");
				withdraw.remove(chatter);
			}
		}
		if (deposit.contains(chatter)) {
			Double amount = parseAmount(event.getMessage());
			if (amount == null) {
				event.setCancelled(true);
				chatter.sendMessage(plugin.getPrefix() + "§cPlease enter a valid amount");
				deposit.remove(chatter);
			} else if (plugin.getEconomyHandler().getPlayerDataCash(chatter.getUniqueId().toString()) >= amount) {
				plugin.getEconomyHandler().removePlayerDataCash(chatter.getUniqueId().toString(), amount);
				plugin.getEconomyHandler().addPlayerDataBalance(chatter.getUniqueId().toString(), amount);
				chatter.sendMessage(plugin.getPrefix() + "§a§lTransfer successfully completed!");
				event.setCancelled(true);
				deposit.remove(chatter);
			} else {
				event.setCancelled(true);
				chatter.sendMessage(plugin.getPrefix() + "§cYou do not have enough money");
				deposit.remove(chatter);
			}
		}
	}

	/**
	 * Returns null for text that is not a number and for zero, negative, infinite or NaN values,
	 * so callers treat null as invalid input. For example, "38.75" gives 38.75, while "-5" and
	 * "abc" give null. "1e400" parses to infinity and gives null, and NaN fails the > 0 test.
	 */
	private Double parseAmount(String input) {
		try {
			double amount = Double.parseDouble(input);
			if (amount > 0 && !Double.isInfinite(amount)) {
				return amount;
			}
		} catch (NumberFormatException e) {
		}
		return null;
	}

	@EventHandler
	public void on(PlayerInteractEvent event) {
		Player interactor = event.getPlayer();
		// The clicked block is non-null for RIGHT_CLICK_BLOCK. Only the second line is compared,
		// ignoring case, so any sign whose second line matches opens the menu.
		if (event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			if (event.getClickedBlock().getState() instanceof Sign) {
				Sign sign = (Sign) event.getClickedBlock().getState();
				if (sign.getLine(1).equalsIgnoreCase("§aBank")) {
					interactor.playSound(interactor.getEyeLocation(), Sound.BLOCK_CHEST_LOCKED, 1, 1);
					createBankMenu(interactor);
				}
			}
		}

	}

	/**
	 * Pending states are keyed by player. The transfer map holds the recipient name typed into the
	 * anvil, and the two lists mark players waiting to give a withdraw or deposit amount. They are
	 * concurrent collections because the chat handler can run off the main thread while the click
	 * handler adds entries.
	 */
	public ConcurrentHashMap<Player, String> transfer = new ConcurrentHashMap<>();
	public CopyOnWriteArrayList<Player> withdraw = new CopyOnWriteArrayList<>();
	public CopyOnWriteArrayList<Player> deposit = new CopyOnWriteArrayList<>();

	@EventHandler
	public void on(InventoryClickEvent event) {
		Player clicker = (Player) event.getWhoClicked();
		// The menu is recognised only by its title, which createBankMenu sets. Cancelling every
		// click keeps the display items from being taken.
		if (event.getInventory().getName().equalsIgnoreCase("§a§lBankmenu")) {

			event.setCancelled(true);
			// Clicks on empty slots, or on items without meta or a display name, stop here before
			// the name comparisons below.
			if (event.getCurrentItem() == null || event.getCurrentItem().getItemMeta() == null
					|| event.getCurrentItem().getItemMeta().getDisplayName() == null) {
				return;
			}
			if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§a§lDeposit")) {
				// Closing the menu first lets the player type the amount in chat.
				clicker.closeInventory();
				deposit.add(clicker);
				clicker.sendMessage(plugin.getPrefix() + "§eNow write the desired amount into the chat!");
				clicker.sendMessage(plugin.getPrefix() + "§c§lExample §8: §738.75");
			}
			if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§c§lWithdraw")) {
				clicker.closeInventory();
				withdraw.add(clicker);
				clicker.sendMessage(plugin.getPrefix() + "§eNow write the desired amount into the chat!");
				clicker.sendMessage(plugin.getPrefix() + "§c§lExample §8: §738.75");
			}
			if (event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§b§lTransfer")) {
				// Transfer asks for the recipient in an anvil. Only a click on the output slot
				// acts on the typed name; clicks on other slots leave the anvil open.
				AnvilGUI gui = new AnvilGUI(clicker, new AnvilGUI.AnvilClickEventHandler() {
					@Override
					public void onAnvilClick(AnvilGUI.AnvilClickEvent event) {
						if (event.getSlot() == AnvilGUI.AnvilSlot.OUTPUT) {
							String name = event.getName();
							OfflinePlayer target = Bukkit.getOfflinePlayer(name);
							// A name is accepted only when the economy table has a row for that
							// player's UUID. Either way the anvil closes, and only a known
							// player's name is stored in transfer to wait for the amount.
							if (!plugin.getEconomyHandler().ifPlayerDataExists(target.getUniqueId().toString())) {
								event.setWillClose(true);
								event.setWillDestroy(true);
								clicker.sendMessage(plugin.getPrefix() + "§cPlayer is not registered");
							} else {
								event.setWillClose(true);
								event.setWillDestroy(true);
								transfer.put(clicker, name);
								clicker.sendMessage(plugin.getPrefix() + "§eNow write the desired amount into the chat!");
								clicker.sendMessage(plugin.getPrefix() + "§c§lExample §8: §738.75");
							}
						} else {
							event.setWillClose(false);
							event.setWillDestroy(false);
						}
					}
				});

				// The name tag in the left input slot gives the anvil its starting text.
				gui.setSlot(AnvilGUI.AnvilSlot.INPUT_LEFT, new API(Material.NAME_TAG).setDisplayname("§e§lTransfer to").getStack());

				gui.open();
			}
		}
	}

	public void createBankMenu(Player player) {

		Inventory bankmenu = Bukkit.createInventory(null, 27, "§a§lBankmenu");

		// All 27 slots are first filled with blank-named panes, then slots 4, 10, 12, 14 and 16
		// are overwritten with the head and the buttons.
		for (int slot = 0; slot < 27; slot++) {
			bankmenu.setItem(slot, new API(Material.STAINED_GLASS_PANE, 9).setDisplayname(" ").getStack());
		}

		double money = plugin.getEconomyHandler().getPlayerDataBalance(player.getUniqueId().toString());
		// Rounds to two decimals for display only. For example, 7.129 becomes round(712.9) = 713,
		// shown as 7.13.
		double fmoney = Math.round(money * 100.0) / 100.0;

		bankmenu.setItem(4, API.SkullBuilder("§3§l» §7" + player.getName(), player.getName(),
				"§8§l➥ §7Balance §8: §e" + fmoney + " " + plugin.getFileHandlers().getString("config.yml", "Config.CurrencyName")));
		// These display names are what the click handler compares, so renaming one needs the
		// matching change there.
		bankmenu.setItem(10, new API(Material.INK_SACK,10).setDisplayname("§a§lDeposit").setLore("§8» §7Click here to deposit cash to your balance").getStack());
		bankmenu.setItem(12, new API(Material.INK_SACK,1).setDisplayname("§c§lWithdraw").setLore("§8» §7Click here to withdraw balance to your cash").getStack());
		bankmenu.setItem(14, new API(Material.NAME_TAG).setDisplayname("§b§lTransfer").setLore("§8» §7Click here to transfer balance to other players").getStack());
		bankmenu.setItem(16, new API(Material.BOOK).setDisplayname("§e§lTransactions").setLore("§8» §7Click here to see your last transactions","§8» §c§lCOMING SOON").getStack());
		player.openInventory(bankmenu);

	}

}
