/*
 * Lets an ordering find an entity by comparing its id.
 */
package erzeugung.model;

/**
 * An entity that is stored in an ordering and found by its id.
 */
public interface Identifyable {

	public Identificator getID();
}
