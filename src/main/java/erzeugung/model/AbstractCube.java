/*
 * Gives cubes an Observable base whose doNotify tells observers that cell values changed.
 */
package erzeugung.model;

import erzeugung.events.ModelEvent;
import erzeugung.events.ModelEvent.Message;

import java.util.Observable;

public abstract class AbstractCube<T> extends Observable implements ICube<T> {

	/**
	 * The views cast the argument unchecked, so it is always a ModelEvent.
	 */
	public void doNotify() {
		// notifyObservers does nothing unless the changed flag is set first.
		setChanged();
		notifyObservers(new ModelEvent(this, Message.VAL_CHNGD));
	}
}
