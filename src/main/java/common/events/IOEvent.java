/*
 * An event object naming its source and which read or write stage a file has reached, with a text
 * attached at creation.
 */
package common.events;

import java.util.EventObject;

/**
 * Sent to observers when a file is being read or written, and when that has finished.
 */
public class IOEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	public static enum Type {
		READING, WRITING, FINISHED_READING, FINISHED_WRITING
	}

	private final Type type;
	private final String message;

	public IOEvent(Object source, Type type, String message) {
		super(source);
		this.type = type;
		this.message = message;
	}

	public Type getType() {
		return type;
	}
}
