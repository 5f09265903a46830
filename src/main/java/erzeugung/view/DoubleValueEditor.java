/*
 * Edits Double cells as text. It fills the field from the cell value, and the controller's
 * checkDoubleValue decides validity, so input is accepted by the same parser the model uses.
 */
package erzeugung.view;

import common.localisation.Localisation;

import java.awt.Component;

import javax.swing.JTable;

import matrixTool_v2.controller.AbstractCheckingController;

/**
 * The cell editor for Double valued tables. The edited text is handed on to the table model, which
 * parses it.
 */
public class DoubleValueEditor extends AbstractCheckingEditor {

	private AbstractCheckingController control;

	public DoubleValueEditor(AbstractCheckingController control) {
		super();
		this.control = control;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// A null cell (zones of a group differ) starts with an empty field.
		setText(value == null ? "" : Localisation.doubleToString((Double) value, -1));
		update();
		return this;
	}

	@Override
	protected boolean isValidValue() {
		// An empty field is invalid, so stopping the edit cannot clear a cell.
		if (getText().length() == 0) return false;
		try {
			control.checkDoubleValue(getText());
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
