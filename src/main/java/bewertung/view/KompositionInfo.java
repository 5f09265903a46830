/*
 * Panel with a fixed hint that only the composition-function column is editable.
 */
package bewertung.view;

import javax.swing.JPanel;
import javax.swing.JTextArea;

public class KompositionInfo extends JPanel {

	private static final String info = "- editierbare spalten: Komp-Fkt.";
	
	public KompositionInfo()
	{
		this.add(new JTextArea(info, 5, 70));
	}
}
