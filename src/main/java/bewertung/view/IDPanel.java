/*
 * A Swing panel that only keeps the id it was built with and hands it back unchanged.
 */
package bewertung.view;

import javax.swing.JPanel;

/**
 * Tab panel that carries the id of the user group whose table it shows.
 */
public class IDPanel extends JPanel {
	private Integer id;
	
	public IDPanel(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}
}
