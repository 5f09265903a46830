/*
 * Applies a scalar function, built once from a type and a parameter array, to each qualifying
 * output cell in place. The output matrix is also the one checked against the criteria.
 */
package jalroZo.tasks;

import bewertung.functions.FunctionFactory;
import bewertung.functions.IScalarFunction;

import erzeugung.model.IMatrix;

import jalroZo.CriteriaCompliance;

public class ScalarTask extends AbstractTask {
	private IScalarFunction func;

	public ScalarTask(TaskParams tp, double[] params, FunctionFactory.ScalarFunction fType, CriteriaCompliance ccc, int threadPos, int numberOfThreads) {
		super(tp, ccc, threadPos, numberOfThreads);
		this.func = FunctionFactory.createScalarFunc(fType, params);
	}

	@Override
	public void doBeforeProcessing() {
	}

	@Override
	public void doBeforeCollecting() {
	}

	@Override
	public void doTaskCore() {
		// The cell is read and overwritten at the same coordinate, so each visit transforms it
		// once, and its value must be a Double.
		this.params.getOutput().setValue(
				this.currCoord.getX(),
				this.currCoord.getY(),
				this.func.f((Double) this.params.getOutput().getValue(currCoord.getX(), currCoord.getY()))
		);
	}


	@Override
	public void doAfterCollecting() {
	}

	@Override
	public void doAfterProcessing() {
		
	}

	@Override
	public IMatrix<? extends Number> getMasterMatrix() {
		return this.params.getOutput();
	}
}
