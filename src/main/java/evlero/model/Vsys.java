/*
 * Holds a transport system's id, prefix and display name. Equality and hash use only the id, so
 * prefix and name can change while the object is stored.
 */
package evlero.model;

import erzeugung.model.Identificator;
import erzeugung.model.Identifyable;

/**
 * A Visum transport system. Its prefix assigns skim files to it by their file name; a missing
 * prefix stays null.
 */
public class Vsys implements Identifyable {

	private String id;
	/**
	 * Stays null until setPrefix is called.
	 */
	private String prefix;
	private String name;

	public Vsys(String id) {
		this.id = id;
	}

	@Override
	public Identificator getID() {
		return new Identificator(id);
	}

	/**
	 * Renames the Vsys; prefix and name stay.
	 */
	public void setID(String id) {
		this.id = id;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public boolean equals(Object o) {
		// Two Vsys with the same id are equal whatever their prefixes and names.
		return o instanceof Vsys && getID().equals(((Vsys) o).getID());
	}

	@Override
	public int hashCode() {
		return getID().hashCode();
	}
}
