/*
 * Represents a skim matrix by an Identificator built from its file path. Equality and hash use
 * that id, so two objects with the same path are interchangeable.
 */
package evlero.model;

import erzeugung.model.Identificator;
import erzeugung.model.Identifyable;

/**
 * A skim matrix, known by the path of its file. The matrix itself is read from that file when it
 * is computed.
 */
public class SkimMatrix implements Identifyable {

	/**
	 * Unlike the other model classes, the Identificator is kept and returned as it is, not rebuilt
	 * on each getID.
	 */
	private Identificator id;

	/**
	 * @param path the full file path, or null for an empty line
	 */
	public SkimMatrix(String path) {
		this.id = new Identificator(path);
	}

	@Override
	public Identificator getID() {
		return id;
	}

	/**
	 * Points the skim matrix to another file.
	 */
	public void setID(String path) {
		// The hash changes with the path, so the object must be taken out of any hash-based
		// collection before this call.
		this.id = new Identificator(path);
	}

	/**
	 * Equal by id, so a fresh object with the same path finds the stored one.
	 */
	@Override
	public boolean equals(Object o) {
		return o instanceof SkimMatrix && id.equals(((SkimMatrix) o).getID());
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}
}
