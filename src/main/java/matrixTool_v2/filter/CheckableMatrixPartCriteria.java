/*
 * Pairs a part of a square matrix with a checked flag and tells whether a cell at line i, column j
 * lies in that part. The generic type T is not used by the shown code.
 */
package matrixTool_v2.filter;

/**
 * A part of a square matrix (main diagonal, upper or lower triangle) that can be checked or
 * unchecked, as by a check box.
 */
public class CheckableMatrixPartCriteria<T extends Number> {

	public enum Part {
		DIAGONAL, UPPER_TRIANGLE, LOWER_TRIANGLE
	}

	private Part part;
	private boolean checked;

	public CheckableMatrixPartCriteria(Part part, boolean checked) {
		this.part = part;
		this.checked = checked;
	}

	public boolean isChecked() {
		return checked;
	}

	/**
	 * @param i the line
	 * @param j the column
	 */
	public boolean isMetBy(int i, int j) {
		switch (part) {
		case DIAGONAL:
			// For example, (1,1) lies on the diagonal, (0,2) in the upper triangle and (2,0) in
			// the lower one.
			return i == j;
		case UPPER_TRIANGLE:
			return j > i;
		// Every part other than DIAGONAL and UPPER_TRIANGLE is treated as the lower triangle.
		default:
			return j < i;
		}
	}
}
