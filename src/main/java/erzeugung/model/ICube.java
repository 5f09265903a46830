/*
 * Declares cell access for a three-index store whose indices are positions in the model's id
 * lists.
 */
package erzeugung.model;

/**
 * A three-dimensional cube: x is the zone index, y the SSG index and z the user group index.
 */
public interface ICube<T> {

	public T getValue(int x, int y, int z);

	/**
	 * Does not notify the observers; callers batch their writes and call doNotify once.
	 */
	public void setValue(int x, int y, int z, T value);
}
