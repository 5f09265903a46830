/*
 * An ArrayList that also satisfies IList, so insertion order gives each element its index.
 */
package erzeugung.model;

import java.util.ArrayList;

/**
 * Keeps the insertion order. indexOf and remove(Object) find an element through its equals, which
 * the entities define by their id.
 */
public class MemoryList<T> extends ArrayList<T> implements IList<T> {

	private static final long serialVersionUID = 1L;
}
