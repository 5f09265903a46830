package evlero.view;

import common.localisation.Localisation;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * generic control panel for tableaux io, containing function access buttons,
 * but: without reference to the tableaux iself -> use only as abstract base for concrete
 * control panels
 * 
 *
 */
public abstract class AbstractIOControlPanel extends JPanel implements ActionListener {
	protected JButton loadFileButton;
	protected JButton storeFileButton;
	/**
	 * Left null here. Concrete panels must assign it in their constructor before any button can
	 * fire.
	 */
	protected AbstractFilteredIDAwareTableModel ga;

	/**
	 * constructor
	 */
	public AbstractIOControlPanel() {
		super ();
		setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
		
		loadFileButton = new JButton (Localisation.getLocaleGuiTerm("LOAD_TBL"));
		// Both buttons report to this panel. Subclasses tell them apart in actionPerformed by
		// comparing the event source.
		loadFileButton.addActionListener(this);
		// Centres the button within the vertical BoxLayout column.
		loadFileButton.setAlignmentX(Component.CENTER_ALIGNMENT);
		add (loadFileButton);
		
		storeFileButton = new JButton (Localisation.getLocaleGuiTerm("STORE_TBL"));
		storeFileButton.addActionListener(this);
		storeFileButton.setAlignmentX(Component.CENTER_ALIGNMENT);
		add (storeFileButton);
	}
	public abstract void actionPerformed(ActionEvent e);
}
