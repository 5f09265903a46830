package evlero.view;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;

/**
 * Renderer for vsys prefix cells. Checks and informs about empty prefixes.
 * 
 *
 */
public class VsysPrefixRenderer extends AbstractCheckingRenderer {

	/**
	 * Constructor.
	 */
	public VsysPrefixRenderer() {
	}

	/**
	 * returns the field for rendering
	 * 
	 * @see AbstractCheckingRenderer#getTableCellRendererComponent(JTable,
	 *      Object, boolean, boolean, int, int)
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// A black border marks the focused cell. Otherwise any border from an earlier cell is
		// removed.
		if (hasFocus)
			this.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1));
		else
			this.setBorder(null);
		// Swing reuses one renderer component for every cell, so background and tooltip are reset
		// each time.
		this.setBackground(Color.WHITE);
		this.setToolTipText(null);
		// The value must be a String or null. Any other type fails this cast.
		this.setText((String) value);
		// Empty or missing prefixes are shown in red.
		if (value == null || ((String) value).length() == 0) {
			this.setBackground(Color.RED);
		}
		return this;
	}

	/**
	 * will do nothing
	 * 
	 * @see AbstractCheckingRenderer#isValueProblematic(String)
	 */
	@Override
	protected void isValueProblematic(String id)
			throws ProblematicValueException {

	}

}
