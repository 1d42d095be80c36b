/*
 * JUnit tests that start the plug-in on the Host test server, drive it with text actions, and
 * check the printed output and the rows in a MySQL-compatible database named minecraft. Each test
 * begins with both config files deleted, the aeconomy_data table dropped and System.out redirected
 * into a buffer that play resets and returns. Each test ends with onDisable. The helpers read
 * balance and cash through the plug-in's economy handler by offline-mode UUID.
 */
package de.jalvorix.advancedeconomy;

import static org.junit.jupiter.api.Assertions.*;

import host.Host;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.bukkit.Bukkit;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Plays each feature on the stand-in server, against the MariaDB that .ci/run sets up.
class AEconomyTest {

	static final File DIR = new File("plugins/AEconomy");
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	Host host;

	@BeforeEach
	void clean() throws Exception {
		new File(DIR, "config.yml").delete();
		new File(DIR, "mysql.yml").delete();
		db("DROP TABLE IF EXISTS aeconomy_data");
		System.setOut(new PrintStream(out, true, "UTF-8"));
	}

	@AfterEach
	void stop() {
		// host is set by start, which every test calls before this runs.
		host.plugin.onDisable();
	}

	static boolean db(String sql) throws Exception {
		try (Connection con = DriverManager.getConnection("jdbc:mysql://localhost/minecraft", "aeconomy", "aeconomy")) {
			Statement st = con.createStatement();
			// True only for a statement that returns a result set with at least one row, e.g. a
			// SHOW TABLES that finds the table; an update gives false.
			return st.execute(sql) && st.getResultSet().next();
		}
	}

	MainClass start(boolean mysql) throws Exception {
		if (mysql) {
			DIR.mkdirs();
			// Must be written before new Host(), because the plug-in reads mysql.yml in onEnable.
			Files.writeString(new File(DIR, "mysql.yml").toPath(), "MySQL: {Enabled: true, Hostname: localhost, "
					+ "Databasename: minecraft, Username: aeconomy, Password: aeconomy}");
		}
		host = new Host();
		return (MainClass) host.plugin;
	}

	static String uuid(String name) {
		return Bukkit.getOfflinePlayer(name).getUniqueId().toString();
	}

	double balance(String name) {
		return ((MainClass) host.plugin).getEconomyHandler().getPlayerDataBalance(uuid(name));
	}

	double cash(String name) {
		return ((MainClass) host.plugin).getEconomyHandler().getPlayerDataCash(uuid(name));
	}

	// Joins an admin and waits for the asynchronous insert.
	void join(String name) throws Exception {
		host.run("join " + name + " aeconomy.admin");
		// Polls at most 100 times at 50 ms, about 5 s, until cash is nonzero.
		for (int i = 0; i < 100 && cash(name) == 0; i++) {
			Thread.sleep(50);
		}
	}

	String play(String... actions) throws Exception {
		out.reset();
		for (String action : actions) {
			host.run(action);
		}
		return out.toString("UTF-8");
	}

	@Test
	void startWritesDefaultsThenCreatesTable() throws Exception {
		assertFalse(start(false).getFileHandlers().getBoolean("mysql.yml", "MySQL.Enabled"));
		assertTrue(new File(DIR, "config.yml").exists());
		host.plugin.onDisable();
		start(true);
		assertTrue(db("SHOW TABLES LIKE 'aeconomy_data'"));
	}

	@Test
	void joinCreatesRowOnlyWhenEnabled() throws Exception {
		start(true);
		join("Alice");
		assertEquals(5.75, cash("Alice"));
		assertEquals(10.0, balance("Alice"));
		// A second join of Alice must not add a row, which the duplicate-UUID query below checks.
		play("join Alice");
		((MainClass) host.plugin).getEconomyHandler().setPlayerDataCash(uuid("Carol"), 3);
		Thread.sleep(200);
		assertFalse(db("SELECT UUID FROM aeconomy_data GROUP BY UUID HAVING COUNT(*) > 1"));
		assertEquals(3.0, cash("Carol"));
		host.plugin.onDisable();
		new File(DIR, "mysql.yml").delete();
		// Without mysql.yml the written default leaves MySQL off, so a join must write no row.
		start(false);
		play("join Bob");
		assertFalse(db("SELECT * FROM aeconomy_data WHERE UUID='" + uuid("Bob") + "'"));
	}

	@Test
	void onlyAdminsMakeBankSigns() throws Exception {
		start(false);
		// The admin's sign is rewritten though its lines differ in case; Bob lacks aeconomy.admin,
		// so his lines stay as typed.
		assertEquals("sign 1: §8[§cAEconomy§8]  / §aBank / §7Right-click to / §7open the menu\n",
				play("join Alice aeconomy.admin", "sign Alice [aeconomy]|BANKMENU"));
		assertEquals("sign 2: [AEconomy] / Bankmenu /  / \n", play("join Bob", "sign Bob [AEconomy]|Bankmenu"));
	}

	@Test
	void bankSignOpensMenu() throws Exception {
		start(true);
		join("Alice");
		((MainClass) host.plugin).getEconomyHandler().setPlayerDataBalance(uuid("Alice"), 12.3456);
		assertEquals("sign 1: x / Bank /  / \n", play("sign Alice x|Bank", "rightclick Alice 1"));
		String shown = play("sign Alice [AEconomy]|Bankmenu", "rightclick Alice 2");
		assertTrue(shown.contains("[Alice] hears BLOCK_CHEST_LOCKED\n[Alice] sees §a§lBankmenu\n"));
		// The balance 12.3456 is shown rounded to two places, as 12.35.
		assertTrue(shown.contains("slot 4: SKULL_ITEM:3 §3§l» §7Alice | §8§l➥ §7Balance §8: §e12.35 Dollar"));
		for (String item : new String[] { "10: INK_SACK:10 §a§lDeposit", "12: INK_SACK:1 §c§lWithdraw",
				"14: NAME_TAG:0 §b§lTransfer", "16: BOOK:0 §e§lTransactions" }) {
			assertTrue(shown.contains("slot " + item), item);
		}
		var click = new InventoryClickEvent(host.players.get("Alice"), host.players.get("Alice").getOpenInventory(), 0);
		Bukkit.getPluginManager().callEvent(click);
		assertTrue(click.isCancelled());
		// A click outside the window, raw slot -999, must print nothing.
		assertEquals("", play("slot Alice -999"));
	}

	@Test
	void withdrawAndDepositExactAmounts() throws Exception {
		start(true);
		join("Alice");
		// Slot 12 withdraws: 10 moves from the balance of 10 to the cash of 5.75, leaving 0 and
		// 15.75, and the chat amount is not broadcast.
		String said = play("sign Alice [AEconomy]|Bankmenu", "rightclick Alice 1", "slot Alice 12", "chat Alice 10");
		assertTrue(said.contains("Transfer successfully completed!") && !said.contains("<Alice>"));
		assertEquals(0.0, balance("Alice"));
		assertEquals(15.75, cash("Alice"));
		play("rightclick Alice 1", "slot Alice 10", "chat Alice 15.75");
		assertEquals(0.0, cash("Alice"));
		assertEquals(15.75, balance("Alice"));
	}

	@Test
	void badOrTooLargeAmountEndsPrompt() throws Exception {
		start(true);
		join("Alice");
		play("sign Alice [AEconomy]|Bankmenu");
		for (String amount : new String[] { "abc", "0", "Infinity" }) {
			// Each bad amount ends the prompt, so the following "chat 1" is broadcast as ordinary
			// chat.
			String said = play("rightclick Alice 1", "slot Alice 10", "chat Alice " + amount, "chat Alice 1");
			assertTrue(said.contains("§cPlease enter a valid amount\n<Alice> 1\n"), amount);
		}
		// 10.01 is above the balance of 10, so it is refused and the balance stays at 10.
		String said = play("rightclick Alice 1", "slot Alice 12", "chat Alice 10.01", "chat Alice 1");
		assertTrue(said.contains("§cYou do not have enough money\n<Alice> 1\n"));
		assertEquals(10.0, balance("Alice"));
	}

	@Test
	void transferThroughAnvil() throws Exception {
		start(true);
		join("Alice");
		join("Bob");
		String said = play("sign Alice [AEconomy]|Bankmenu", "rightclick Alice 1", "slot Alice 14", "slot Alice 0");
		assertTrue(said.endsWith("[Alice] sees Repairing\n  slot 0: NAME_TAG:0 §e§lTransfer to\n"));
		// The anvil output, slot 2, renamed to Bob, followed by chatting 4, moves 4 from Alice's
		// 10 to Bob's 10.
		play("anvil Alice Bob", "slot Alice 2", "chat Alice 4");
		assertEquals(6.0, balance("Alice"));
		assertEquals(14.0, balance("Bob"));
		said = play("rightclick Alice 1", "slot Alice 14", "anvil Alice Nobody", "slot Alice 2");
		assertTrue(said.endsWith("§cPlayer is not registered\n"));
		assertNull(host.players.get("Alice").getOpenInventory());
		said = play("rightclick Alice 1", "slot Alice 14", "anvil Alice Bob", "slot Alice 2", "chat Alice 6.01");
		assertTrue(said.endsWith("§cYou do not have enough money\n"));
		// Two threads each add 1 to Bob 50 times; his 14 must reach 114, so no addition may be
		// lost.
		Runnable pay = () -> {
			for (int i = 0; i < 50; i++) {
				((MainClass) host.plugin).getEconomyHandler().addPlayerDataBalance(uuid("Bob"), 1);
			}
		};
		Thread other = new Thread(pay);
		other.start();
		pay.run();
		other.join();
		assertEquals(114.0, balance("Bob"));
	}
}
