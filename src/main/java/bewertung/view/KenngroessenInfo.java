/*
 * Panel with a fixed hint: computing parameter matrices needs a local Visum install, and the ID
 * column is locked.
 */
package bewertung.view;

import javax.swing.JPanel;
import javax.swing.JTextArea;

public class KenngroessenInfo extends JPanel {

	private static final String info = "- visum 11 muss lokal inst. sein, wenn erst noch kenngr-matrizen\n  gerechnet werden sollen\n" +
			"- NICHT editierbare spalten: ID";
	
	public KenngroessenInfo()
	{
		this.add(new JTextArea(info, 5, 70));
	}
}
