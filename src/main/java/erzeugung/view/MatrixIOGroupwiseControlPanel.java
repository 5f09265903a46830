package erzeugung.view;

import erzeugung.controller.IMatrixIOGroupwiseController;

import java.awt.event.ActionEvent;

import javax.swing.JFileChooser;

/**
 * Provides a simple class to do import / export from a matrix, 
 * also in group view.
 */
public class MatrixIOGroupwiseControlPanel extends AbstractIOControlPanel {
	private IMatrixIOGroupwiseController control;
	private AbstractFilteredIDAwareTableModel ga;

	/**
	 * General constructor for this class.
	 * 
	 * @param control - the controller
	 * @param ga - the assigned datamodel
	 */
	public MatrixIOGroupwiseControlPanel(
			IMatrixIOGroupwiseController control,
			AbstractFilteredIDAwareTableModel ga) {
		super();
		this.control = control;
		this.ga = ga;
	}

	/**
	 * triggers the import / export and notifies the controller to handle 
	 * the request
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// A load needs only the path, but a store also gets the table model to read its data from.
		if (e.getSource()==loadFileButton) {
			JFileChooser fc=new JFileChooser();
			int ret = fc.showOpenDialog(this);
			if (ret==JFileChooser.APPROVE_OPTION) {
				// The group view state at the moment of confirming decides whether the groupwise
				// or the plain format is used.
				if (ga.isViewGroupsSet())
					control.loadGroupwiseFile(fc.getSelectedFile().getAbsolutePath());
				else
					control.loadFile(fc.getSelectedFile().getAbsolutePath());
			}
		}
		if (e.getSource()==storeFileButton) {
			JFileChooser fc=new JFileChooser();
			int ret = fc.showSaveDialog(this);
			if (ret==JFileChooser.APPROVE_OPTION) {
				if (ga.isViewGroupsSet())
					control.storeGroupwiseFile(
							fc.getSelectedFile().getAbsolutePath(), 
							ga);
				else
					control.storeFile(fc.getSelectedFile().getAbsolutePath(), 
							ga);
			}
		}
	}

}
