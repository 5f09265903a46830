package bewertung.functions;

public class MeanFunc implements ICompFunction {

	private final static String NAME = "Durchschnitt";

	// Weight [A,B,...]
	private double [] weight;
	
	// Counter for current pair
	private int pairCounter;
	
	// Method of operation
	FunctionFactory.CompFuncOpMethod method;

	/**
	 * Constructor
	 * @param weight Weight [A,B,...]
	 * 
	 */
	public MeanFunc (double [] weight) {
		this.weight = weight;
		this.pairCounter = 0;
		// New instances start in ITERATIVE mode and at the first pair.
		this.method = FunctionFactory.CompFuncOpMethod.ITERATIVE;
	}

	/**
	 * Build the average considering the weight of every considered alternatives
	 */
	public double f (double [] Scores) {
		double res = 0.0;
		// Average of several alternatives
		if (method == FunctionFactory.CompFuncOpMethod.ITERATIVE) {
			// weight needs at least Scores.length entries. Example: scores [2,4] with weights
			// [1,1] gives 6/2 = 3.
			for (int i = 0; i < Scores.length; i++) {
				res += Scores[i] * weight[i];
			}
		}
		// Pairs are processed one by one
		if (method == FunctionFactory.CompFuncOpMethod.PAIRWISE) {
			// Check if it is the first pair : if yes, processing as usual
			if (pairCounter == 0) {
				res = Scores[0] * weight[pairCounter] + Scores[1] * weight [pairCounter + 1];
			}
			// Otherwise, it takes the first part of the function added by processing element
			else{
				// After the first pair, Scores[0] is taken as the mean of the pairCounter + 1
				// weighted values so far. setNextPair must advance the counter between pairs, and
				// init resets it for a new run.
				res = Scores [0] * (pairCounter + 1) + Scores[1] * weight[pairCounter + 1];
			}
		}
		// Divides by the number of values combined so far; an empty array gives 0.0/0 = NaN.
		return res / (method == FunctionFactory.CompFuncOpMethod.PAIRWISE ? pairCounter + 2.0 : Scores.length);
	}

	public FunctionFactory.CompFunction getId () {
		return FunctionFactory.CompFunction.MEAN;
	}

	public String getName () {
		return NAME;
	}

	public double[] getWeight() {
		return this.weight;
	}

	public void setWeight(double [] weight) {
		this.weight = weight;
	}

	public void init() {
		pairCounter = 0;
	}

	public FunctionFactory.CompFuncOpMethod getMethod() {
		return this.method;
	}

	public void setMethod(FunctionFactory.CompFuncOpMethod method) {
		this.method = method;
	}

	public void setNextPair() {
		pairCounter += 1;
	}
}
