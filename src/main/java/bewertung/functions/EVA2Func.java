/*
 * Score function (1+(v/C)^beta)^(−alpha), with parameters read in the order alpha, beta, C by the
 * constructor and setParams and returned in that order by getParams.
 */
package bewertung.functions;

import common.localisation.Localisation;

public class EVA2Func implements IScalarFunction {
	private double alpha;
	private double beta;
	private double C;
	public EVA2Func (double[] params) {
		this.alpha = params[0];
		this.beta = params[1];
		this.C = params[2];
	}
	public double f(double value) {
		// The early return for zero also avoids 0/0 when C is 0; e.g. alpha=1, beta=1, C=1, v=1
		// gives 2^−1 = 0.5.
		if (value == 0) {return 1;}
		return Math.pow(1.0 + Math.pow(value / this.C, this.beta), this.alpha * (-1.0));
	}
	public String getName() {
		return Localisation.getLocaleGuiTerm("FUNC_EVA2");
	}
	public double[] getParams() {
		return new double[]{this.alpha, this.beta, this.C};
	}
	public void setParams(double[] params) {
		this.alpha = params[0];
		this.beta = params[1];
		this.C = params[2];
	}
	public FunctionFactory.ScalarFunction getId() {
		return FunctionFactory.ScalarFunction.EVA2;
	}
	public String getLatexTerm() {
		return "( 1 + ( \\frac{A_{i,j}}{" +
				this.C + "} ) ^{" +
				this.beta + "} ) ^{-" +
				this.alpha+"}";
	}
	public int getNumberNecessaryParams() {
		return 3;
	}
	public FunctionFactory.ScalarFunction getType() {
		return FunctionFactory.ScalarFunction.EVA2;
	}
	
}
