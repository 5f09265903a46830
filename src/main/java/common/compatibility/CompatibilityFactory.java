/*
 * Supplies the rule sets an id is checked against; at present one stateless rule set for use in
 * files.
 */
package common.compatibility;

/**
 * Gives the Compatibilities every id must satisfy.
 */
public class CompatibilityFactory {

	/**
	 * Maximum length of an id; Visum zone numbers have at most 9 digits.
	 */
	public static final int MAX_ID_LENGTH = 9;

	/**
	 * Ids become keys and headers of ';'- or whitespace-separated files, and '#' starts a header
	 * line there.
	 */
	private static final Compatibility FILE_COMPATIBILITY = new Compatibility() {

		@Override
		public boolean checkForInvalidIDChars(String id) throws CompatibilityException {
			// Whitespace is found by comparing the id with itself stripped of every \s match, e.g.
			// "a b" becomes "ab" and fails; each check either returns true or throws, never false.
			if (id.contains(";") || id.contains("#") || !id.equals(id.replaceAll("\\s", ""))) {
				throw new CompatibilityException("Die ID darf weder ';' noch '#' noch Leerzeichen enthalten.");
			}
			return true;
		}

		@Override
		public boolean checkForMaxIDLength(String id) throws CompatibilityException {
			if (id.length() > MAX_ID_LENGTH) {
				throw new CompatibilityException("Die ID darf höchstens " + MAX_ID_LENGTH + " Zeichen lang sein.");
			}
			return true;
		}
	};

	public static Compatibility[] getCompatibilities() {
		// A new array per call, so a caller that changes it cannot alter the rules others see.
		return new Compatibility[] { FILE_COMPATIBILITY };
	}
}
