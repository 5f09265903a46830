/*
 * Panel with a fixed hint: computing needs a project path, and the user-group column is editable.
 */
package bewertung.view;

import javax.swing.JPanel;
import javax.swing.JTextArea;

public class GlobalInfo extends JPanel {
	
	private static final String info = "- ohne projekt-pfad laesst sich keine bewertung rechnen\n"
		+"- editierbare spalten: Nutzergruppe" ;
	
	public GlobalInfo()
	{
		this.add(new JTextArea(info, 5, 70));
	}
}
