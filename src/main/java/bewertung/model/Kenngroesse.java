/*
 * One parameter record with an id, a system name, a short code, a definition text and a path,
 * ordered by id through compareTo.
 */
package bewertung.model;

public class Kenngroesse implements Comparable<Kenngroesse> {
	private Integer id;
	private String vsys;
	private String kuerzel;
	private String def;
	private String path;
	
	public Kenngroesse(Integer id, String vsys, String kuerzel, String def, String path) {
		this.id = id;
		this.vsys = vsys;
		this.kuerzel = kuerzel;
		this.def = def;
		this.path = path;
	}

	public Kenngroesse(){
	}
	
	/**
	 * Always returns the constant 5, the number of fields the full constructor fills.
	 */
	public int getNumberAtt() {
		return 5;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getVsys() {
		return vsys;
	}

	public void setVsys(String vsys) {
		this.vsys = vsys;
	}

	public String getKuerzel() {
		return kuerzel;
	}

	public void setKuerzel(String kuerzel) {
		this.kuerzel = kuerzel;
	}

	public String getDef() {
		return def;
	}

	public void setDef(String def) {
		this.def = def;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	@Override
	public int compareTo(Kenngroesse o) {
		// Unboxes both ids, so a null id on either side throws NullPointerException; equal ids
		// give 0.
		if(this.id < o.getId())
		{
			return -1;
		}
		else if(this.id > o.getId())
		{
			return 1;
		}
		return 0;
	}
}
