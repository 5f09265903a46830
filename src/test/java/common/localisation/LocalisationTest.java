/*
 * Pins Localisation's German number handling. Parsing accepts a comma as the decimal separator
 * only when the whole text is a number. Formatting rounds to the given number of decimals, or
 * keeps every digit with -1, and turns null into an empty string. GUI terms used as file headers
 * must exist, differ within one file and contain neither ";" nor "#", the separator and comment
 * sign of those files.
 */
package common.localisation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import java.text.ParseException;

import org.junit.Test;

public class LocalisationTest {

	@Test
	public void parsesGermanNumbers() throws ParseException {
		assertEquals(1.5, Localisation.stringToDouble("1,5"), 0.0);
		assertEquals(-0.25, Localisation.stringToDouble("-0,25"), 0.0);
		assertEquals(1234.0, Localisation.stringToDouble("1234"), 0.0);
	}

	@Test
	public void refusesTextThatIsNotWhollyANumber() {
		// "1.5" would be 15 with German grouping; "1,5x" and "1.000,5" must not parse partly.
		for (String bad : new String[] { "1.5", "1,5x", "", "1.000,5", "abc", " 1,5" }) {
			try {
				Localisation.stringToDouble(bad);
				fail("accepted: '" + bad + "'");
			} catch (ParseException e) {
				// expected
			}
		}
	}

	@Test
	public void formatsRoundedUnroundedAndNull() throws ParseException {
		// The tie 1.25 rounds up to "1,3", and trailing zeros are dropped, so 2.0 printed with
		// four decimals shows as "2".
		assertEquals("1,3", Localisation.doubleToString(1.25, 1));
		assertEquals("2", Localisation.doubleToString(2.0, 4));
		// With -1 the value is not rounded, and no thousands grouping appears.
		assertEquals("1234567,125", Localisation.doubleToString(1234567.125, -1));
		assertEquals("", Localisation.doubleToString(null, 2));
		// Unrounded text parses back to the same number, so editing a cell loses no digits.
		double d = 0.1 + 0.2;
		assertEquals(d, Localisation.stringToDouble(Localisation.doubleToString(d, -1)), 0.0);
	}

	@Test
	public void fileHeaderTermsAreUsableAndDistinctPerFile() {
		// An unknown key comes back unchanged, which is why each header term below must differ
		// from its key.
		assertEquals("NO_SUCH_KEY", Localisation.getLocaleGuiTerm("NO_SUCH_KEY"));
		// Groups of terms written together as headers of one attribute file.
		String[][] files = { { "ZONE", "ZONENAME", "ZONEGRP" }, { "USERGRP", "RSB_PROD", "RSB_ATT", "QZG_TYPE" },
				{ "VSYS", "VSYS_PRE", "VSYS_NAME" }, { "SKIM", "ACTIVE" },
				{ "VSYS", "SKIM_ABBREV", "FUNC", "PARAMS" } };
		for (String[] keys : files) {
			for (int i = 0; i < keys.length; i++) {
				String t = Localisation.getLocaleGuiTerm(keys[i]);
				assertNotEquals(keys[i], t);
				assertFalse(t, t.contains(";") || t.contains("#"));
				for (int j = 0; j < i; j++) {
					assertNotEquals(Localisation.getLocaleGuiTerm(keys[j]), t);
				}
			}
		}
	}
}
