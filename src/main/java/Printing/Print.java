package Printing;

import dbconnector.database.DBConnector;

import java.awt.Desktop;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Scanner;

import javax.swing.JOptionPane;

public class Print {
	
	public static void main(String[] args) throws FileNotFoundException {
		new DBConnector();
		generateAndPrintReport("Location", "LocationID", new String[] {"LocationID", "City", "Province", "Address", "Postal Code"}, "Location report", true);
		
	}
	
	/**
	 * Writes an HTML table report using html/header.html and html/footer.html from the working
	 * directory. Throws FileNotFoundException if either template is missing.
	 */
	public static void generateReport(String[][] data, String[] columnNames, String title) throws FileNotFoundException {
		File header = new File("html/header.html");
		File footer = new File("html/footer.html");
		
		Scanner scanner = new Scanner(header);
		String head = "";
		String foot = "";
		while(scanner.hasNextLine()){
			// Line breaks are rebuilt with "\n" whatever the original line endings were.
			head += scanner.nextLine() + "\n";
		}
		scanner.close();
		
		scanner = new Scanner(footer);
		
		while(scanner.hasNextLine()){
			foot += scanner.nextLine() + "\n";
		}
		
		scanner.close();
		
		File reportFile = new File("report.html");
		// The report always goes to report.html in the working directory and replaces any earlier
		// report. printPage and PrintPreview read the same path.
		PrintWriter writer= new PrintWriter(reportFile);
		writer.println(head);
		// The title and column names are written without escaping, unlike the cell values, so
		// markup in them is kept as markup.
		writer.println("<h2>" + title + "</h2>");
		
		DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		Date date = new Date();
		writer.println("<h3>" + dateFormat.format(date) + "</h3>");
		writer.println("<div class='CSSTableGenerator'>");
		writer.println("<table>");
		writer.println("<tr style='height: 25px;'>");
		for (int j = 0; j < columnNames.length; j++){
			writer.println("<th>" + columnNames[j] + "</th>");
		}
		writer.println("</tr>");
		// A null data array gives a table with only the header row.
		for (int i = 0; data != null && i < data.length; i++){
			writer.println("<tr style='height: 25px;'>");
			// Every row is read up to the width of the first row, so all rows must have at least
			// that many cells or this throws ArrayIndexOutOfBoundsException. Headers and cells are
			// not matched in count.
			for (int j = 0; j < data[0].length; j++){
				writer.println("<td><div>" + escapeHtml(data[i][j]) + "</div></td>");
			}
			writer.println("</tr>");
		}
		writer.print(foot);
		writer.close();
	}

	// Cell values come from the database and are shown in a web view, so markup characters are escaped
	private static String escapeHtml(String value) {
		// A null cell is written as the literal text "null", not as an empty cell.
		if (value == null) {
			return "null";
		}
		return value.replace("&", "&amp;")
				.replace("<", "&lt;")
				.replace(">", "&gt;")
				.replace("\"", "&quot;")
				.replace("'", "&#39;");
	}

	public static void generateReport(String table, String primaryKey, String[] columnNames, String title) throws FileNotFoundException {
		
		DBConnector db = new DBConnector();
		String[][] data = db.getAllRows(table, primaryKey);

		generateReport(data, columnNames, title);
	}

	public static void printPage(boolean preview) throws FileNotFoundException {
		File f = new File("report.html");
		if(Desktop.isDesktopSupported()) {
		    Desktop desktop = Desktop.getDesktop();
		    // When the platform cannot print, nothing happens and nothing is shown. This is also
		    // true for the preview path.
		    if(desktop.isSupported(Desktop.Action.PRINT)) {
		        try {
		        	if(preview){
		        		// The path starts with a slash because PrintPreview appends it to the
		        		// working directory.
		        		new PrintPreview("/report.html");
		        	}else{
		        		desktop.print(f);
		        	}
		        } catch (IOException e) {
		        	JOptionPane.showMessageDialog(null, "No printer found");
		            e.printStackTrace();
		        }
		    }
		}
	}
	
	/**
	 * This method will generate a list of table-format records and print them.
	 * 
	 * @param table the database table to select records from
	 * @param primaryKey the primary key column of the table
	 * @param columnNames the heading of each table column
	 * @param title the title of the report
	 * @param preview whether to show a print preview window before sending the job to the printer
	 * @throws FileNotFoundException
	 */
	public static void generateAndPrintReport(String table, String primaryKey, String[] columnNames, String title, boolean preview) throws FileNotFoundException {
		// The report file has to be written before printPage reads it.
		generateReport(table, primaryKey, columnNames, title);
		printPage(preview);
	}
	
	/**
	 * This method will generate a list of table-format records and print them.
	 * 
	 * @param data the two dimensional array with the row data
	 * @param columnNames the heading of each table column
	 * @param title the title of the report
	 * @param preview whether to show a print preview window before sending the job to the printer
	 * @throws FileNotFoundException
	 */
	public static void generateAndPrintReport(String[][] data, String[] columnNames, String title, boolean preview) throws FileNotFoundException {
		generateReport(data, columnNames, title);
		printPage(preview);
	}
}
