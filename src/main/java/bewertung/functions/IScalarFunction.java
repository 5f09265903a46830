package bewertung.functions;

/**
 * Interface of basic elements used by the scores to compute the value of the
 * elementary comparison
 */
// Add new scoring functions here (1/3)
public interface IScalarFunction {

	/**
	 * Map a value to another randing on another interval
	 * 
	 * @param value
	 *            Value to map
	 * 
	 * @return mapped value
	 */
	double f(double value);

	/**
	 * Get all necessary params of the function
	 * 
	 * @return params
	 */
	double[] getParams();

	/**
	 * Set all necessary params of the function
	 * 
	 * @param params
	 *            Params to set
	 */
	void setParams(double[] params);

	/**
	 * Returns the name of the scoring function
	 * 
	 * @return name of the function
	 */
	String getName();

	/**
	 * Identifier of the score function
	 * 
	 * @return Identifier (from ScalarFunction)
	 */
	FunctionFactory.ScalarFunction getId();

	/**
	 * Function as latex term
	 * 
	 * @return String as summand
	 */
	String getLatexTerm();

	/**
	 * Get number of neccessary params
	 */
	int getNumberNecessaryParams();

	/**
	 * Return the type of function
	 */
	FunctionFactory.ScalarFunction getType();
}
