/*
 * Draws a double[] cell as right-aligned localised numbers with dec decimals, separated by three
 * spaces.
 */
package evlero.view;

import common.localisation.Localisation;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class ParamRenderer extends DefaultTableCellRenderer {

	private int dec;

	public ParamRenderer(int dec) {
		super();
		setHorizontalAlignment(SwingConstants.RIGHT);
		this.dec = dec;
	}

	/**
	 * Shows a double[] value as localised numbers separated by spaces
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		String s = "";
		double[] da = (double[])value;
		// A null value gives an empty cell; separators go only between values, never after the
		// last one.
		if (value != null) {
			for (int i=0;i<da.length;i++) {
				s = s + Localisation.doubleToString(da[i], dec);
				if (i<da.length-1) s = s+"   ";
			}
		}

		// The built string goes to the default renderer, so its usual selection and focus
		// colouring still apply.
		return super.getTableCellRendererComponent(table, s, isSelected, hasFocus, row, column);
	}

}
