/*
 * Immutable id made of one or more string parts; equality and hash follow the parts element by
 * element, and toString joins them with delim.
 */
package erzeugung.model;

import java.util.Arrays;
import java.util.Objects;

/**
 * Immutable id of a zone, zone group or SSG (one part) or of a user group (part 0 is the source,
 * part 1 the sink). Parts may be null for rows that have no name yet.
 */
public final class Identificator {

	/**
	 * Joins the parts in toString. It is also used as a regex in String.split, in attribute file
	 * cells and in result file names, so it must be a single regex-neutral character that is not
	 * a file separator and is legal in file names.
	 */
	public static final String delim = "-";

	private final String[] parts;

	public Identificator(String... parts) {
		// The array is cloned, so a caller changing its array afterwards does not change the id.
		this.parts = parts.clone();
	}

	public String getPart(int i) {
		return parts[i];
	}

	/**
	 * True when any part is null or "", i.e. the id has no full name yet.
	 */
	public boolean isEmpty() {
		// An id with zero parts has no part to fail and counts as not empty.
		for (String p : parts)
			if (p == null || p.length() == 0)
				return true;
		return false;
	}

	@Override
	public boolean equals(Object o) {
		// Parts are compared one by one, null equal to null, so ("a-b") and ("a", "b") differ
		// although both print "a-b".
		return o instanceof Identificator && Arrays.equals(parts, ((Identificator) o).parts);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(parts);
	}

	/**
	 * The parts joined with delim; a null part is written as "null".
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < parts.length; i++) {
			if (i > 0)
				sb.append(delim);
			sb.append(parts[i]);
		}
		return sb.toString();
	}
}
