/*
 * Selection handler for the SSG values table, adding nothing to AbstractSelectionHandler.
 */
package erzeugung.view;

public class SsgValuesSelectionHandler extends AbstractSelectionHandler {

}
