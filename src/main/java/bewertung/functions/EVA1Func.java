/*
 * Decay score 1/(1+v)^(E/(1+e^(F−G·v))) with parameters E, F, G, read in that order from an array
 * of at least three entries by the constructor and setParams.
 */
package bewertung.functions;

import common.localisation.Localisation;

public class EVA1Func implements IScalarFunction {
	private double E;
	private double F;
	private double G;
	public EVA1Func(double[] params) {
		this.E = params[0];
		this.F = params[1];
		this.G = params[2];
	}
	public double f(double value) {
		// Zero maps to 1, which the formula also gives since 1 to any power is 1; e.g. E=2, F=0,
		// G=0, v=1 gives exponent 1 and result 0.5.
		if (value == 0) return 1;
		return 1/ Math.pow(1+value, (this.E / (1 + Math.exp(this.F - this.G * value))));
	}
	public FunctionFactory.ScalarFunction getId() {
		return FunctionFactory.ScalarFunction.EVA1;
	}
	public String getName() {
		return Localisation.getLocaleGuiTerm("FUNC_EVA1");
	}
	public double[] getParams() {
		return new double[]{E, F, G};
	}
	public String getLatexTerm(){
		return "\\frac{1}{(1 + A_{i,j})^{\\frac{" +
				this.E +"}{1 + e^{" +
				this.F + " - " +
				this.G + " \\times A_{i,j}}}}}";
	}
	public void setParams(double[] params) {
		this.E = params[0];
		this.F = params[1];
		this.G = params[2];
	}
	public int getNumberNecessaryParams() {return 3;}
	public FunctionFactory.ScalarFunction getType(){
		return FunctionFactory.ScalarFunction.EVA1;
	}
}
