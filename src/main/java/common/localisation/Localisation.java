/*
 * Gives GUI texts from a resource bundle loaded once, and turns numbers into German text and back
 * with a comma as decimal mark and no grouping. A missing bundle is kept as null, and every lookup
 * then returns its key.
 */
package common.localisation;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.ParsePosition;
import java.math.RoundingMode;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Static access to the German GUI texts and the German number format (comma as the decimal
 * mark, no grouping). Needs no set-up call and never throws from getLocaleGuiTerm, since it is
 * used from static initialisers.
 */
public final class Localisation {

	private static final ResourceBundle TERMS = loadTerms();

	private Localisation() {
	}

	private static ResourceBundle loadTerms() {
		try {
			return ResourceBundle.getBundle("common.localisation.GuiTerms", Locale.ROOT);
		} catch (MissingResourceException e) {
			// Returning null instead of throwing keeps class loading alive; getLocaleGuiTerm
			// checks for the null.
			return null;
		}
	}

	/**
	 * Returns the German GUI text for a key; an unknown key returns the key itself.
	 * @param key the term's key, e.g. "ZONE"
	 * @return the text
	 */
	public static String getLocaleGuiTerm(String key) {
		if (TERMS == null || key == null || !TERMS.containsKey(key)) {
			return key;
		}
		return TERMS.getString(key);
	}

	/**
	 * A new format per call, because DecimalFormat is not thread safe.
	 */
	private static DecimalFormat format() {
		DecimalFormat f = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.GERMANY));
		// Without grouping, 1234.5 becomes "1234,5" rather than "1.234,5", and stringToDouble then
		// rejects a '.' as trailing text.
		f.setGroupingUsed(false);
		return f;
	}

	/**
	 * Formats a number for display.
	 * @param value the number; null gives ""
	 * @param decPlaces the maximum number of decimal places (rounded half up), -1 for unrounded
	 * @return the number in German format, without grouping or spaces
	 */
	public static String doubleToString(Double value, int decPlaces) {
		if (value == null) {
			return "";
		}
		DecimalFormat f = format();
		// DecimalFormat uses at most 340 fraction digits for a double, so -1 drops none; the
		// pattern "0" shows no trailing zeros, e.g. 2.0 gives "2" and 1.25 with 1 place gives
		// "1,3".
		f.setMaximumFractionDigits(decPlaces < 0 ? 340 : decPlaces);
		f.setRoundingMode(RoundingMode.HALF_UP);
		return f.format(value);
	}

	/**
	 * Parses a number in German format; the whole text must be a number.
	 * @param text e.g. "1,5"
	 * @return the number
	 * @throws ParseException if the text, or any part of it, is not a number
	 */
	public static double stringToDouble(String text) throws ParseException {
		ParsePosition pos = new ParsePosition(0);
		Number n = format().parse(text, pos);
		// The parse must reach the end, so "1,5x" stops at 3 of 4 and throws, and an empty text
		// yields no number; the offset is the parser's error index if set, else where it stopped.
		if (n == null || pos.getIndex() != text.length()) {
			throw new ParseException("Keine Zahl: " + text, pos.getErrorIndex() < 0 ? pos.getIndex() : pos.getErrorIndex());
		}
		return n.doubleValue();
	}
}
