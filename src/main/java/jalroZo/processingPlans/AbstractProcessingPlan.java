/*
 * Walks a rectangle on two levels: the collecting plan moves the inner index, and each wrap
 * advances the outer unit index, while subclasses map both to a cell and decide when the units run
 * out.
 */
package jalroZo.processingPlans;

import jalroZo.CellCoord;
import jalroZo.collectingPlans.ICollectingPlan;

public abstract class AbstractProcessingPlan implements IProcessingPlan {
	protected CellCoord upperLeftIncl;
	protected CellCoord lowerRightExcl;
	protected ICollectingPlan col;
	protected int currUnitIdx;

	public AbstractProcessingPlan(CellCoord upperLeft, CellCoord lowerRight) {

		upperLeftIncl = upperLeft;
		lowerRightExcl = lowerRight;
		currUnitIdx = upperLeft.getX();
	}

	@Override
	public boolean isLastCellInCollecting() {
		return col.isLastCellInCollecting();
	}

	public abstract boolean hasProcessingEnded();

	@Override
	public void step() {
		// A new index no greater than the old one means a wrap, and with a one-cell range the
		// index stays equal, so every step advances the unit.
		int oldColIdx = col.getCurrCellIndex();
		col.step();
		// the collecting plan wrapped around, so move on to the next unit
		if (col.getCurrCellIndex() <= oldColIdx){
			currUnitIdx++;
		}
	}

	@Override
	public abstract CellCoord getCurrCellCoord();
}
