/*
 * Checks that report.html wraps an escaped table between html/header.html and html/footer.html,
 * and that null data gives only the header row. It also holds the columns and the file-reading and
 * counting helpers that the other report tests use.
 */
package Printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class PrintTest {
	
	static final String[] COLUMNS = {"Name", "Note"};
	
	static String report() throws Exception {
		return Files.readString(Paths.get("report.html"));
	}
	
	static int count(String text, String part) {
		// The limit of -1 keeps trailing empty parts, so "a<trb<tr" splits into three parts and
		// counts 2.
		return text.split(part, -1).length - 1;
	}
	
	@Test
	public void rowsBecomeAnEscapedTableBetweenHeaderAndFooter() throws Exception {
		Print.generateAndPrintReport(new String[][] {{"Ann", "<b>&"}, {"Bob", null}}, COLUMNS, "Rows report", false);
		String html = report();
		assertTrue(html.startsWith(Files.readString(Paths.get("html/header.html"))));
		assertTrue(html.endsWith(Files.readString(Paths.get("html/footer.html"))));
		assertTrue(html.contains("<h2>Rows report</h2>"));
		assertTrue(html.contains("<th>Name</th>\n<th>Note</th>"));
		assertTrue(html.contains("<td><div>Ann</div></td>\n<td><div>&lt;b&gt;&amp;</div></td>\n</tr>\n<tr style='height: 25px;'>\n<td><div>Bob</div></td>\n<td><div>null</div></td>"));
		// This is one header row plus one row for each of the two data rows.
		assertEquals(3, count(html, "<tr"));
	}
	
	@Test
	public void nullDataGivesTheHeaderRowOnly() throws Exception {
		Print.generateReport((String[][]) null, COLUMNS, "Empty report");
		String html = report();
		assertTrue(html.contains("<th>Note</th>"));
		assertEquals(1, count(html, "<tr"));
	}
}
