package dbconnector.database;

import java.io.FileInputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Reads tables from the MariaDB database named by db.properties in the working directory.
 */
public class DBConnector {
	
	/**
	 * Stays null if db.properties cannot be read or the connection fails; getAllRows then returns
	 * null.
	 */
	private Connection connection;
	
	public DBConnector() {
		Properties settings = new Properties();
		try (FileInputStream in = new FileInputStream("db.properties")) {
			settings.load(in);
			connection = DriverManager.getConnection(settings.getProperty("url"), settings.getProperty("user"), settings.getProperty("password"));
		} catch (IOException | SQLException e) {
			// The failure is only printed, so construction still succeeds.
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns every row of the table ordered by its primary key, each value as a string in the
	 * table's column order, or null when the rows cannot be read.
	 */
	public String[][] getAllRows(String table, String primaryKey) {
		if (connection == null) {
			return null;
		}
		// Table and column names cannot be parameters; no values go into this query.
		try (Statement statement = connection.createStatement();
				ResultSet result = statement.executeQuery("SELECT * FROM " + table + " ORDER BY " + primaryKey)) {
			int columns = result.getMetaData().getColumnCount();
			List<String[]> rows = new ArrayList<String[]>();
			while (result.next()) {
				String[] row = new String[columns];
				for (int j = 0; j < columns; j++) {
					// JDBC columns count from 1, hence j + 1; an SQL NULL comes back as null.
					row[j] = result.getString(j + 1);
				}
				rows.add(row);
			}
			// An empty table gives a zero-length array, not null.
			return rows.toArray(new String[0][]);
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}
}
