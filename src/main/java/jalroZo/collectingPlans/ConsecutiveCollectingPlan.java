/*
 * Steps the index from startIdx up to endIdx - 1, then back to startIdx, and reports the last cell
 * of each group of numberOfCellsToCollectFrom cells, counting positions across wraps.
 */
package jalroZo.collectingPlans;

public class ConsecutiveCollectingPlan extends AbstractCollectingPlan {

	public ConsecutiveCollectingPlan(int startIdx, int endIdx, int numberOfCellsToCollectFrom) {
		super(startIdx, endIdx, numberOfCellsToCollectFrom);
	}

	@Override
	public int getCurrCellIndex() {
		return currIdx;
	}

	@Override
	public boolean isLastCellInCollecting() {
		System.out.println("wrapsDone " + wrapsDone);
		System.out.println("numbercollect " + numberOfCellsToCollectFrom);
		System.out.println("currIdx " + currIdx);
		System.out.println("startIdx " + startIdx);
		
		// position counted over all wraps, checked against the end of a collecting group
		if ((((wrapsDone * (endIdx - startIdx)) + (currIdx - startIdx)) % numberOfCellsToCollectFrom) == (numberOfCellsToCollectFrom - 1)) {
			// For example, with start 0, end 4 and a group size of 3, index 1 after one wrap is
			// position 4 + 1 = 5, and 5 % 3 = 2 marks a group end.
			return true;
		}
		return false;
	}

	@Override
	public void step() {
		currIdx++;
		if (currIdx >= endIdx) {
			wrapsDone++;
			currIdx = startIdx;
		}
	}
}
