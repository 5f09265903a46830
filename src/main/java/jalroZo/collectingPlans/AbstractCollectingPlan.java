/*
 * Shared state for a collecting plan that walks a cell index over the half-open range [startIdx,
 * endIdx), counting completed wraps, while subclasses decide the step order and where groups end.
 */
package jalroZo.collectingPlans;

public abstract class AbstractCollectingPlan implements ICollectingPlan {
	protected int numberOfCellsToCollectFrom;
	protected int currIdx;
	protected int startIdx;
	protected int endIdx;
	protected int wrapsDone;

	public AbstractCollectingPlan(int startIdx, int endIdx, int numberOfCellsToCollectFrom) {
		this.numberOfCellsToCollectFrom = numberOfCellsToCollectFrom;
		this.startIdx = startIdx;
		this.endIdx = endIdx;
		currIdx = startIdx;
		wrapsDone = 0;
	}

	public abstract int getCurrCellIndex();

	public abstract boolean isLastCellInCollecting();

	public abstract void step();
}
