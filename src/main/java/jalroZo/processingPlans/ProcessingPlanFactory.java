/*
 * Builds the processing plan for one thread of a task. It counts units along the chosen axis of
 * the task's region, or of the whole master matrix, and takes this thread's contiguous slice of
 * those units. It then hands a rectangle covering that slice to the line or column plan, which
 * builds its collecting plan from the same type and range.
 */
package jalroZo.processingPlans;

import erzeugung.model.IMatrix;

import jalroZo.CellCoord;
import jalroZo.collectingPlans.ICollectingPlan;
import jalroZo.tasks.ITask;
import jalroZo.tasks.TaskParams;

public class ProcessingPlanFactory {

	public	static IProcessingPlan createProcessingPlan(ITask t, TaskParams tp, IProcessingPlan.Type uType, ICollectingPlan.Type cType) {
		IMatrix<? extends Number> mm = t.getMasterMatrix();
		// Region units apply only when both corners are set, and a single null corner falls back
		// to the matrix range.
		int numberOfUnits;
		switch (uType) {
		case LINEWISE: {
			numberOfUnits = mm.getXRange();
			if (tp.getUpperLeftIncl() != null && tp.getLowerRightExcl() != null)
				numberOfUnits = tp.getLowerRightExcl().getX() - tp.getUpperLeftIncl().getX();
			System.out.println("mm.getxrange " + mm.getXRange());
			System.out.println("tp.getlowerRightExcl " + tp.getLowerRightExcl());
			System.out.println("tp.getupperleftIncl " + tp.getUpperLeftIncl());
			
			break;
		}
		case COLWISE: {
			numberOfUnits = mm.getYRange();
			if (tp.getUpperLeftIncl() != null && tp.getLowerRightExcl() != null)
				numberOfUnits = tp.getLowerRightExcl().getY() - tp.getUpperLeftIncl().getY();
			break;
		}
		default: {
			numberOfUnits = 0;
			break;
		}
		}
		System.out.println("numberofunits " + numberOfUnits);
		// share of the units handled by this thread
		int lowUnitIdxOffset = getLowerUnitIndex(t.getNumberOfThreads(), numberOfUnits, t.getThreadPos());
		int uppUnitIdxOffset = getUpperUnitIndex(t.getNumberOfThreads(), numberOfUnits, t.getThreadPos());
		System.out.println(t.getThreadPos() + ".  lowofset " + lowUnitIdxOffset + ",  uppofset " + uppUnitIdxOffset); 
		// The offsets count from the region's upper-left corner along the unit axis, and the other
		// axis spans the whole region. Without both corners the region is the whole matrix, as in
		// the unit count above.
		boolean region = tp.getUpperLeftIncl() != null && tp.getLowerRightExcl() != null;
		CellCoord ul = region ? tp.getUpperLeftIncl() : new CellCoord(0, 0);
		CellCoord lr = region ? tp.getLowerRightExcl() : new CellCoord(mm.getXRange(), mm.getYRange());
		switch (uType) {
		case LINEWISE: {
			return new LineProcessingPlan(
					new CellCoord(ul.getX() + lowUnitIdxOffset, ul.getY()),
					new CellCoord(ul.getX() + uppUnitIdxOffset, lr.getY()),
					cType,
					tp.getColRange());
		}
		case COLWISE: { 
			return new ColumnProcessingPlan(
					new CellCoord(ul.getX(), ul.getY() + lowUnitIdxOffset),
					new CellCoord(lr.getX(), ul.getY() + uppUnitIdxOffset),
					cType,
					tp.getColRange());
		}
		default: {
			return null;
		}
		}
	}
	
	/**
	 * Thread i gets [floor(i*n/t), floor((i+1)*n/t)), so the slices touch without overlapping and
	 * the last one ends at n. For example, n = 10 and t = 3 give [0,3), [3,6) and [6,10). With
	 * more threads than units, some slices are empty: n = 2 and t = 3 give [0,0), [0,1) and [1,2).
	 */
	private static int getLowerUnitIndex(int numberOfThreads, int numberOfLogicUnits, int threadPos) {
		return ((int) Math.floor(threadPos * (double) numberOfLogicUnits / (double) numberOfThreads));
	}

	/**
	 * Equals the lower bound of thread threadPos + 1, which keeps neighbouring slices adjacent.
	 */
	private static int getUpperUnitIndex(int numberOfThreads, int numberOfLogicUnits, int threadPos) {
		return ((int) Math.floor((threadPos + 1) * (double) numberOfLogicUnits / (double) numberOfThreads));
	}
}
