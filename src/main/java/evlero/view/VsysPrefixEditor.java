package evlero.view;

import common.inputChecking.DoubleIDException;
import common.inputChecking.IDChecker;

import erzeugung.view.InvalidValueException;

import java.awt.Component;

import javax.swing.JTable;

/**
 * class capsuleing the visual field of a vsys prefix cell for editing. Ensures
 * value is not empty and not used by another vsys prefix.
 * 
 *
 */
public class VsysPrefixEditor extends AbstractCheckingEditor {

	private IDChecker idCheck;
	/**
	 * currentValue
	 */
	private String currValue;
	/**
	 * currentRow
	 */
	private int currRow;
	/**
	 * currentColumn
	 */
	private int currCol;
	/**
	 * current table
	 */
	private JTable currTable;

	/**
	 * Constructor.
	 * 
	 * @param idCheck
	 *            checker of id uniqueness
	 */
	public VsysPrefixEditor(IDChecker idCheck) {
		super();
		this.idCheck = idCheck;
	}

	/**
	 * return the editing component
	 */
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		boolean isTableNull = true;
		if (value == null) {
			this.setText("");
		} else {
			this.setText(value.toString());
		}
		// The value at editing start is kept, so an unchanged value is accepted and the cell's own
		// prefix is not counted as a duplicate.
		currValue = this.getText();
		this.update();
		currRow = row;
		currCol = column;
		currTable = table;
		if (table != null) {
			isTableNull = false;
		}
		return this;
	}

	/**
	 * prefixes are never problematic
	 * 
	 * @see AbstractCheckingEditor#isProblematicValue()
	 */
	@Override
	protected boolean isProblematicValue() throws ProblematicValueException {
		return false;
	}

	/**
	 * Checks for null or empty values and duplicate IDs
	 * 
	 * @see AbstractCheckingEditor#isValidValue()
	 */
	@Override
	protected boolean isValidValue() throws InvalidValueException {
		// Null or empty text is always rejected by this editor, even if the cell was empty before.
		if(this.getText()!=null && this.getText().length()!=0){
			// An unchanged value is accepted without a duplicate check.
			if(this.getText().equals(currValue)){
				System.out.println(true);
				return true;
			}
			try {
				// currValue is passed so the prefix being edited is left out of the duplicate
				// search.
				idCheck.vsysPrefixExistsElsewhere(this.getText(), currValue);
			} catch (DoubleIDException e) {
				throw new InvalidValueException(e.getMessage());
			}
			return true;
		}else{
			throw new InvalidValueException("an empty prefix is not valid, except when fresh initialised");
		}
	}

}
