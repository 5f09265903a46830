package evlero.view;

/**
 * Indicates, that Value is suspicious - either too big or weird.
 * If user is sure to set correct values, then ignore.
 */
public class ProblematicValueException extends Exception {
	/**
	 * ParamEditor never raises this; its isProblematicValue always returns false.
	 */
	public ProblematicValueException (String message) {
		super(message);
	}
}
