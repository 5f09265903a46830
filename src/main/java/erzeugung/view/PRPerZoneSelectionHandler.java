package erzeugung.view;

/**
 * Selection Handler for the Prod-Rates-View.
 */
public class PRPerZoneSelectionHandler extends AbstractSelectionHandler {
}
