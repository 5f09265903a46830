package evlero.view;

import evlero.controller.VsysController;

import common.localisation.Localisation;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

/**
 * Panel with button for special operations regarding the vsys table. Currently
 * only supports to load the information from a visum vsys file.
 * 
 *
 */
public class SpecialVsysControllerPanel extends JPanel implements
		ActionListener {

	private VsysController control;
	private JButton vsysFromVisumButton;

	/**
	 * Constructor.
	 * 
	 * @param control
	 *            the controller
	 */
	public SpecialVsysControllerPanel(VsysController control) {
		this.control = control;
		this.setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		this.vsysFromVisumButton = new JButton(
				Localisation.getLocaleGuiTerm("LOAD_VSYS_VISUM"));
		this.vsysFromVisumButton.addActionListener(this);
		vsysFromVisumButton.setAlignmentX(Component.CENTER_ALIGNMENT);
		this.add(vsysFromVisumButton);
	}

	/**
	 * implementation ActionListener
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == vsysFromVisumButton) {
			JFileChooser fc = new JFileChooser();
			// Only an approved choice triggers loading. Cancel or an error does nothing.
			int ret = fc.showOpenDialog(this);
			if (ret == JFileChooser.APPROVE_OPTION) {
				// The controller is given the absolute path of the selected file.
				control.readVsysFromVisumFile(fc.getSelectedFile()
						.getAbsolutePath());
			}
		}
	}

}
