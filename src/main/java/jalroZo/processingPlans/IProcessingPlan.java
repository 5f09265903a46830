/*
 * Contract for walking cell coordinates with group-end and end-of-work checks, where LINEWISE and
 * COLWISE select the unit axis.
 */
package jalroZo.processingPlans;

import jalroZo.CellCoord;

public interface IProcessingPlan {
	public static enum Type {
		LINEWISE,
		COLWISE
	};

	public boolean isLastCellInCollecting();

	public boolean hasProcessingEnded();

	public CellCoord getCurrCellCoord();

	public void step();
}
