/*
 * Selection handler for the SSG table, adding nothing to AbstractSelectionHandler.
 */
package erzeugung.view;

public class SsgSelectionHandler extends AbstractSelectionHandler {

}
