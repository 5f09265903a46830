/*
 * Power-decay score 1/v^alpha with the single parameter alpha, shown in LaTeX as A_{i,j}^{-alpha}.
 */
package bewertung.functions;

import common.localisation.Localisation;

public class PotFunc implements IScalarFunction {
	private double alpha;
	
	public PotFunc (double alpha) {
		this.alpha = alpha;
	}
	
	public double f(double value) {
		if (value == 0) { return 1;}
		// Any value below 1, negatives included, returns 1, so the power is only taken for v ≥ 1
		// and never on a zero base; e.g. alpha=2, v=4 gives 1/16 = 0.0625.
		if (value < 1) { return 1;} // In order to avoid the unstability of it
		return 1 / Math.pow(value, this.alpha);
	}

	public FunctionFactory.ScalarFunction getId() {
		return FunctionFactory.ScalarFunction.POT;
	}

	public String getName() {return Localisation.getLocaleGuiTerm("FUNC_POT");}

	public double[] getParams() {
		return new double[] {this.alpha};
	}

	public String getLatexTerm() {
		return "A_{i,j}^{-" + this.alpha + "}";
	}

	public void setParams(double[] params) {
		this.alpha = params[0];
	}

	public int getNumberNecessaryParams() {
		return 1;
	}

	public FunctionFactory.ScalarFunction getType() {
		return FunctionFactory.ScalarFunction.POT;
	}
}
