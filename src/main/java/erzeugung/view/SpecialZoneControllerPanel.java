package erzeugung.view;

import common.localisation.Localisation;

import erzeugung.controller.ZoneController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

/**
 * This class is used to create a JPanel with the Button that allows the user
 * to read in a Visum Zone file to refresh the zones and zone-groups
 * 
 */
public class SpecialZoneControllerPanel extends JPanel implements ActionListener {

	/**
	 * The Controller that is informed on the clicking of the button
	 */
	private ZoneController control;
	
	/**
	 * The Button that calls the controller to read in the zones
	 */
	private JButton zoneFromVisumButton;
	
	/**
	 * Constructor that creates and configures the JPanel
	 * 
	 * @param control The controller that is informed on the clicking of the button
	 */
	public SpecialZoneControllerPanel(final ZoneController control){
		this.control = control;
		setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
		zoneFromVisumButton = new JButton(Localisation.getLocaleGuiTerm("LOAD_ZONE_VISUM"));
		zoneFromVisumButton.addActionListener(this);
		zoneFromVisumButton.setAlignmentX(CENTER_ALIGNMENT);
		add(zoneFromVisumButton);
	}
	
	/**
	 * Called if the button is clicked -> refresh of zones and zone groups
	 */
	public void actionPerformed(ActionEvent e) {
		if(e.getSource() == zoneFromVisumButton) {
			// A new chooser is created on each click, so it does not remember the directory used
			// last time.
			JFileChooser fc = new JFileChooser();
	        int ret = fc.showOpenDialog(this);
	        // Cancel, closing the dialog or an error gives a value other than APPROVE_OPTION, so
	        // no file is read and the zones stay as they are.
	        if(ret == JFileChooser.APPROVE_OPTION) {
	        	// The controller receives the absolute path, so the result does not depend on the
	        	// working directory.
	        	control.readZonesFromVisumFile(fc.getSelectedFile().getAbsolutePath());
	        }
		}
	}
}
