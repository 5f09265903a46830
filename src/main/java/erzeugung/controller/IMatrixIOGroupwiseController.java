/*
 * Adds loading and storing of matrix files keyed by group.
 */
package erzeugung.controller;

import erzeugung.view.AbstractFilteredIDAwareTableModel;

public interface IMatrixIOGroupwiseController extends IMatrixIOController{
	void loadGroupwiseFile(String path);
	void storeGroupwiseFile(String path, AbstractFilteredIDAwareTableModel tm);
}
