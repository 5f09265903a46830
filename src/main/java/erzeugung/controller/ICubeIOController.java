/*
 * Declares loading and storing of one user group's slice of a cube, using a table model for
 * filtering.
 */
package erzeugung.controller;

import erzeugung.view.AbstractFilteredIDAwareTableModel;

public interface ICubeIOController {
	void loadFile(String path, int uGrpIdx, AbstractFilteredIDAwareTableModel tm);
	void storeFile(String path, int uGrpIdx, AbstractFilteredIDAwareTableModel tm);
}
