/*
 * Holds a zone group known only by its id; equality, hash and toString all come from that id.
 */
package erzeugung.model;

public class ZoneGroup implements Identifyable {

	private String id;

	public ZoneGroup(String id) {
		this.id = id;
	}

	@Override
	public Identificator getID() {
		return new Identificator(id);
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
		return o instanceof ZoneGroup && getID().equals(((ZoneGroup) o).getID());
	}

	@Override
	public int hashCode() {
		return getID().hashCode();
	}
}
