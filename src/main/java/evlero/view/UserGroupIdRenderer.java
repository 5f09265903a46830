package evlero.view;

import common.compatibility.CompatibilityException;
import common.inputChecking.CompatibilityChecker;

/**
 * Cell renderer for compound IDs in the userGroup table. Will render values for
 * both columns(source,sink).
 * 
 *
 */
public class UserGroupIdRenderer extends AbstractIdRenderer {

	/**
	 * Constructor.
	 * 
	 * @param checker
	 *            checker of column compatibilities
	 */
	public UserGroupIdRenderer(CompatibilityChecker checker) {
		// The compatibility method below is empty, so these cells are never marked. Invalid pairs
		// are reported by UserGroupIdEditor.
		this.checker = checker;
		// IDs are right-aligned in both columns.
		this.setHorizontalAlignment(RIGHT);
	}

	/**
	 * @throws CompatibilityException
	 * 
	 *             always compatible (will be checked by editor)
	 */
	@Override
	protected void isIdCompatible(String id) throws CompatibilityException {

	}

}
