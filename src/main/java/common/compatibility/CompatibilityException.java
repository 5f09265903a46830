/*
 * A checked exception with only a message, so every caller of a check must catch or declare it.
 */
package common.compatibility;

/**
 * Thrown when an id breaks the rules of a Compatibility; the message says why (German).
 */
public class CompatibilityException extends Exception {

	private static final long serialVersionUID = 1L;

	public CompatibilityException(String message) {
		super(message);
	}
}
