/*
 * Formats Double cell values as text with a fixed number of decimal places and draws them
 * right-aligned. All other styling is left to DefaultTableCellRenderer.
 */
package erzeugung.view;

import common.localisation.Localisation;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders Double values right aligned with a fixed number of decimal places; null as an empty cell.
 */
public class DoubleValueRenderer extends DefaultTableCellRenderer {

	private int decPlaces;

	public DoubleValueRenderer(int decPlaces) {
		super();
		this.decPlaces = decPlaces;
		setHorizontalAlignment(SwingConstants.RIGHT);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// A value that is not a Double throws ClassCastException here.
		String text = value == null ? "" : Localisation.doubleToString((Double) value, decPlaces);
		// The text is passed to the superclass so that its selection and focus colours still
		// apply.
		return super.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, column);
	}
}
