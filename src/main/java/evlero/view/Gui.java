/*
 * Main window of 1000 by 600 pixels that shows each added view as one tab; closing it exits the
 * program. Tabs appear in the order addView is called, and createAndShowGUI only makes the frame
 * visible.
 */
package evlero.view;

import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.UnsupportedLookAndFeelException;

public class Gui extends JFrame {

	private JTabbedPane tabbing;

	public Gui(String name) {
		super(name);
		setSize(1000, 600);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		tabbing = new JTabbedPane();
		getContentPane().add(tabbing);

	}

	/**
	 * Both overloads add the view as a new tab titled with the given name, so a tabbed pane can be
	 * nested as a single tab.
	 */
	public void addView(JPanel view, String name) {
		tabbing.add(view, name);
	}

	public void addView(JTabbedPane view, String name) {
		tabbing.add(view, name);
	}

	/**
	 * Shows the GUI. For thread safety, this method should be
	 * invoked from the event-dispatching thread.
	 */
	public void createAndShowGUI() throws ClassNotFoundException,
			InstantiationException, IllegalAccessException,
			UnsupportedLookAndFeelException, IOException {

		setVisible(true);
	}

}
