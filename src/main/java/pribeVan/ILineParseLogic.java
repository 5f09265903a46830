package pribeVan;

/**
 * Interface für Logikklassen der Parse-Threads
 * (Strategie-Pattern)
 *
 */
public interface ILineParseLogic {

	/**
	 * Parst die Inputzeile line
	 * @param line Zeile die geparst werden soll
	 * @return Ein String Array mit den Inhaltskomponenten der Eingabezeile line. 
	 */
	String[] parseLine(String line);
	
}
