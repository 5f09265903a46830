/*
 * Holds an immutable pair of matrix indices, x for the line and y for the column. It does not
 * override equals or hashCode, so two instances with the same indices are not equal.
 */
package jalroZo;

/**
 * A matrix cell, or the corner of a region: x is the first index (the line), y the second (the
 * column).
 */
public class CellCoord {

	private final int x;
	private final int y;

	public CellCoord(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	@Override
	public String toString() {
		// For example, x 3 and y 5 print as "(3,5)".
		return "(" + x + "," + y + ")";
	}
}
