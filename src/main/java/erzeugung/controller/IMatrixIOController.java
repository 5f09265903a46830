/*
 * Declares loading and storing of a whole matrix file.
 */
package erzeugung.controller;

import erzeugung.view.AbstractFilteredIDAwareTableModel;

public interface IMatrixIOController {
	void loadFile(String path);
	void storeFile(String path, AbstractFilteredIDAwareTableModel tm);
}
