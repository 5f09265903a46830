package bewertung.functions;

public class SumFunc implements ICompFunction {
	
	private final static String NAME = "Summe";
	
	// Weight [A,B,...]
	private double [] weight;
	
	// Counter to know which pair is processing
	private int pairCounter;
	
	// Method to compute the formula
	private FunctionFactory.CompFuncOpMethod method;
	
	/**
	 * Constructor
	 * 
	 * @param weight weight [A,B,...]
	 */
	public SumFunc (double [] weight) {
		this.weight = weight;
		this.pairCounter = 0;
		// New instances start in ITERATIVE mode and at the first pair.
		this.method = FunctionFactory.CompFuncOpMethod.ITERATIVE;
	}
	
	public double f (double [] Scores) {

		double res = 0.0;
		// Calculation by taking all the alternatives into account
		if(this.method == FunctionFactory.CompFuncOpMethod.ITERATIVE) {
			for (int i = 0; i < Scores.length; i++) { // Incase, it doesn't take the right
				res += Scores[i] * weight[i];// weights, alternatives must be ordered
			}

			// ITERATIVE returns here. An empty Scores array gives 0.0.
			return res;
		}

		// Pairs are processed one by one
		if (this.method == FunctionFactory.CompFuncOpMethod.PAIRWISE) {
			// Make first operation
			if (this.pairCounter == 0) {
				// Example: weights [1,2,3] and a first pair [a,b] give a + 2b.
				res = Scores[0] * weight[pairCounter] + Scores[1] * weight [pairCounter + 1];
			}
			// Add processing element to this operation
			else{
				// After setNextPair, passing [a+2b, c] gives a + 2b + 3c. Scores[0] must be the
				// previous result, and init must run before a new sequence.
				res = Scores [0] + Scores[1] * weight[pairCounter + 1];
			}
		}
		return res;

	}

	public FunctionFactory.CompFunction getId () {
		return FunctionFactory.CompFunction.SUM;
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
		this.pairCounter = 0;
	}

	public FunctionFactory.CompFuncOpMethod getMethod() {
		return this.method;
	}

	public void setMethod(FunctionFactory.CompFuncOpMethod method) {
		this.method = method;
	}

	public void setNextPair() {
		this.pairCounter += 1;
	}
}
