/*
 * Builds a panel with three centred buttons (add a line, delete a line, delete all) stacked
 * vertically, captioned through localisation keys. The panel registers itself as listener on each
 * button, so a subclass's actionPerformed tells them apart by event source.
 */
package evlero.view;

import common.localisation.Localisation;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * generic control panel for tableaux-control, containing function buttons, 
 * but: without reference to the tableaux itself -> use only as abstract base for concrete
 * control panels
 * 
 *
 */
public abstract class AbstractStructureControlPanel extends JPanel implements ActionListener {
	protected JButton addButton;
	protected JButton delButton;
	protected JButton delAllButton;

	/**
	 * constructor
	 */
	public AbstractStructureControlPanel() {
		super ();
		this.setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
		
		// Buttons appear top to bottom in the order they are added, because the Y_AXIS BoxLayout
		// stacks them that way.
		addButton = new JButton (Localisation.getLocaleGuiTerm("ADD_LINE"));
		addButton.addActionListener(this);
		addButton.setAlignmentX(Component.CENTER_ALIGNMENT);
		add (addButton);
		
		delButton = new JButton (Localisation.getLocaleGuiTerm("DEL_LINE"));
		delButton.addActionListener(this);
		delButton.setAlignmentX(Component.CENTER_ALIGNMENT);
		add (delButton);
		
		delAllButton = new JButton (Localisation.getLocaleGuiTerm("DEL_ALL"));
		delAllButton.addActionListener(this);
		delAllButton.setAlignmentX(Component.CENTER_ALIGNMENT);
		add (delAllButton);
		

	}
	
	/**
	 * Subclasses compare e.getSource() with the protected button fields; those fields are set in
	 * this constructor, before a subclass constructor body runs.
	 */
	public abstract void actionPerformed(ActionEvent e);
}
