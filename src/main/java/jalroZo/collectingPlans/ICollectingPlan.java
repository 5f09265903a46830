/*
 * Contract for a cell-index iterator that can detect group ends, and CONS is its only plan type.
 */
package jalroZo.collectingPlans;

public interface ICollectingPlan {
	public static enum Type {
		CONS
	};

	public int getCurrCellIndex();

	public boolean isLastCellInCollecting();

	public void step();
}
