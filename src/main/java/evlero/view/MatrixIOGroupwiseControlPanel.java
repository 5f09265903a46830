/*
 * Handles the load and store buttons through a file dialog, like MatrixIOControlPanel, but picks
 * between plain and groupwise controller calls. The choice depends on whether the table model
 * currently shows per-group views. If the dialog is cancelled, nothing happens.
 */
package evlero.view;

import evlero.controller.IMatrixIOGroupwiseController;

import java.awt.event.ActionEvent;

import javax.swing.JFileChooser;

public class MatrixIOGroupwiseControlPanel extends AbstractIOControlPanel {

	private IMatrixIOGroupwiseController control;

	private AbstractFilteredIDAwareTableModel ga;

	public MatrixIOGroupwiseControlPanel(IMatrixIOGroupwiseController control, AbstractFilteredIDAwareTableModel ga) {
		this.control = control;
		this.ga = ga;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == loadFileButton) {
			JFileChooser fc = new JFileChooser();
			int ret = fc.showOpenDialog(this);
            if (ret == JFileChooser.APPROVE_OPTION) {
            	// The view mode is read when the dialog is confirmed, so switching it between
            	// clicks changes the file format used.
            	if (ga.isViewGroupsSet()) {
            		control.loadGroupwiseFile(fc.getSelectedFile().getAbsolutePath());
            	}
            	else {
            		control.loadFile(fc.getSelectedFile().getAbsolutePath());
 			}
			}
		}

		if (e.getSource() == storeFileButton) {
			JFileChooser fc = new JFileChooser();
			int ret = fc.showSaveDialog(this);
            if (ret == JFileChooser.APPROVE_OPTION) {
            	// Storing hands ga to the controller in both branches, so the chosen format
            	// decides what is written from the table.
            	if (ga.isViewGroupsSet()) {
            		control.storeGroupwiseFile(fc.getSelectedFile().getAbsolutePath(), ga);
            	}
            	else {
            		control.storeFile(fc.getSelectedFile().getAbsolutePath(), ga);
            	}
			}
		}
	}

}
