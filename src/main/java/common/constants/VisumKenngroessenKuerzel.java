/*
 * Maps lower-case Visum skim matrix abbreviations to German explanations in a static table that is
 * filled once when the class loads, before any lookup can run.
 */
package common.constants;

import java.util.HashMap;

/**
 * Explanations of the Visum skim matrix abbreviations (the file extensions of skim matrices).
 */
public class VisumKenngroessenKuerzel {

	/**
	 * Keys are all lower case and HashMap lookup is case-sensitive, so callers must lower-case
	 * first; "TTC" finds nothing.
	 */
	private static final HashMap<String, String> DEFINITIONS = new HashMap<String, String>();

	static {
		// PrT
		DEFINITIONS.put("tt0", "Fahrzeit t0 (unbelastet)");
		DEFINITIONS.put("ttc", "Fahrzeit tAkt (belastet)");
		DEFINITIONS.put("imp", "Widerstand");
		DEFINITIONS.put("dis", "Fahrtweite");
		// PuT
		DEFINITIONS.put("jrt", "Reisezeit");
		DEFINITIONS.put("rit", "Fahrzeit im Fahrzeug");
		DEFINITIONS.put("pjt", "Empfundene Reisezeit");
		DEFINITIONS.put("act", "Zugangszeit");
		DEFINITIONS.put("egt", "Abgangszeit");
		DEFINITIONS.put("wkt", "Gehzeit");
		DEFINITIONS.put("owt", "Startwartezeit");
		DEFINITIONS.put("twt", "Umsteigewartezeit");
		DEFINITIONS.put("ntr", "Umsteigehäufigkeit");
		DEFINITIONS.put("jrd", "Reiseweite");
		DEFINITIONS.put("ivd", "Fahrweite im Fahrzeug");
		DEFINITIONS.put("sfq", "Bedienungshäufigkeit");
		DEFINITIONS.put("far", "Fahrpreis");
		DEFINITIONS.put("ximp", "Erweiterter Widerstand");
	}

	/**
	 * @param lowerCaseAbbrev the abbreviation in lower case, e.g. "ttc"
	 * @return the explanation, or null if the abbreviation is unknown
	 */
	public static String getDefinitionForLowerCaseAbbrev(String lowerCaseAbbrev) {
		// An unknown or null abbreviation gives null, since HashMap.get returns null for an absent
		// key.
		return DEFINITIONS.get(lowerCaseAbbrev);
	}
}
