package erzeugung.model;

/**
 * An ordered list; the position of an element is its index in the matrices and cubes.
 */
public interface IList<T> extends Iterable<T> {
}
