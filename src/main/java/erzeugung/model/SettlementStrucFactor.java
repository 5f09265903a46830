/*
 * Stores a settlement structure factor's id and one Usage per user group, in a list kept in
 * user-group order. Callers must keep that list in step with the user groups: addUsage when a
 * group is appended and removeUsage when one is removed. Equality and hash use only the id.
 */
package erzeugung.model;

import java.util.ArrayList;

/**
 * A settlement structure factor (SSG). It keeps its usage for each user group, indexed by the user
 * group position, so a renamed user group keeps its usages.
 */
public class SettlementStrucFactor implements Identifyable {

	/**
	 * The role the SSG plays for a user group: source (production) side, sink (attraction) side
	 * or both.
	 */
	public enum Usage {
		/**
		 * name is the display text that toString returns, and code is the short form.
		 */
		Q("Quelle", "Q"),
		Z("Ziel", "Z"),
		QZ("Quelle und Ziel", "QZ");
		public String name;
		public String code;
		Usage(String name, String code) {
			this.name = name;
			this.code = code;
		}
		public String toString() {
			return this.name;
		}
		public String getCode() {
			return this.code;
		}
	}

	private String id;
	/**
	 * Position i holds the usage for user group i; get and set throw IndexOutOfBoundsException
	 * outside 0 to size-1.
	 */
	private ArrayList<Usage> usages = new ArrayList<Usage>();

	public SettlementStrucFactor(String id) {
		this.id = id;
	}

	@Override
	public Identificator getID() {
		// A new Identificator is built on each call, so equality compares id values and not
		// objects.
		return new Identificator(id);
	}

	public void setID(String id) {
		this.id = id;
	}

	public Usage getUsage(int userGroupIndex) {
		return usages.get(userGroupIndex);
	}

	public void setUsage(int userGroupIndex, Usage usage) {
		usages.set(userGroupIndex, usage);
	}

	/**
	 * Appends the usage for a new last user group.
	 */
	public void addUsage(Usage usage) {
		usages.add(usage);
	}

	public void removeUsage(int userGroupIndex) {
		usages.remove(userGroupIndex);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof SettlementStrucFactor && getID().equals(((SettlementStrucFactor) o).getID());
	}

	@Override
	public int hashCode() {
		return getID().hashCode();
	}
}
