package evlero.controller;

import evlero.view.AbstractFilteredIDAwareTableModel;

import java.util.Set;

/**
 * Controllerklasse fuer bei Cubes mit Strukturausfuehrung
 *
 */
public interface ICubeStructureController {

	/**
	 * Methode zum Anfuegen einer leeren Zeile
	 */
	void addEmptyLine(int thirdDimIndex, AbstractFilteredIDAwareTableModel ga);
	
	/**
	 * Methode zum Loeschen von gewaehlten Zeilen im View
	 * 
	 * @param ids IDs der Zeilen (aus View genommen, i.a. als Sublisten)
	 * @param thirdDimIndex Index der Trafo 3. Dimension des Cube 
	 * 		(z.B. Userguppe -> Cube,Trafo Eingang [Quelle x Ziel x Skim] -> Ausgang [Quelle x Ziel x Usergruppe])
	 * @param ga {@link AbstractFilteredIDAwareTableModel}
	 */
	void delLineSet(Set<String> ids, int thirdDimIndex, AbstractFilteredIDAwareTableModel ga);
	
	/**
	 * Methode zum Loeschen aller Zeilen
	 * 
	 * @param thirdDimIndex Index der Trafo 3. Dimension des Cube 
	 * 		(z.B. Userguppe -> Cube,Trafo Eingang [Quelle x Ziel x Skim] -> Ausgang [Quelle x Ziel x Usergruppe])
	 * @param ga {@link AbstractFilteredIDAwareTableModel}
	 */
	void delAllLines(int thirdDimIndex, AbstractFilteredIDAwareTableModel ga);
}
