package erzeugung.view;

import erzeugung.events.ModelEvent;

/**
 * General definition of a class capable to update its tables.
 */
public interface IUpdatable {
	/**
	 * updates the GUI
	 * @param me
	 */
	void update(ModelEvent me);
}
