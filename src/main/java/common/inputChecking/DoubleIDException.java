/*
 * A checked exception with only a message, thrown when an entered id is already in use.
 */
package common.inputChecking;

/**
 * Thrown when an id, prefix or id pair is already taken; the message says which.
 */
public class DoubleIDException extends Exception {

	private static final long serialVersionUID = 1L;

	public DoubleIDException(String message) {
		super(message);
	}
}
