package evlero.view;

import common.inputChecking.CompatibilityChecker;
import common.inputChecking.IDChecker;

import erzeugung.view.InvalidValueException;

import java.awt.Component;

import javax.swing.JTable;

/**
 * generic id editor extending the abstract view editor. uses its
 * own isProblemValue method always returning false (no problematic values) and
 * only care about valid ids. It possesses a compatiblity Checker and an ID checker
 * for verifying with respect to the current model.
 * Has the remembered content of the (edited) textfield to avoid permanent reidentification 
 * or problem-message. -> use only as abstract base for real editors.
 * 
 *
 */
public abstract class AbstractIdEditor extends AbstractCheckingEditor {

	/**
	 * the currently editet value - saved to avoid permanent refetching + 
	 * illegal statusmessages during edit and only log more problem after editing
	 */
	protected String currValue;
	/**
	 * compatibilitychecker to validate usergroups/skims -> setname
	 */
	protected CompatibilityChecker compCheck;
	/**
	 * checks wether a currently picked id can already exist in context (rows/cols!)
	 */
	protected IDChecker idCheck;
	/**
	 * the current row index
	 */
	protected int currRow;
	/**
	 * the current col index
	 */
	protected int currCol;
	/**
	 * the current table it edits
	 */
	protected JTable currTable;
	
	public AbstractIdEditor (CompatibilityChecker compCheck, IDChecker idCheck) {
		super();
		this.compCheck = compCheck;
		this.idCheck = idCheck;
	}
	
	
	/**
	 * sets up the editor.
	 * @param table the reference table
	 * @param row, column the position that is edited
	 * @param value string value of the cell
	 * 
	 */
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
			int row, int column) {
		currRow = row;
		currCol = column;
		currTable = table;
		// A null cell becomes empty text, which isValidValue rejects, so the editor opens red.
		if (value == null) {
			setText("");
		} else {
		setText(value.toString());
		}
		// Snapshot of the text at edit start. Unchanged text later skips isValidId, so the cell's
		// existing id is not re-checked.
		currValue = getText();
		// Colours the field right away for the loaded value, before any keystroke.
		update ();
		return this;
	}
	
	protected abstract void isValidId () throws InvalidValueException;
	protected abstract void isProblematicId () throws ProblematicValueException;
	
	
	
	@Override
	protected boolean isProblematicValue() throws ProblematicValueException {
		// Problems are reported only by the thrown exception. The return value is always false.
		isProblematicId();
		/**
		 * real problems are listed/logged after update-Edit, only in bold hints, no 
		 * warnings hierarchy in the case of the id - always problematic, otherwise not valid.
		 */
		return false;
	}

	@Override
	protected boolean isValidValue () throws InvalidValueException {
		// always valid (for not manipulated input/currValue)
		if (getText() == null || getText().length()==0) throw new InvalidValueException("an empty ID is not valid, except when fresh initialised");
		if (getText().equals(currValue)) {
			return true;
		} else {
			// isValidId reports invalid ids only by throwing. Returning normally means the id is
			// accepted.
			isValidId();
		}
		return true;
	}
	
}
