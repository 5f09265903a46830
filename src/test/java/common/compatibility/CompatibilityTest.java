/*
 * Runs each id through the character and length checks of every Compatibility. A plain numeric id
 * must pass; ids with a separator, a comment sign, whitespace or ten characters must raise
 * CompatibilityException with a message starting "Die ID".
 */
package common.compatibility;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class CompatibilityTest {

	private static void check(String id) throws CompatibilityException {
		for (Compatibility c : CompatibilityFactory.getCompatibilities()) {
			c.checkForInvalidIDChars(id);
			c.checkForMaxIDLength(id);
		}
	}

	@Test
	public void acceptsPlainIdAndRefusesIdsThatBreakFilesOrAreTooLong() throws CompatibilityException {
		check("1042");
		for (String bad : new String[] { "1;2", "#1", "a b", "a\tb", "1234567890" }) {
			try {
				check(bad);
				fail("accepted: '" + bad + "'");
			} catch (CompatibilityException e) {
				assertTrue(e.getMessage().startsWith("Die ID"));
			}
		}
	}
}
