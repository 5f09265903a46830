/*
 * Holds a user group, identified by its source and sink pair, with its two RSB settings and its
 * QZG type. For the evaluation program it also keeps two lists indexed by skim matrix position:
 * the scalar functions and one used flag per matrix. Callers keep the flag list in step with the
 * skim matrices by calling incUsedSkimMats on append and decUsedSkimMats on removal. Equality and
 * hash use only source and sink.
 */
package erzeugung.model;

import bewertung.functions.IScalarFunction;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * A user group, identified by its source and sink. The generation program uses its RSBs and QZG
 * type; the evaluation program keeps a function and a used-flag per skim matrix, both indexed by
 * the skim matrix position.
 */
public class UserGroup implements Identifyable {

	/**
	 * Randsummenbedingung: whether a side of the group is inelastic or elastic.
	 */
	public enum RSB {
		UNELAS("unelastisch", "unelas"),
		ELAS("elastisch", "elas");
		public String name;
		public String code;
		RSB(String name, String code) {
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

	/**
	 * Selects the generation algorithm of the group.
	 */
	public enum QZGType {
		TYPE_1("Typ 1", "type1"),
		TYPE_2("Typ 2", "type2"),
		TYPE_3("Typ 3", "type3");
		public String name;
		public String code;
		QZGType(String name, String code) {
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

	private String source;
	private String sink;
	private RSB sourceRsb;
	private RSB sinkRsb;
	private QZGType type;

	/**
	 * The list is handed out live by getSkimFuncs, so callers change it directly.
	 */
	private LinkedList<IScalarFunction> skimFuncs = new LinkedList<IScalarFunction>();
	/**
	 * Holds one flag per skim matrix; a new matrix starts unused.
	 */
	private ArrayList<Boolean> usedSkimMats = new ArrayList<Boolean>();

	/**
	 * Both sides inelastic, QZG type 1.
	 */
	public UserGroup(String source, String sink) {
		this(source, sink, RSB.UNELAS, RSB.UNELAS, QZGType.TYPE_1);
	}

	public UserGroup(String source, String sink, RSB sourceRsb, RSB sinkRsb, QZGType type) {
		this.source = source;
		this.sink = sink;
		this.sourceRsb = sourceRsb;
		this.sinkRsb = sinkRsb;
		this.type = type;
	}

	@Override
	public Identificator getID() {
		// The id pairs source and sink, so two groups with the same source but different sinks are
		// distinct.
		return new Identificator(source, sink);
	}

	/**
	 * hashCode follows source and sink, so a group stored in a hash-based collection must be
	 * removed before setID and added again afterwards.
	 */
	public void setID(String source, String sink) {
		this.source = source;
		this.sink = sink;
	}

	public String getSource() {
		return source;
	}

	public String getSink() {
		return sink;
	}

	public RSB getSourceRSB() {
		return sourceRsb;
	}

	public void setSourceRSB(RSB sourceRsb) {
		this.sourceRsb = sourceRsb;
	}

	public RSB getSinkRSB() {
		return sinkRsb;
	}

	public void setSinkRSB(RSB sinkRsb) {
		this.sinkRsb = sinkRsb;
	}

	public QZGType getType() {
		return type;
	}

	public void setType(QZGType type) {
		this.type = type;
	}

	/**
	 * The live list, indexed by skim matrix position.
	 */
	public LinkedList<IScalarFunction> getSkimFuncs() {
		return skimFuncs;
	}

	/**
	 * Appends an unused flag for a new last skim matrix.
	 */
	public void incUsedSkimMats() {
		usedSkimMats.add(false);
	}

	public void decUsedSkimMats(int pos) {
		// ArrayList.remove(int) removes by index, so pos is a matrix position and not a flag
		// value.
		usedSkimMats.remove(pos);
	}

	public boolean isSkimMatUsed(int matIndex) {
		// Unboxes the stored flag; an index outside the list throws IndexOutOfBoundsException.
		return usedSkimMats.get(matIndex);
	}

	public void setSkimMatUsed(boolean active, int matIndex) {
		usedSkimMats.set(matIndex, active);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof UserGroup && getID().equals(((UserGroup) o).getID());
	}

	@Override
	public int hashCode() {
		return getID().hashCode();
	}
}
