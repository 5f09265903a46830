/*
 * Queues the kinds of change made by model operations and releases each kind once per batch.
 */
package erzeugung.model;

import erzeugung.events.ModelEvent;
import erzeugung.events.ModelEvent.Message;

import java.util.EnumSet;
import java.util.Observable;

/**
 * Collects the messages of all changes and sends them on doNotify.
 */
public abstract class AbstractModel extends Observable implements IModel {

	private EnumSet<Message> messages = EnumSet.noneOf(Message.class);

	protected void addToMessageSet(Message m) {
		messages.add(m);
	}

	/**
	 * Sends one ModelEvent per pending message, in the order of the Message constants, then
	 * clears them. With nothing pending nothing is sent.
	 */
	public void doNotify() {
		EnumSet<Message> pending = messages;
		// Swapping in a fresh set first means kinds queued by observers during delivery wait for
		// the next call.
		messages = EnumSet.noneOf(Message.class);
		for (Message m : pending) {
			// The flag clears after every notifyObservers, so it is set again per message; queued
			// ZONE_GRPS_CHNGD and ZONES_CHNGD go out ZONES_CHNGD first.
			setChanged();
			notifyObservers(new ModelEvent(this, m));
		}
	}
}
