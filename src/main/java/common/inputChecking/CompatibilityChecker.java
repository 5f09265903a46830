/*
 * Runs each rule set's character check and then its length check on one value; the first broken
 * rule throws and stops the rest, and an empty value passes both.
 */
package common.inputChecking;

import common.compatibility.Compatibility;
import common.compatibility.CompatibilityException;
import common.compatibility.CompatibilityFactory;

/**
 * Checks ids against every configured Compatibility (Visum and the files).
 */
public class CompatibilityChecker {

	/**
	 * @throws CompatibilityException with the reason if the (non-empty) value breaks a rule
	 */
	public void checkValueCompatible(String value) throws CompatibilityException {
		for (Compatibility c : CompatibilityFactory.getCompatibilities()) {
			c.checkForInvalidIDChars(value);
			c.checkForMaxIDLength(value);
		}
	}
}
