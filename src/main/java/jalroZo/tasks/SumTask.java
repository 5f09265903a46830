/*
 * Sums the qualifying input cells that one thread sees into a private total, then adds that total
 * to output cell (0, 0) once, after the pass.
 */
package jalroZo.tasks;

import erzeugung.model.IMatrix;

import jalroZo.CriteriaCompliance;

public class SumTask extends AbstractTask {

	private Double sum = 0.0;

	public SumTask(TaskParams p, CriteriaCompliance cc, int threadPos, int numberOfThreads) {
		super(p, cc, threadPos, numberOfThreads);
	}


	@Override
	public IMatrix<? extends Number> getMasterMatrix() {
		return params.getInput();
	}

	@Override
	public void doAfterCollecting() {
		System.out.println(threadPos + ".  doAfterCollecting");
	}

	@Override
	public void doAfterProcessing() {
		System.out.println(threadPos + ".  doAfterProcessing");
		// The read and the write of (0, 0) happen under one lock on the parameters object, so
		// tasks that share it add their totals without losing any.
		synchronized(params) {
			params.getOutput().setValue(
					0,
					0,
					(Double) params.getOutput().getValue(0, 0) + sum
					);
		}

	}

	@Override
	public void doBeforeCollecting() {
		System.out.println(threadPos + ".  doBeforeCollecting");
	}

	@Override
	public void doBeforeProcessing() {
		System.out.println(threadPos + ".  doBeforeProcessing");
	}

	@Override
	public void doTaskCore() {
		System.out.println(threadPos + ".  doTaskCore");
		sum = new Double(sum + (Double)
				params.getInput().getValue(
						currCoord.getX(),
						currCoord.getY()));
	}
}
