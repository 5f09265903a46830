/*
 * An event object naming its source and whether a computation started or ended, with a text
 * attached at creation.
 */
package common.events;

import java.util.EventObject;

/**
 * Sent to observers when a computation starts or ends.
 */
public class ComputationEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	public static enum Type {
		COMP_START, COMP_END
	}

	private final Type type;
	private final String message;

	public ComputationEvent(Object source, Type type, String message) {
		super(source);
		this.type = type;
		this.message = message;
	}

	public Type getType() {
		return type;
	}
}
