/*
 * Shows a maximized Swing window embedding a JavaFX WebView of a file under the working directory,
 * with a Print button below that calls Print.printPage(false). The WebView and engine are built on
 * the JavaFX thread through Platform.runLater, and loading is queued the same way afterwards, so
 * the engine exists before load runs.
 */
package Printing;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URL;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.scene.Scene;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class PrintPreview extends JFrame {

	private static final long serialVersionUID = 1L;
	
	JPanel panel;
	WebEngine engine;

	public static void main(String[] args) {
		new PrintPreview("/report.html");
	}
	/**
	 * Constructing a JFXPanel starts the JavaFX runtime, and this field initializer runs before
	 * the constructor body, so createScene's runLater has a running toolkit.
	 */
	private JFXPanel jfxPanel = new JFXPanel();
	private WebView view;
	
	JButton printButton;
	public PrintPreview(String url) {
		createScene();
		String path = System.getProperty("user.dir");
		path = path.replace("\\", "/");
		path += url;
		loadURL("file:///" + path);
		panel = new JPanel();
		panel.setLayout(new BorderLayout());
		this.add(panel);
		panel.add(jfxPanel,BorderLayout.CENTER);
		printButton = new JButton("Print");
		panel.add(printButton, BorderLayout.SOUTH);
		printButton.setSize(printButton.getWidth(), 50);
		printButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
                try {
					// Passing false prints report.html from disk directly rather than opening
					// another preview.
					Print.printPage(false);
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
				}

			}
		});
		
		setTitle("Print Preview");
		setExtendedState(MAXIMIZED_BOTH);
		this.setMinimumSize(new Dimension(1024, 600));
		this.pack();
		this.setVisible(true);
	}
	
	private void createScene() {     
            Platform.runLater(new Runnable() {     
                public void run() {
                    view = new WebView();     
                    engine = view.getEngine();
                    jfxPanel.setScene(new Scene(view));     
                }     
            });
    }
	
	public void loadURL(final String url) {     
        Platform.runLater(new Runnable() {     
                public void run() {     
                    String tmp = toURL(url);     
     
                    if (tmp == null) {     
                        tmp = toURL("http://" + url);     
                    }     
     
                    engine.load(tmp);     
                }     
         });     
    }    
	
	private static String toURL(String str) {     
        try {     
            return new URL(str).toExternalForm();     
        } catch (MalformedURLException exception) {     
          return null;     
        }     
    }

}
