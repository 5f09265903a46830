package erzeugung.view;

/**
 * Responsible to control the active selection for a table showing zones.
 *
 */
public class ZoneSelectionHandler extends AbstractSelectionHandler {

}
