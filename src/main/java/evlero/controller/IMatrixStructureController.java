package evlero.controller;

import java.util.Set;

/**
* Controllerklasse fuer Tabellen mit Strukturausfuehrung (hinzufuegen und entfernen von Zeilen)
*/
public interface IMatrixStructureController {

	/**
	 * Methode zum Anfuegen einer leeren Zeile
	 */
	void addEmptyLine();
	
	/**
	 * Methode zum Loeschen von gewaehlten Zeilen im View
	 * 
	 * @param ids IDs der Zeilen (aus View genommen, i.a. als Sublisten)
	 */
	void delLineSet(Set<String> ids);
	
	/**
	 * Methode zum Loeschen aller Zeilen
	 */
	void delAllLines();
}
