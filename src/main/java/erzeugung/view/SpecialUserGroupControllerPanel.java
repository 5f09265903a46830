package erzeugung.view;

import erzeugung.controller.IUserGroupProfile;
import erzeugung.controller.UserGroupController;
import erzeugung.controller.WASUserGroupProfile;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * This class is used to instantiate a JPanel which lets the user select an UserGroup profile
 * (e.g. WAS) that is inserted into the Extended Matrix
 * @todo needs an extension if new User Group profiles are added
 *
 */
public class SpecialUserGroupControllerPanel extends JPanel implements ActionListener {

	/**
	 * The IController, which is called if the user selects an profile
	 */
	private UserGroupController control;
	
	/**
	 * The list of profiles.
	 * Hard coded for the moment and only initialized with one profile (WAS)
	 * @todo "special casing"
	 */
	private JComboBox profiles;
	
	/**
	 * Constructor that creates the panel.
	 * 
	 * @param control The controller that is called if the combo box changes it's selection
	 */
	public SpecialUserGroupControllerPanel(final UserGroupController control){
		this.control = control;
		// The combo box selects its only profile as soon as it is built, and the listener is
		// attached only afterwards, so constructing the panel never calls the controller.
		profiles = new JComboBox(new IUserGroupProfile[] {new WASUserGroupProfile()});
		profiles.addActionListener(this);
		setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
		add(profiles);
	}
	
	/**
	 * Called if the selected item of the combo box changes or was changed. 
	 * Calls the controller to add the selected profile to the Ext. Matrix and deletes the current user groups.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == profiles) {
			// Existing user groups are cleared before the chosen profile is added, so selecting a
			// profile replaces the current groups instead of merging with them.
			control.delAllLines();
			control.addProfile((IUserGroupProfile) profiles.getSelectedItem());
		}
	}
}
