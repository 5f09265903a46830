/*
 * Stand-in for JACOB's Dispatch, for machines without Windows COM: a handle on an object of the
 * Visum stand-in (com.jacob.com.Visum), whose properties and methods are reached by name. Lives in
 * stubs/, never packaged.
 */
package com.jacob.com;

public class Dispatch {

	final Visum.Obj obj;

	Dispatch(Visum.Obj obj) {
		this.obj = obj;
	}

	/** Starts the COM server of the ProgID; only Visum 11 ("Visum.Visum.110") is known. */
	protected Dispatch(String programId) {
		// JACOB instead creates any ProgID registered on the machine and throws ComFailException
		// for the others.
		if (!"Visum.Visum.110".equals(programId))
			throw new IllegalArgumentException("COM stand-in: unknown ProgID '" + programId
					+ "', only Visum.Visum.110 is known");
		this.obj = Visum.start();
	}

	public static Variant call(Dispatch target, String name) {
		return new Variant(target.obj.call(name, new Object[0]));
	}

	public static Variant call(Dispatch target, String name, Object arg1) {
		return new Variant(target.obj.call(name, new Object[] { arg1 }));
	}

	public static Variant get(Dispatch target, String name) {
		return new Variant(target.obj.get(name));
	}
}
