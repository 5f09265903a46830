/*
 * Carries one Message telling observers which kind of model data changed. It is sent through
 * Observable.notifyObservers.
 */
package evlero.events;

import java.util.EventObject;

/**
 * Tells the observers of the evaluation model which kind of data has changed. One event carries
 * one message.
 */
public class ModelEvent extends EventObject {

	/**
	 * The kinds of change the model reports.
	 */
	public enum Message {
		VSYS_CHNGD, USR_GRPS_CHNGD, SKIM_MAT_CHNGD, FCTS_CHNGD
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
