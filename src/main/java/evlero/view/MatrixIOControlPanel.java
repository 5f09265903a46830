/*
 * Handles the load and store buttons: a file dialog asks for a path, and the absolute path goes to
 * the matrix I/O controller. Storing also passes the table model ga. If the dialog is cancelled,
 * nothing happens.
 */
package evlero.view;

import evlero.controller.IMatrixIOController;

import java.awt.event.ActionEvent;

import javax.swing.JFileChooser;

public class MatrixIOControlPanel extends AbstractIOControlPanel {

	private IMatrixIOController control;

	public MatrixIOControlPanel(IMatrixIOController control, AbstractFilteredIDAwareTableModel ga) {
		this.control = control;
		// ga is not declared here, so this sets the superclass field.
		this.ga = ga;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == loadFileButton) {
			JFileChooser fc = new JFileChooser();
			int ret = fc.showOpenDialog(this);
            if (ret == JFileChooser.APPROVE_OPTION) {
				control.loadFile(fc.getSelectedFile().getAbsolutePath());
			}
		}

		if (e.getSource() == storeFileButton) {
			JFileChooser fc = new JFileChooser();
			int ret = fc.showSaveDialog(this);
            if (ret == JFileChooser.APPROVE_OPTION) {
				control.storeFile(fc.getSelectedFile().getAbsolutePath(), ga);
			}
		}
	}

}
