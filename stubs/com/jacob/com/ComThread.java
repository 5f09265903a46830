/*
 * Stand-in for JACOB's ComThread, for machines without Windows COM: the Visum stand-in holds no
 * COM resources, so Release has nothing to free. Lives in stubs/, never packaged.
 */
package com.jacob.com;

public class ComThread {

	/**
	 * Empty here, while JACOB's Release uninitializes COM for the calling thread.
	 */
	public static void Release() {
	}
}
