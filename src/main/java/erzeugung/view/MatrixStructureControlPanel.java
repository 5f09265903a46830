package erzeugung.view;

import erzeugung.controller.IMatrixStructureController;

import java.awt.event.ActionEvent;

/**
 * a simple panel containing buttons for a table: add a line, delete a line, delete all lines.
 */
public class MatrixStructureControlPanel extends AbstractStructureControlPanel {
	private IMatrixStructureController control;
	private ISelectionProvider sel;
	public MatrixStructureControlPanel(IMatrixStructureController control, ISelectionProvider sel) {
		this.control = control;
		this.sel = sel;
	}
	/**
	 * Reacts to the user events from the buttons.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Checked independently, so each button triggers only its own controller call.
		if (e.getSource()==addButton) {
			control.addEmptyLine();
		}
		if (e.getSource()==delButton) {
			// The codes come from the selection provider when the button is pressed, so only the
			// lines marked at that moment are deleted.
			control.delLineSet(sel.getMarkedLineCodes());
		}
		if (e.getSource()==delAllButton) {
			control.delAllLines();
		}
	}
}
