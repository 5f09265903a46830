package erzeugung.view;

/**
 * Thrown if a table cell contains a value that is not allowed to be edited into it.
 */
public class InvalidValueException extends Exception {
	/**
	 * A checked exception, so every caller must catch or declare it.
	 */
	public InvalidValueException(String string) {
		super(string);
	}
}
