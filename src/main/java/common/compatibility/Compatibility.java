package common.compatibility;

/**
 * A set of rules an id must follow to be usable elsewhere (in the files, in Visum).
 */
public interface Compatibility {

	/**
	 * @param id the id
	 * @return true if the id contains no forbidden character
	 * @throws CompatibilityException with a German message naming the problem
	 */
	boolean checkForInvalidIDChars(String id) throws CompatibilityException;

	/**
	 * @param id the id
	 * @return true if the id is not too long
	 * @throws CompatibilityException with a German message naming the problem
	 */
	boolean checkForMaxIDLength(String id) throws CompatibilityException;
}
