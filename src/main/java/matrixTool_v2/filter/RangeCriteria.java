/*
 * Tests whether a value lies between two inclusive bounds, where a null bound leaves that side
 * open.
 */
package matrixTool_v2.filter;

/**
 * A range of numbers; both bounds are inclusive and a null bound is open.
 */
public class RangeCriteria<T extends Number & Comparable<T>> {

	private T lower;
	private T upper;

	public RangeCriteria(T lower, T upper) {
		this.lower = lower;
		this.upper = upper;
	}

	public boolean isMetBy(T value) {
		// For example, with lower 2 and upper 5, both 2 and 5 pass and 6 fails; with upper null, 6
		// passes too.
		return (lower == null || lower.compareTo(value) <= 0) && (upper == null || upper.compareTo(value) >= 0);
	}
}
