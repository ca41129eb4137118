/*
 * Checks, against the database named by db.properties, that the location report is written to
 * report.html with its heading, column headers, escaped cells and rows in key order, and that a
 * missing table gives only the header row. Before each test it runs location.sql and clears the
 * test IDs; after each it clears them again and closes the connection, so every run starts from
 * the same rows.
 */
package Printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DatabaseReportTest {
	
	static final String DELETE_TEST_ROWS = "DELETE FROM Location WHERE LocationID IN (9002, 90010, 90011)";
	
	Connection connection;
	
	@Before
	public void connect() throws Exception {
		Properties settings = new Properties();
		try (FileInputStream in = new FileInputStream("db.properties")) {
			settings.load(in);
		}
		connection = DriverManager.getConnection(settings.getProperty("url"), settings.getProperty("user"), settings.getProperty("password"));
		try (Statement statement = connection.createStatement()) {
			statement.execute(Files.readString(Paths.get("location.sql")));
			// Clearing the test IDs after the script keeps the inserts below from colliding with
			// rows left by an earlier run that failed before cleanup.
			statement.executeUpdate(DELETE_TEST_ROWS);
		}
	}
	
	@After
	public void cleanUp() throws Exception {
		try (Statement statement = connection.createStatement()) {
			statement.executeUpdate(DELETE_TEST_ROWS);
		}
		connection.close();
	}
	
	@Test
	public void programWritesTheLocationReportInKeyOrder() throws Exception {
		try (Statement statement = connection.createStatement()) {
			// Rows go in out of key order, with a NULL address and angle brackets, to test
			// ordering, null output and escaping.
			statement.executeUpdate("INSERT INTO Location VALUES (90011, 'Hull', 'QC', NULL, 'J8X 1A1'),"
					+ " (9002, 'Ajax', 'ON', '1 <Main> St', 'L1S 1A1'), (90010, 'Banff', 'AB', '2 Elk St', 'T1L 1A1')");
		}
		Print.main(new String[0]);
		String html = PrintTest.report();
		assertTrue(html.contains("<h2>Location report</h2>"));
		assertTrue(html.contains("<th>LocationID</th>\n<th>City</th>\n<th>Province</th>\n<th>Address</th>\n<th>Postal Code</th>"));
		assertTrue(html.contains("<td><div>9002</div></td>\n<td><div>Ajax</div></td>\n<td><div>ON</div></td>\n<td><div>1 &lt;Main&gt; St</div></td>"));
		// A NULL column is expected to appear as the text null.
		assertTrue(html.contains("<td><div>Hull</div></td>\n<td><div>QC</div></td>\n<td><div>null</div></td>"));
		// Keys 9002, 90010 and 90011 sort numerically as Ajax, Banff, Hull, but as text "90010" <
		// "90011" < "9002", so this check fails if the rows are ordered as strings or by
		// insertion.
		int ajax = html.indexOf("Ajax"), banff = html.indexOf("Banff"), hull = html.indexOf("Hull");
		assertTrue(ajax < banff && banff < hull);
	}
	
	@Test
	public void missingTableGivesTheHeaderRowOnly() throws Exception {
		Print.generateReport("NoSuchTable", "NoSuchKey", PrintTest.COLUMNS, "Missing report");
		String html = PrintTest.report();
		assertTrue(html.contains("<h2>Missing report</h2>"));
		// Only the header row is expected when the table cannot be read.
		assertEquals(1, PrintTest.count(html, "<tr"));
	}
}
