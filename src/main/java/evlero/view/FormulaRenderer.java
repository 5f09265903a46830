/*
 * Draws a cell value as a LaTeX formula icon rendered with jlatexmath, in the cell's foreground
 * colour. The row is made taller when the formula needs it. Values that fail to parse show as
 * plain text, and null or the localised UNDEFINED term show as the superclass renders them.
 */
package evlero.view;

import common.localisation.Localisation;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import org.scilab.forge.jlatexmath.TeXConstants;
import org.scilab.forge.jlatexmath.TeXFormula;
import org.scilab.forge.jlatexmath.TeXIcon;

/**
 * Shows an evaluation function's LaTeX term as a formula. Text that is no formula, such as the
 * UNDEFINED term, is shown as it is.
 */
public class FormulaRenderer extends DefaultTableCellRenderer {

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// The renderer is reused for every cell, so the icon from the previous cell is removed
		// first.
		setIcon(null);
		if (value == null || value.equals(Localisation.getLocaleGuiTerm("UNDEFINED")))
			return this;
		try {
			TeXIcon icon = new TeXFormula(value.toString()).createTeXIcon(TeXConstants.STYLE_DISPLAY, 18);
			icon.setForeground(getForeground());
			// The text is cleared so that only the icon shows.
			setText(null);
			setIcon(icon);
			// The row grows to the formula's height; it is set only when it differs, since
			// setting it repaints the table.
			int h = Math.max(table.getRowHeight(), icon.getIconHeight() + 4);
			if (table.getRowHeight(row) != h)
				table.setRowHeight(row, h);
		} catch (RuntimeException e) {
			// A RuntimeException, such as a parse failure, leaves the value shown as text.
			setText(value.toString());
		}
		return this;
	}
}
