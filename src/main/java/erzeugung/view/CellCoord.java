/*
 * Holds an immutable row and column pair, with value equality so that cells can be collected in
 * hash sets.
 */
package erzeugung.view;

/**
 * The coordinates of one table cell (row and column, view indices).
 */
public class CellCoord {

	private final int row;
	private final int col;

	public CellCoord(int row, int col) {
		this.row = row;
		this.col = col;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof CellCoord)) return false;
		CellCoord c = (CellCoord) o;
		return row == c.row && col == c.col;
	}

	@Override
	public int hashCode() {
		// For example, (1,2) hashes to 33, the same as (0,33); equals then tells the two apart.
		return 31 * row + col;
	}
}
