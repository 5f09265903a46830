/*
 * Holds a traffic zone: its id, a display name and the zone group it belongs to. Equality and hash
 * use only the id, so name and group do not affect lookups.
 */
package erzeugung.model;

/**
 * A traffic zone with its name (default "") and its zone group.
 */
public class Zone implements Identifyable {

	private String id;
	private String name = "";
	/**
	 * Stays null until setGroup is called.
	 */
	private ZoneGroup group;

	public Zone(String id) {
		this.id = id;
	}

	@Override
	public Identificator getID() {
		return new Identificator(id);
	}

	public void setID(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ZoneGroup getGroup() {
		return group;
	}

	public void setGroup(ZoneGroup group) {
		this.group = group;
	}

	/**
	 * The id, as a file cell and a table cell show it.
	 */
	@Override
	public String toString() {
		return id;
	}

	@Override
	public boolean equals(Object o) {
		// Two zones with the same id are equal even if their names or groups differ.
		return o instanceof Zone && getID().equals(((Zone) o).getID());
	}

	@Override
	public int hashCode() {
		return getID().hashCode();
	}
}
