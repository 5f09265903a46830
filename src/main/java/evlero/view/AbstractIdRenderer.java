/*
 * Renders an id cell as a right-aligned text field: a null or empty id turns it red, and an id the
 * subclass check rejects turns it orange with the check's message as tooltip. isValueProblematic
 * runs the same check but rethrows the failure as a ProblematicValueException.
 */
package evlero.view;

import common.compatibility.CompatibilityException;
import common.inputChecking.CompatibilityChecker;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;

public abstract class AbstractIdRenderer extends AbstractCheckingRenderer {

	/**
	 * compatibilitychecker to validate usergroups/skims -> setname
	 */
	protected CompatibilityChecker checker;
	
	
	protected abstract void isIdCompatible (String st) throws CompatibilityException;

	protected void isValueProblematic(String st) throws ProblematicValueException {
		try {
			isIdCompatible(st);
		} catch (CompatibilityException e) {
			throw new ProblematicValueException (e.getMessage());
		}
	}
	
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		if (hasFocus) {
			setBorder (BorderFactory.createLineBorder(Color.BLACK, 1));
		} else {
			setBorder(null);
		}
		// JTable reuses one renderer for every cell, so colour and tooltip are reset on each call;
		// otherwise a previous cell's red, orange or message would carry over.
		setBackground(Color.WHITE);
		setToolTipText(null);
		setText((String)value);
		try {
			// The cast above requires value to be a String or null; any other type throws
			// ClassCastException.
			if (value == null || ((String)value).length()==0) {
				setBackground(Color.RED);
			} else isIdCompatible((String)value);
		} catch (CompatibilityException e) {
			setToolTipText(e.getMessage());
			setBackground(Color.ORANGE);
		}
		
		return this;
	}
}
