/*
 * Writes a one-row report, opens it in PrintPreview, and polls the loaded page's text until it
 * holds the title and cell, then closes the window on the Swing thread.
 */
package Printing;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.FutureTask;

import javafx.application.Platform;
import javafx.concurrent.Worker;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class PrintPreviewTest {
	
	@Test
	public void windowShowsTheReport() throws Exception {
		Print.generateReport(new String[][] {{"Ann", "Preview cell"}}, PrintTest.COLUMNS, "Preview report");
		PrintPreview preview = new PrintPreview("/report.html");
		String text = "";
		// This allows up to 300 polls 100 ms apart, about 30 seconds.
		for (int i = 0; i < 300 && text.isEmpty(); i++) {
			Thread.sleep(100);
			// The engine is read on the JavaFX thread through runLater, and get blocks until that
			// read is done.
			FutureTask<String> read = new FutureTask<String>(() ->
					preview.engine.getLoadWorker().getState() == Worker.State.SUCCEEDED
							? preview.engine.getDocument().getDocumentElement().getTextContent() : "");
			Platform.runLater(read);
			text = read.get();
		}
		SwingUtilities.invokeAndWait(preview::dispose);
		assertTrue(text, text.contains("Preview report") && text.contains("Preview cell"));
	}
}
