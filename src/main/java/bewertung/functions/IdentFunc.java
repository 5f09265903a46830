/*
 * Parameterless identity scoring function: f returns its input unchanged, setParams ignores its
 * argument and getParams returns an empty array.
 */
package bewertung.functions;

import common.localisation.Localisation;

public class IdentFunc implements IScalarFunction {
	public double f(double value) {
		return value;
	}
	public FunctionFactory.ScalarFunction getId() {return null;}
	public String getName() {return Localisation.getLocaleGuiTerm("FUNC_IDENT");}
	public double[] getParams() {return new double[]{};}
	public String getLatexTerm() {return "A_{i,j}";}
	public void setParams(double[] params) {}
	public int getNumberNecessaryParams() {return 0;}
	/**
	 * Reports IDENT as its type, the enum value FunctionFactory.createScalarFunc maps to this
	 * class.
	 */
	public FunctionFactory.ScalarFunction getType() {return FunctionFactory.ScalarFunction.IDENT;}
}
