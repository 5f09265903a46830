package evlero.view;

import common.compatibility.CompatibilityException;
import common.inputChecking.CompatibilityChecker;
import common.inputChecking.DoubleIDException;
import common.inputChecking.IDChecker;

import erzeugung.view.InvalidValueException;

/**
 * Cell editor for IDs in vsys table. ID must be unique and all characters
 * should be compatible fo visum edp.
 * 
 *
 */
public class VsysIdEditor extends AbstractIdEditor {

	/**
	 * Constructor.
	 * 
	 * @param compCheck
	 *            checker of column compatibilities
	 * @param idCheck
	 *            checker of ID uniqueness
	 */
	public VsysIdEditor(CompatibilityChecker compCheck, IDChecker idCheck) {
		super(compCheck, idCheck);
	}

	/**
	 * @throws InvalidValueException
	 *             if vsysID is not unique
	 */
	@Override
	protected void isValidId() throws InvalidValueException {
		try {
			// A taken ID makes the value invalid, and the checker's message is passed on.
			idCheck.vsysExists(getText());
		} catch (DoubleIDException e) {
			throw new InvalidValueException(e.getMessage());
		}
	}

	/**
	 * @throws ProblematicValueException
	 *             iff vsysID doesn't conform to visum specifications regarding
	 *             compaibility
	 */
	@Override
	protected void isProblematicId() throws ProblematicValueException {
		try {
			// Characters that do not suit Visum are reported as problematic, not invalid, and the
			// check message is kept.
			compCheck.checkValueCompatible(this.getText());
		} catch (CompatibilityException e) {
			throw new ProblematicValueException(e.getMessage());
		}
	}

}
