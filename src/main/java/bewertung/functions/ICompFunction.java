package bewertung.functions;

	/**
	 * Logic behind the function to aggregate scores
	 */
	public interface ICompFunction {
	
	/**
	 * Aggregate the scores 
	 * @param Scores
	 *            Aggregate function, possible symmetric or asymmetric
	 * @return double
	 *            Aggregated value
	 */
	double f (double [] Scores);

	/**
	 * Reset necessary variables {used by aggregation algorithms}
	 */
	void init ();

	/**
	 * Returns the weight of each alternative
	 */
	double[] getWeight();

	/**
	 * Set a weight of each alternative
	 */
	void setWeight(double [] weights);

	/**
	 * Returns the name of the operation function (i.e. sum, avg)
	 * @return String
	 *            Name of the operation function
	 */
	String getName();

	/**
	 * Get id of function type
	 * 
	 * @return OPID of type of function
	 */
	FunctionFactory.CompFunction getId();

	/**
	 * Change method
	 * 
	 * @param met Identify alternative processing method
	 */
	void setMethod(FunctionFactory.CompFuncOpMethod met);
	
	/**
	 * Get method
	 * 
	 * @return FunctionFactory.CompFuncOpMethod
	 */
	FunctionFactory.CompFuncOpMethod getMethod();

	/**
	 * Increment the counter
	 */
	void setNextPair();
}
