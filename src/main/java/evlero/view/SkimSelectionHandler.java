package evlero.view;

import erzeugung.view.AbstractSelectionHandler;

/**
 * SkimTableModel reads its selected rows as view indices.
 */
public class SkimSelectionHandler extends AbstractSelectionHandler {
	//so far nothing additional to abstract version
}
