package evlero.view;

import erzeugung.view.AbstractSelectionHandler;

/**
 * handles selection of cells and colors them
 * appropriatly 
 *
 */
public class VsysSelectionHandler extends AbstractSelectionHandler {
}
