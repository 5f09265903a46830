/*
 * Collects model changes as a set of Message kinds and sends them only when doNotify is called.
 * Any number of changes of one kind between two calls produces a single ModelEvent. Subclasses
 * record changes with addToMessageSet and call doNotify once a change is complete.
 */
package evlero.model;

import evlero.events.ModelEvent;

import java.util.EnumSet;
import java.util.Observable;

/**
 * Base of the evaluation models. Changes are only collected; doNotify sends one ModelEvent per
 * kind of change collected since the last call.
 */
public abstract class AbstractModel extends Observable implements IModel {

	/**
	 * An EnumSet keeps the pending kinds without duplicates and iterates in declaration order.
	 */
	private EnumSet<ModelEvent.Message> messages = EnumSet.noneOf(ModelEvent.Message.class);

	/**
	 * Records that a change of this kind happened. Repeated kinds collapse into one.
	 */
	protected void addToMessageSet(ModelEvent.Message msg) {
		messages.add(msg);
	}

	/**
	 * Sends one event per pending message, in enum order. The set is copied and cleared first, so
	 * an observer calling doNotify again does not resend them.
	 */
	@Override
	public void doNotify() {
		EnumSet<ModelEvent.Message> pending = messages.clone();
		messages.clear();
		for (ModelEvent.Message msg : pending) {
			// Observable resets its changed flag after each notification, so the flag is set again
			// before every event.
			setChanged();
			notifyObservers(new ModelEvent(this, msg));
		}
	}

	@Override
	public Double getDefaultValueForDoubles() {
		// Gives 0.0 as the default for Double values.
		return 0.0;
	}
}
