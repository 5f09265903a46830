/*
 * Declares groupwise load and store variants beside the inherited matrix load and store methods.
 */
package evlero.controller;

import evlero.view.AbstractFilteredIDAwareTableModel;

public interface IMatrixIOGroupwiseController extends IMatrixIOController {

	public void loadGroupwiseFile(String path);
	
	public void storeGroupwiseFile(String path, AbstractFilteredIDAwareTableModel tm);
}
