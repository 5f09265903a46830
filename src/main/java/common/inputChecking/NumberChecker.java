/*
 * Validates typed numbers in two steps: a full German parse, then a count of the digits after the
 * comma.
 */
package common.inputChecking;

import common.localisation.Localisation;

import java.text.ParseException;

/**
 * Checks typed numbers; it accepts exactly what Localisation.stringToDouble parses.
 */
public class NumberChecker {

	/**
	 * @param maxDecimals the most decimal places allowed, or -1 for any number
	 * @throws ParseException if the text is no number or has more decimal places
	 */
	public void checkDoubleValue(String text, int maxDecimals) throws ParseException {
		Localisation.stringToDouble(text);
		int mark = text.indexOf(',');
		// E.g. "1,234" with maxDecimals 2: mark is 1 and 5 - 1 - 1 = 3 > 2, so it throws; text
		// without a comma always passes this step.
		if (maxDecimals >= 0 && mark >= 0 && text.length() - mark - 1 > maxDecimals)
			throw new ParseException("Höchstens " + maxDecimals + " Nachkommastellen: " + text, mark);
	}
}
