/*
 * Main window that collects view panels as tabs and shows them in one frame; closing it exits the
 * program.
 */
package verteilung.view;

import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.UnsupportedLookAndFeelException;

public class Gui extends JFrame{

	private JTabbedPane tabbing;
	
	public Gui(String name){
		super(name);
		setSize(600, 300);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		tabbing = new JTabbedPane();
		
	}

	public void addView(JPanel view, String name){
		tabbing.add(view, name);
	}
	
	public void createAndShowGUI() throws ClassNotFoundException, InstantiationException, IllegalAccessException, UnsupportedLookAndFeelException, IOException
	{
	    // The tab pane enters the frame only here, so the frame shows no tabs until this is
	    // called.
	    getContentPane().add(tabbing);

	    setVisible(true);
	}
}
