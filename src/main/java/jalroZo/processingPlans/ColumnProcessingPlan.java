/*
 * Runs the unit index over y from the upper-left y, and for each y steps the collecting plan over
 * x, ending once y reaches the exclusive lower-right y.
 */
package jalroZo.processingPlans;

import jalroZo.CellCoord;
import jalroZo.collectingPlans.CollectingPlanFactory;
import jalroZo.collectingPlans.ICollectingPlan;

public class ColumnProcessingPlan extends AbstractProcessingPlan {

	public ColumnProcessingPlan(CellCoord upperLeftIncl, CellCoord lowerRightExcl, ICollectingPlan.Type cType,
			int colRange) {
		super(upperLeftIncl, lowerRightExcl);
		// Replaces the x start that the superclass set, since the units here are y values.
		currUnitIdx = upperLeftIncl.getY();
		col = CollectingPlanFactory.createCollectingPlan(upperLeftIncl.getX(), lowerRightExcl.getX(), cType, colRange);
	}

	@Override
	public CellCoord getCurrCellCoord() {
		return new CellCoord(col.getCurrCellIndex(), currUnitIdx);
	}

	@Override
	public boolean hasProcessingEnded() {
		if (currUnitIdx >= lowerRightExcl.getY()){
			return true;
		}
		return false;
	}
}
