/*
 * Maps the add, delete and delete-all buttons to controller calls; deletion works on the line
 * codes that the selection provider reports as marked.
 */
package evlero.view;

import evlero.controller.IMatrixStructureController;

import java.awt.event.ActionEvent;

public class MatrixStructureControlPanel extends AbstractStructureControlPanel {

	private IMatrixStructureController control;

	private ISelectionProvider sel;

	public MatrixStructureControlPanel(IMatrixStructureController control, ISelectionProvider sel) {
		this.control = control;
		this.sel = sel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == addButton) {
			control.addEmptyLine();
		}

		if (e.getSource() == delButton) {
			// The marked codes are read at click time, and an empty set is passed on unchanged.
			control.delLineSet(sel.getMarkedLineCodes());
		}

		if (e.getSource() == delAllButton) {
			control.delAllLines();
		}

	}

}
