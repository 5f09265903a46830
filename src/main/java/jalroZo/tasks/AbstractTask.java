/*
 * Drives one thread's pass over the matrix: it asks the plan for each coordinate, runs the task
 * core on cells that meet every criterion, and wraps each collecting group and the whole pass in
 * the subclass hooks. A plan must be set before run.
 */
package jalroZo.tasks;

import jalroZo.CellCoord;
import jalroZo.CriteriaCompliance;
import jalroZo.processingPlans.IProcessingPlan;

public abstract class AbstractTask implements ITask {
	protected IProcessingPlan plan;
	protected CellCoord currCoord;
	protected CriteriaCompliance cc;
	protected int threadPos;
	protected int numberOfThreads;
	protected TaskParams params;

	public AbstractTask(TaskParams p, CriteriaCompliance cc, int threadPos, int numberOfThreads) {
		params = p;
		this.cc = cc;
		this.threadPos = threadPos;
		this.numberOfThreads = numberOfThreads;
	}

	public void setProcessingPlan(IProcessingPlan p) {
		plan = p;
	}

	/**
	 * A cell counts only if its master-matrix value, its x, its y and the pair of both each meet a
	 * criterion.
	 */
	private boolean isCurrCoordValid() {
		int x = currCoord.getX();
		int y = currCoord.getY();

		if (this.cc.isAnyValueCritMetBy(this.getMasterMatrix().getValue(x, y))
				&& this.cc.isAnyLineCritMetBy(x)
				&& this.cc.isAnyColumnCritMetBy(y)
				&& this.cc.isAnyMatrixpartCritMetBy(x, y)
				) {
			return true;
		} else {
			return false;
		}
	}

	public int getThreadPos() {
		return threadPos;
	}

	public int getNumberOfThreads() {
		return numberOfThreads;
	}

	@Override
	public void run() {
		currCoord = plan.getCurrCellCoord();
		doBeforeProcessing();
		doBeforeCollecting();
		while (!plan.hasProcessingEnded()) {

			System.out.println(threadPos + ".  currCoord " + currCoord);
			if (isCurrCoordValid()) {
				doTaskCore();
			}

			// Checked after the core, so a group's last cell is processed before that group closes
			// and the next one opens.
			if (plan.isLastCellInCollecting()) {

				doAfterCollecting();
				doBeforeCollecting();
			}

			plan.step();
			currCoord = plan.getCurrCellCoord();
			System.out.println("---------------------------");
		}

		// Closes the group still open at the end, pairing with the last doBeforeCollecting.
		doAfterCollecting();
		doAfterProcessing();
	}
}
