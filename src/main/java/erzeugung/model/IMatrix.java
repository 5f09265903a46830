/*
 * Declares cell access and size for a two-index store; getXRange counts rows and getYRange
 * columns.
 */
package erzeugung.model;

/**
 * A two-dimensional matrix. x is the first index (row), y the second (column).
 */
public interface IMatrix<T> {

	public T getValue(int x, int y);

	/**
	 * Does not notify the observers; callers batch their writes and call doNotify once.
	 */
	public void setValue(int x, int y, T value);

	public int getXRange();

	public int getYRange();
}
