package evlero.controller;

import evlero.view.AbstractFilteredIDAwareTableModel;

/**
 * IO-Controller fuer Cubes nur fuer gruppenweise Zuordnung, basiert auf IO-Manager
 * @see ICubeIOController
 *
 */
public interface ICubeIOGroupwiseController extends ICubeIOController {
	
	/**
	 * Methode zum gruppenweisen Laden
	 */
	public void loadGroupwiseFile(String path, int thirdDimIndex, AbstractFilteredIDAwareTableModel ga);
	
	/**
	 * Methode zum gruppenweisen Speichern
	 */
	public void storeGroupwiseFile(String path, int thirdDimIndex, AbstractFilteredIDAwareTableModel ga);

}
