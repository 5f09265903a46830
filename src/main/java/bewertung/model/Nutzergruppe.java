/*
 * Holds a user group's fixed numeric id and an editable name that starts as "Nutzergruppe " plus
 * the id.
 */
package bewertung.model;

/**
 * A user group. Ordered by id alone, like Kenngroesse; the id cannot be changed, only the name.
 */
public class Nutzergruppe implements Comparable<Nutzergruppe> {
	private int id;
	private String def;
	
	public Nutzergruppe(Integer id) {
		// The Integer is unboxed here, so a null id fails with a NullPointerException.
		this.id = id;
		this.def = "Nutzergruppe " + id;
	}

	public int getId() {
		return id;
	}

	public String getDef() {
		return def;
	}

	public void setDef(String def) {
		this.def = def;
	}

	@Override
	public int compareTo(Nutzergruppe o) {
		return Integer.compare(this.id, o.getId());
	}
}
