/*
 * Multiplies each qualifying output cell by the function applied to the input cell at the same
 * coordinate. The criteria are checked against the output matrix, and the hooks do nothing.
 */
package jalroZo.tasks;

import bewertung.functions.IScalarFunction;

import erzeugung.model.IMatrix;

import jalroZo.CriteriaCompliance;

public class EvalTask extends AbstractTask {
	private IScalarFunction func;

	public EvalTask(TaskParams p, CriteriaCompliance cc, int threadPos, int numberOfThreads) {
		super(p, cc, threadPos, numberOfThreads);
	}

	/**
	 * Must be called before run, because doTaskCore calls this function on each qualifying cell.
	 */
	public void setBewFunction(IScalarFunction func) {
		this.func = func;
	}

	@Override
	public void doAfterCollecting() {
	}

	@Override
	public void doAfterProcessing() {}

	@Override
	public void doBeforeCollecting() {
	}

	@Override
	public void doBeforeProcessing() {}

	@Override
	public void doTaskCore() {
		int x = currCoord.getX();
		int y = currCoord.getY();
		// Both matrices must hold Double values at these coordinates for the casts to succeed.
		Double out = (Double) params.getOutput().getValue(x, y);
		Double in = (Double) params.getInput().getValue(x, y);
		Double f = func.f((Double) params.getInput().getValue(x, y));
		System.out.println("out = " + out);
		System.out.println("in = " + in);
		System.out.println("f = " + f);
		params.getOutput().setValue(x, y,
				out * f);
		System.out.println("new_out = " + params.getOutput().getValue(x, y));
	}

	@Override
	public IMatrix<? extends Number> getMasterMatrix() {
		return params.getOutput();
	}
}
