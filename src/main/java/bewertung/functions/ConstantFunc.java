/*
 * Scalar function that ignores its input and returns one stored constant, which getParams,
 * setParams and getLatexTerm expose as a one-element parameter list.
 */
package bewertung.functions;

import common.localisation.Localisation;

public class ConstantFunc implements IScalarFunction {
    private double cons;
    public ConstantFunc(double cons) {
        this.cons = cons;
    }
    /**
     * The argument is unused, so every input, NaN included, maps to the constant.
     */
    public double f(double value) {
        return this.cons;
    }
    public double[] getParams() {
        return new double[]{this.cons};
    }
    public void setParams(double[] params) {
        this.cons = params[0];
    }
    public String getName() {return Localisation.getLocaleGuiTerm("FUNC_CONST");}
    public FunctionFactory.ScalarFunction getId() {
        return FunctionFactory.ScalarFunction.CONST;
    }
    /**
     * Java's double formatting renders a constant of 2 as "2.0".
     */
    public String getLatexTerm() {
        return "" + this.cons;
    }
    public int getNumberNecessaryParams() {
        return 1;
    }
    public FunctionFactory.ScalarFunction getType(){
        return FunctionFactory.ScalarFunction.CONST;
    }
}
