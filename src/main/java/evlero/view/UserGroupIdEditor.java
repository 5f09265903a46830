package evlero.view;

import common.inputChecking.CompatibilityChecker;
import common.inputChecking.DoubleIDException;
import common.inputChecking.IDChecker;

import erzeugung.view.InvalidValueException;

/**
 * Cell editor for complex IDs in the user group table. Will modify values for
 * both columns(source,sink).
 * 
 */
public class UserGroupIdEditor extends AbstractIdEditor {

	/**
	 * Constructor.
	 * 
	 * @param compCheck
	 *            checker of column compatibilities
	 * @param idCheck
	 *            checker of ID uniqueness
	 */
	public UserGroupIdEditor(CompatibilityChecker compCheck, IDChecker idCheck) {
		super(compCheck, idCheck);
	}

	/**
	 * @throws InvalidValueException
	 *             if compound id already exists
	 */
	@Override
	protected void isValidId() throws InvalidValueException {
		try {
			// Uniqueness is checked on the (source, sink) pair. The edited column takes the typed
			// text, and the other column keeps its current value from the same row.
			if (currCol == 0) {
				idCheck.userGroupExists(this.getText(), (String) currTable
						.getValueAt(currRow, 1));
			} else {
				idCheck.userGroupExists(
						(String) currTable.getValueAt(currRow, 0), this
								.getText());
			}
		} catch (DoubleIDException e) {
			// The checker's message is replaced by a fixed one naming the pair.
			throw new InvalidValueException(
					"IDs (Source,Sink) must be unique for usergroups");
		}

	}

	/**
	 * always compatible
	 */
	@Override
	protected void isProblematicId() throws ProblematicValueException {
	}

}
