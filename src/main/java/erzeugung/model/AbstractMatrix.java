package erzeugung.model;

import erzeugung.events.ModelEvent;
import erzeugung.events.ModelEvent.Message;

import java.util.Observable;

/**
 * Gives matrices an Observable base whose doNotify tells observers that cell values changed.
 */
public abstract class AbstractMatrix<T> extends Observable implements IMatrix<T> {

	/**
	 * The views cast the argument unchecked, so it is always a ModelEvent.
	 */
	public void doNotify() {
		// notifyObservers does nothing unless the changed flag is set first.
		setChanged();
		notifyObservers(new ModelEvent(this, Message.VAL_CHNGD));
	}
}
