package erzeugung.view;

/**
 * A selection handler for double-filtered selection operations such as in the model views per zone
 * given the user group and settlement structure.
 * <p>
 * 
 * 
 */
public class ARPerZoneSelectionHandler
		extends AbstractSelectionHandler {}
