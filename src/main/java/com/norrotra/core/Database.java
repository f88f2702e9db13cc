/*
 * Stores one colour code per player UUID in a SQL table named by the config key
 * color.database.table, over one shared static JDBC connection. openConnection must succeed first,
 * since the other queries call methods on that connection. Open, close and save failures are
 * logged and swallowed, while a lookup throws SQLException instead.
 */
package com.norrotra.core;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;

public class Database {
	static Connection connection;

	static String table() {
		return Core.getPlugin().getConfig().getString("color.database.table");
	}

	public static void openConnection(String url) {
		try {
			connection = DriverManager.getConnection(url);
			// The primary key allows one row per uuid, which lets the REPLACE INTO in saveColor
			// overwrite a player's colour instead of adding a second row.
			connection.createStatement().executeUpdate("CREATE TABLE IF NOT EXISTS " + table() + " (uuid VARCHAR(36) PRIMARY KEY, color INT NOT NULL)");
		} catch (SQLException e) {
			Core.getPlugin().getLogger().log(Level.SEVERE, "Could not open the database connection.", e);
		}
	}

	public static void closeConnection() {
		try {
			if (connection != null) {
				connection.close();
			}
		} catch (SQLException e) {
			Core.getPlugin().getLogger().log(Level.SEVERE, "Could not close the database connection.", e);
		}
	}

	// Throws when the player has no stored colour.
	public static char getUserColor(String uuid) throws SQLException {
		try (PreparedStatement statement = connection.prepareStatement("SELECT color FROM " + table() + " WHERE uuid = ?")) {
			statement.setString(1, uuid);
			ResultSet result = statement.executeQuery();
			if (!result.next()) {
				throw new SQLException("No color stored for " + uuid);
			}
			// The stored int is narrowed to a char code, so a stored 97 reads back as 'a'.
			return (char) result.getInt("color");
		}
	}

	public static void saveColor(String uuid, int color) {
		try (PreparedStatement statement = connection.prepareStatement("REPLACE INTO " + table() + " (uuid, color) VALUES (?, ?)")) {
			statement.setString(1, uuid);
			statement.setInt(2, color);
			statement.executeUpdate();
		} catch (SQLException e) {
			Core.getPlugin().getLogger().log(Level.SEVERE, "Could not save the color of " + uuid, e);
		}
	}
}
