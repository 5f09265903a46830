package erzeugung.view;

/**
 * gives the table values and a simple algorithm for determination of selected cells by the user.
 */
public class ElasticitySelectionHandler extends AbstractSelectionHandler {
}
