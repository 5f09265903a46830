/*
 * Runs the unit index over x from the upper-left x that the superclass set, and for each x steps
 * the collecting plan over y, ending once x reaches the exclusive lower-right x.
 */
package jalroZo.processingPlans;

import jalroZo.CellCoord;
import jalroZo.collectingPlans.CollectingPlanFactory;
import jalroZo.collectingPlans.ICollectingPlan;

public class LineProcessingPlan extends AbstractProcessingPlan {

	public LineProcessingPlan(CellCoord upperLeftIncl, CellCoord lowerRightExcl, ICollectingPlan.Type cType,
			int colRange) {
		super(upperLeftIncl, lowerRightExcl);
		col = CollectingPlanFactory.createCollectingPlan(upperLeftIncl.getY(), lowerRightExcl.getY(), cType, colRange);
	}

	@Override
	public CellCoord getCurrCellCoord() {
		return new CellCoord(currUnitIdx, col.getCurrCellIndex());
	}

	@Override
	public boolean hasProcessingEnded() {
		if (currUnitIdx >= lowerRightExcl.getX()){
			return true;
		}
		return false;
	}
}
