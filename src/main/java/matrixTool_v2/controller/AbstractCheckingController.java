/*
 * Gives controllers a shared way to check numeric input and the number of decimal places views
 * show. Views check text with checkDoubleValue before it goes into the model. Subclasses must
 * implement clearZoneGroups.
 */
package matrixTool_v2.controller;

import common.localisation.Localisation;

import java.text.ParseException;
import java.util.Observable;

/**
 * Base of the controllers whose views check user input before it is put into the model.
 */
public abstract class AbstractCheckingController extends Observable {

	/**
	 * Number of decimal places the views show.
	 */
	private static final int DISPLAY_DEC_PLACES = 4;

	/**
	 * Accepts exactly what Localisation.stringToDouble accepts, since the model parses with it.
	 * @param text the text entered
	 * @throws ParseException if the text is not a number
	 */
	public void checkDoubleValue(String text) throws ParseException {
		// The parsed value is discarded; only the thrown ParseException matters.
		Localisation.stringToDouble(text);
	}

	public int getDisplayDecimalPlaces() {
		return DISPLAY_DEC_PLACES;
	}

	public abstract void clearZoneGroups();
}
