package evlero.controller;

import evlero.view.AbstractFilteredIDAwareTableModel;

/**
 * IO-Controller fuer Matrizen
 *
 */
public interface IMatrixIOController {
	
	/**
	 * Methode zum Laden einer Datei
	 * 
	 * @param path Pfad zur Datei
	 */
	void loadFile(String path);
	
	/**
	 * Methode zum Speichern einer Datei
	 * 
	 * @param path Pfad zur Datei
	 */
	void storeFile(String path, AbstractFilteredIDAwareTableModel tm);
}
