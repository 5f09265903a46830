/*
 * Exponential score exp(−beta·t), where t is the Box-Cox transform ((v+1)^lambda − 1)/lambda of
 * the shifted value, with parameters beta and lambda.
 */
package bewertung.functions;

import common.localisation.Localisation;

public class ExpFunc implements IScalarFunction {
	private double beta;
	private double lambda;
	public ExpFunc (double[] params) {
		this.beta = params[0];
		this.lambda = params[1];
	}
	public double f (double value) {

		if (value == 0) return 1;
		// Lambda 0 would divide by zero, so ln(v+1), the transform's limit as lambda tends to 0,
		// is used instead; beta=1, v=1 then gives 0.5.
		if (this.lambda == 0) return Math.exp((-1.0) * this.beta * Math.log(value + 1.0));
		// E.g. beta=1, lambda=1, v=1: t=1, result e^−1 ≈ 0.368.
		return Math.exp((-1.0) * this.beta * ((Math.pow(value + 1.0, this.lambda) - 1.0) / this.lambda));
	}
	public FunctionFactory.ScalarFunction getId() {
		return FunctionFactory.ScalarFunction.EXP;
	}

	public String getName() {return Localisation.getLocaleGuiTerm("FUNC_EXP");}
	
	public double[] getParams() {
		return new double[]{this.beta, this.lambda};
	}
	
	public String getLatexTerm() {
		return "e^{-" +
				this.beta + " \\times " +
				"A_{i,j}^{" +
				this.lambda + ", 1}}";
	}
	
	public void setParams(double[] params) {
		this.beta = params[0];
		this.lambda = params[1];
	}
	public int getNumberNecessaryParams(){
		return 2;
	}

	public FunctionFactory.ScalarFunction getType() {return FunctionFactory.ScalarFunction.EXP;}
}
