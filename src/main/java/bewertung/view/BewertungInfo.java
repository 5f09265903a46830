/*
 * Panel showing a fixed hint on which scoring-table column is editable.
 */
package bewertung.view;

import javax.swing.JPanel;
import javax.swing.JTextArea;

public class BewertungInfo extends JPanel {

	private static final String info = "- editierbare spalten: Bew-Fkt.";
	
	public BewertungInfo()
	{
		this.add(new JTextArea(info, 5, 70));
	}
}
