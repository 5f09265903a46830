/*
 * An event whose only content besides its source is one kind of change; the model sends one per
 * kind pending.
 */
package erzeugung.events;

import java.util.EventObject;

/**
 * Tells the observers of the model, a matrix or a cube what has changed. Each event carries
 * exactly one message.
 */
public class ModelEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	/**
	 * The kinds of change.
	 */
	public enum Message {
		/**
		 * VAL_CHNGD is the kind matrices and cubes send for cell changes.
		 */
		ZONES_CHNGD, ZONE_GRPS_CHNGD, SSG_CHNGD, USR_GRPS_CHNGD, VAL_CHNGD
	}

	private Message message;

	public ModelEvent(Object source, Message message) {
		super(source);
		this.message = message;
	}

	public Message getMessage() {
		return message;
	}
}
