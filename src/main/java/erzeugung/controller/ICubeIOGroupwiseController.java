/*
 * Adds loading and storing of the same cube slice as rows keyed by zone group.
 */
package erzeugung.controller;

import erzeugung.view.AbstractFilteredIDAwareTableModel;

public interface ICubeIOGroupwiseController extends ICubeIOController{
	void loadGroupwiseFile(String path, int uGrpIdx, AbstractFilteredIDAwareTableModel tm);
	void storeGroupwiseFile(String path, int uGrpIdx, AbstractFilteredIDAwareTableModel tm);
}
