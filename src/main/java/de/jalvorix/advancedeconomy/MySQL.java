/*
 * Holds one JDBC connection to a MySQL database on port 3306, built from the hostname, database
 * name, username and password in mysql.yml. connect must succeed before update or query. Until
 * then, or after a failed connect, getConnection throws; update turns that into a logged false,
 * and query passes it on.
 */
package de.jalvorix.advancedeconomy;

import de.jalvorix.advancedeconomy.handlers.FileHandlers;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * The MySQL connection, with the settings of mysql.yml.
 */
public class MySQL {

	MainClass plugin;
	Connection con;

	public MySQL(MainClass instance) {
		plugin = instance;
	}

	public void connect() {
		FileHandlers files = plugin.getFileHandlers();
		try {
			con = DriverManager.getConnection("jdbc:mysql://" + files.getString("mysql.yml", "MySQL.Hostname") + ":3306/"
					+ files.getString("mysql.yml", "MySQL.Databasename"), files.getString("mysql.yml", "MySQL.Username"),
					files.getString("mysql.yml", "MySQL.Password"));
		} catch (SQLException e) {
			// A failed connect leaves con null, so later calls fail with the not-connected error
			// rather than a null pointer.
			plugin.getLogger().warning("Could not connect to MySQL: " + e.getMessage());
		}
	}

	public void close() {
		try {
			if (con != null) {
				con.close();
			}
		} catch (SQLException e) {
		}
	}

	// Runs an update; a failure is logged and gives false.
	public boolean update(String qry) {
		try (Statement st = getConnection().createStatement()) {
			st.executeUpdate(qry);
			return true;
		} catch (SQLException e) {
			plugin.getLogger().warning("MySQL update failed: " + e.getMessage());
			return false;
		}
	}

	// Runs a query; a failure, also while not connected, reaches the caller.
	public ResultSet query(String qry) throws SQLException {
		return getConnection().createStatement().executeQuery(qry);
	}

	Connection getConnection() throws SQLException {
		if (con == null) {
			throw new SQLException("Not connected to MySQL");
		}
		return con;
	}
}
