/*
 * Runnable task contract: a master matrix, a settable processing plan, five lifecycle hooks, and
 * the thread position and count that split the work.
 */
package jalroZo.tasks;

import erzeugung.model.IMatrix;

import jalroZo.processingPlans.IProcessingPlan;

public interface ITask extends Runnable {

	public IMatrix<? extends Number> getMasterMatrix();

	public void setProcessingPlan(IProcessingPlan p);


	public void doBeforeProcessing();
	public void doBeforeCollecting();
	public void doTaskCore();
	public void doAfterCollecting();
	public void doAfterProcessing();

	public int getThreadPos();
	public int getNumberOfThreads();
}
