package evlero.view;

import common.compatibility.CompatibilityException;
import common.inputChecking.CompatibilityChecker;

/**
 * Cell renderer for vsys table. Displays id and on hover hints if incompatible
 * characters were found.
 * 
 *
 */
public class VsysIdRenderer extends AbstractIdRenderer {

	/**
	 * Constructor.
	 * 
	 * @param checker
	 *            checker of column compatibilities
	 */
	public VsysIdRenderer(CompatibilityChecker checker) {
		// Cells are checked with the value-compatibility check of this checker.
		this.checker = checker;
	}

	/**
	 * @throws CompatibilityException
	 *             iff vsysID doesn't conform to visum specifications regarding
	 *             compatibility.
	 */
	@Override
	protected void isIdCompatible(String id) throws CompatibilityException {
		// A failing check is left to AbstractIdRenderer through the thrown CompatibilityException.
		checker.checkValueCompatible(id);
	}

}
