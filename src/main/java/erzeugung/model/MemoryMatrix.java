/*
 * Keeps a list of rows plus a separate column count, so columns added while there are no rows
 * still size the rows added later.
 */
package erzeugung.model;

import java.util.ArrayList;

/**
 * Starts with 0 x 0 cells; every new cell holds the default value (a copy of it if it is an array).
 */
public class MemoryMatrix<T> extends AbstractMatrix<T> {

	private T defaultValue;
	private ArrayList<ArrayList<T>> rows = new ArrayList<ArrayList<T>>();
	private int yRange = 0;

	public MemoryMatrix(T defaultValue) {
		this.defaultValue = defaultValue;
	}

	@SuppressWarnings("unchecked")
	private static <T> T copyOf(T value) {
		// Arrays are shallow-cloned so each cell owns its array; otherwise all {min, max} cells
		// would share one array and changing its elements in one cell would show in all.
		return value instanceof Object[] ? (T) ((Object[]) value).clone() : value;
	}

	@Override
	public T getValue(int x, int y) {
		return rows.get(x).get(y);
	}

	@Override
	public void setValue(int x, int y, T value) {
		rows.get(x).set(y, value);
	}

	@Override
	public int getXRange() {
		return rows.size();
	}

	@Override
	public int getYRange() {
		return yRange;
	}

	/**
	 * Appends a row of default values.
	 */
	public void increaseXDim() {
		ArrayList<T> row = new ArrayList<T>();
		for (int y = 0; y < yRange; y++)
			row.add(copyOf(defaultValue));
		rows.add(row);
	}

	/**
	 * Appends a column of default values.
	 */
	public void increaseYDim() {
		for (ArrayList<T> row : rows)
			row.add(copyOf(defaultValue));
		yRange++;
	}

	/**
	 * Removes row x; the rows behind it move up by one.
	 */
	public void deleteX(int x) {
		rows.remove(x);
	}

	/**
	 * Removes column y; the columns behind it move left by one.
	 */
	public void deleteY(int y) {
		// remove(int) is chosen for the int argument, so this drops by index, not by value; e.g.
		// row [a, b, c] with y 1 becomes [a, c].
		for (ArrayList<T> row : rows)
			row.remove(y);
		yRange--;
	}
}
