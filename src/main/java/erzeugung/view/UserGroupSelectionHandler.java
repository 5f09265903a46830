package erzeugung.view;

/**
 * Responsible to control the active selection for a table showing user groups.
 *
 */
public class UserGroupSelectionHandler extends AbstractSelectionHandler {

}
