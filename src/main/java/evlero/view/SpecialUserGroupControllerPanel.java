package evlero.view;

import evlero.controller.UserGroupController;

import erzeugung.controller.IUserGroupProfile;
import erzeugung.controller.WASUserGroupProfile;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * Panel for special user group controlling(currently only for WAS specifics).
 * 
 *
 */
public class SpecialUserGroupControllerPanel extends JPanel implements
		ActionListener {

	/**
	 * controller for user groups
	 */
	private UserGroupController control;
	/**
	 * combo box
	 */
	@SuppressWarnings("rawtypes")
	private JComboBox profiles;

	/**
	 * Constructor.
	 * 
	 * @param control
	 *            the controller
	 */
	@SuppressWarnings("unchecked")
	public SpecialUserGroupControllerPanel(UserGroupController control) {
		this.control = control;
		// The only profile offered is the WAS profile.
		profiles = new JComboBox(new Object[] { new WASUserGroupProfile() });
		// The listener is added after the combo box is filled, so building the panel does not
		// replace the table.
		profiles.addActionListener(this);
		this.setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		this.add(profiles);
	}

	/**
	 * implementation of actionRerformed, add lines as given by the profile to
	 * the user group table after deleting the existing lines
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == profiles) {
			// Existing lines are deleted first, so the profile replaces the table contents instead
			// of adding to them.
			control.delAllLines();
			control.addProfile((IUserGroupProfile) profiles
					.getSelectedItem());
		}
	}
}
