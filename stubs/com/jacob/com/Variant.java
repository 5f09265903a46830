/*
 * Stand-in for JACOB's Variant, for machines without Windows COM: the value a call to the Visum
 * stand-in returns (an object, a Boolean, a Double, a String or nothing). Lives in stubs/, never
 * packaged.
 */
package com.jacob.com;

public class Variant {

	private final Object value;

	Variant(Object value) {
		this.value = value;
	}

	public Dispatch toDispatch() {
		if (value instanceof Visum.Obj)
			return new Dispatch((Visum.Obj) value);
		throw new IllegalStateException("Visum stand-in: value " + value + " is no object");
	}

	public boolean getBoolean() {
		if (value instanceof Boolean)
			return (Boolean) value;
		throw new IllegalStateException("Visum stand-in: value " + value + " is no boolean");
	}

	/** Numbers come back as double text ("12.0"), the way COM returns them. */
	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
