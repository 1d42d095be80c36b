package de.jalvorix.advancedeconomy.handlers;

import de.jalvorix.advancedeconomy.MainClass;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.bukkit.Bukkit;

/**
 * Reads and writes the aeconomy_data table, one row per player UUID with CASH and BALANCE.
 */
public class EconomyHandler {

	MainClass plugin;

	public EconomyHandler(MainClass instance) {
		plugin = instance;
	}

	public void cTable() {
		plugin.getSQL().update("CREATE TABLE IF NOT EXISTS aeconomy_data (UUID VARCHAR(64), CASH double, BALANCE double)");
	}

	/**
	 * 
	 * @param uuid UUID (should be String)
	 * @return (Boolean)
	 */
	public boolean ifPlayerDataExists(String uuid) {
		try {
			// An SQL error counts as no row.
			ResultSet rSet = plugin.getSQL().query("SELECT * FROM aeconomy_data WHERE UUID='" + uuid + "'");
			if(rSet.next()) {
				if(rSet.getString("UUID") != null) {
					return true;
				}
			} else {
				return false;
			}
		} catch (SQLException e) {
			return false;
		}
		return false;
		
	}

	public void createPlayerData(String uuid) {
		Bukkit.getScheduler().runTaskAsynchronously(plugin, new Runnable() {

			@Override
			public void run() {
				// New rows start with 5.75 cash and a 10.00 balance. The insert runs in an
				// asynchronous task, so it may not have finished when this method returns.
				insertPlayerData(uuid);

			}
		});

	}

	// Inserts the row at once; false when the insert fails.
	boolean insertPlayerData(String uuid) {
		return plugin.getSQL().update("INSERT INTO aeconomy_data (UUID, CASH, BALANCE) VALUES ('" + uuid + "', '5.75'"
				+ ", '10.00')");
	}

	/**
	 * 
	 * @param uuid UUID (should be String)
	 * @return (Double)
	 */
	public Double getPlayerDataCash(String uuid) {
		// Returns 0.0 when the query throws.
		Double cash = 0.0;
		try {
			ResultSet rSet = plugin.getSQL().query("SELECT * FROM aeconomy_data WHERE UUID='" + uuid + "'");
			rSet.next();
			cash = rSet.getDouble("CASH");
		} catch (SQLException e) {
			
		}
		return cash;
	}

	/**
	 * 
	 * @param uuid UUID (should be String)
	 * @param amount Amount (Double)
	 */
	public void setPlayerDataCash(String uuid, double amount) {
		// Without a row, one is inserted and the call repeated, unless the insert fails.
		if(ifPlayerDataExists(uuid)) {
			plugin.getSQL().update("UPDATE aeconomy_data SET CASH='" + amount + "' WHERE UUID='" + uuid + "'");
		} else if (insertPlayerData(uuid)) {
			setPlayerDataCash(uuid, amount);
		}
	}
	/**
	 * 
	 * @param uuid UUID (should be String)
	 * @param amount Amount (Double)
	 */
	public synchronized void addPlayerDataCash(String uuid, double amount) {
		if(ifPlayerDataExists(uuid)) {
			// The new value is the stored value plus the amount, for example 10.00 + 2.50 gives
			// 12.50.
			setPlayerDataCash(uuid, getPlayerDataCash(uuid)+amount);
		} else if (insertPlayerData(uuid)) {
			addPlayerDataCash(uuid, amount);
		}
	}
	/**
	 * 
	 * @param uuid UUID (should be String)
	 * @param amount Amount (Double)
	 */
	public synchronized void removePlayerDataCash(String uuid, double amount) {
		if(ifPlayerDataExists(uuid)) {
			// The result is not kept at or above zero, so callers check funds before removing.
			setPlayerDataCash(uuid, getPlayerDataCash(uuid)-amount);
		} else if (insertPlayerData(uuid)) {
			removePlayerDataCash(uuid, amount);
		}
	}
	
	/**
	 * 
	 * @param uuid UUID (should be String)
	 * @return (Double)
	 */
	public Double getPlayerDataBalance(String uuid) {
		Double balance = 0.0;
		try {
			ResultSet rSet = plugin.getSQL().query("SELECT * FROM aeconomy_data WHERE UUID='" + uuid + "'");
			rSet.next();
			balance = rSet.getDouble("BALANCE");
		} catch (SQLException e) {
			
		}
		return balance;
	}

	/**
	 * 
	 * @param uuid UUID (should be String)
	 * @param amount Amount (Double)
	 */
	public void setPlayerDataBalance(String uuid, double amount) {
		if(ifPlayerDataExists(uuid)) {
			plugin.getSQL().update("UPDATE aeconomy_data SET BALANCE='" + amount + "' WHERE UUID='" + uuid + "'");
		} else if (insertPlayerData(uuid)) {
			setPlayerDataBalance(uuid, amount);
		}
	}
	/**
	 * 
	 * @param uuid UUID (should be String)
	 * @param amount Amount (Double)
	 */
	public synchronized void addPlayerDataBalance(String uuid, double amount) {
		if(ifPlayerDataExists(uuid)) {
			// The new value is the stored balance plus the amount, read and written in two
			// separate statements.
			setPlayerDataBalance(uuid, getPlayerDataBalance(uuid)+amount);
		} else if (insertPlayerData(uuid)) {
			addPlayerDataBalance(uuid, amount);
		}
	}
	/**
	 * 
	 * @param uuid UUID (should be String)
	 * @param amount Amount (Double)
	 */
	public synchronized void removePlayerDataBalance(String uuid, double amount) {
		if(ifPlayerDataExists(uuid)) {
			setPlayerDataBalance(uuid, getPlayerDataBalance(uuid)-amount);
		} else if (insertPlayerData(uuid)) {
			removePlayerDataBalance(uuid, amount);
		}
	}
	
}
