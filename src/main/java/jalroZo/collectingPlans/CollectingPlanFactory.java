package jalroZo.collectingPlans;

public class CollectingPlanFactory {

	/**
	 * Returns null for any type other than CONS. Example: start 2, end 7 and colRange -1 give
	 * groups of 5 cells.
	 */
	public static ICollectingPlan createCollectingPlan(int startIdx, int endIdx, ICollectingPlan.Type cType, int colRange) {
		// a negative range means: collect over the whole index range
		if (colRange < 0)
			colRange = endIdx - startIdx;
		switch (cType) {
		case CONS: {
			return new ConsecutiveCollectingPlan(startIdx, endIdx, colRange);

		}
		default: {
			return null;
		}

		}
	}
}
