package evlero.controller;

import evlero.view.AbstractFilteredIDAwareTableModel;

/**
 * IO-Controller fuer Cubes, basiert auf IO-Manager
 *
 */
public interface ICubeIOController {
	
	/**
	 * Methode zum Laden einer Datei
	 * 
	 * @param path Pfad zur Datei
	 * @param thirdDimIndex Index der Trafo 3. Dimension des Cube 
	 * 		(z.B. Userguppe -> Cube,Trafo Eingang [Quelle x Ziel x Skim] -> Ausgang [Quelle x Ziel x Usergruppe])
	 * @param ga {@link AbstractFilteredIDAwareTableModel}
	 */
	void loadFile(String path, int thirdDimIndex, AbstractFilteredIDAwareTableModel ga);
	
	/**
	 * Methode zum Speichern einer Datei
	 * 
	 * @param path Pfad zur Datei
	 * @param thirdDimIndex Index der Trafo 3. Dimension des Cube 
	 * 		(z.B. Userguppe -> Cube,Trafo Eingang [Quelle x Ziel x Skim] -> Ausgang [Quelle x Ziel x Usergruppe])
	 * @param ga {@link AbstractFilteredIDAwareTableModel}
	 */
	void storeFile(String path, int thirdDimIndex, AbstractFilteredIDAwareTableModel ga);
}
