package erzeugung.view;

import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Represents the general class which builds up the main gui.
 */
public class Gui extends JFrame {
	private JTabbedPane tabbing;
	
	/**
	 * General Constructor
	 * @param name
	 */
	public Gui(String name) {
		super(name);
		/** 
		 * TODO: the screen resolution should be determined and a fitting window
		 * size should be chosen.
		 */
		setSize(1000,600);
		// Closing this window ends the whole JVM, not just the frame.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		tabbing=new JTabbedPane();
		getContentPane().add(tabbing);
	}
	
	/**
	 * add a subpanel for a specific tab
	 * @param view
	 * @param name
	 */
	public void addView(JPanel view, String name) {
		// Tabs appear in the order the views are added.
		tabbing.add(view, name);
	}

	/**
	 * add a subpanel for a specific tab
	 * @param view
	 * @param name
	 */
	public void addView(JTabbedPane view, String name) {
		tabbing.add(view, name);
	}

	/**
	 * Shows the GUI.
	 * @throws IOException 
	 * @throws UnsupportedLookAndFeelException 
	 * @throws IllegalAccessException 
	 * @throws InstantiationException 
	 * @throws ClassNotFoundException 
	 */
	public  void createAndShowGUI() throws ClassNotFoundException, 
										InstantiationException, 
										IllegalAccessException, 
										UnsupportedLookAndFeelException, 
										IOException {
		// None of the declared exceptions is thrown by this body, but callers must still handle
		// them because they are declared.
		setVisible(true);
	}	
}
