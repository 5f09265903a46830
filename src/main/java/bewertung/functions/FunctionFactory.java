package bewertung.functions;

import common.localisation.Localisation;

/**
 * Creates functions with the wanted signature.
 */

public class FunctionFactory {
	/**
	 * Supported score functions
	 */
	public enum ScalarFunction {
		/**
		 * Display names are looked up once, when the enum is initialised, and toString returns
		 * that stored text.
		 */
		NOT_DEF(Localisation.getLocaleGuiTerm("UNDEFINED"), "undefined"),
		CONST(Localisation.getLocaleGuiTerm("FUNC_CONST"), "const"),
		EXP(Localisation.getLocaleGuiTerm("FUNC_EXP"), "exp"),
		EVA1(Localisation.getLocaleGuiTerm("FUNC_EVA1"), "eva1"),
		EVA2(Localisation.getLocaleGuiTerm("FUNC_EVA2"), "eva2"),
		POT(Localisation.getLocaleGuiTerm("FUNC_POT"), "pot"),
		IDENT(Localisation.getLocaleGuiTerm("FUNC_IDENT"), "ident");
		public String name;
		public String code;
		ScalarFunction(String name, String code) {
			this.name = name;
			this.code = code;
		}
		public String toString() {
			return this.name;
		}
		public String getCode() {
			return this.code;
		}
	}
	/**
	 * Supported operation types
	 */
	public enum CompFunction {
		NOT_DEF,
		SUM,
		MEAN
	}

	/**
	 * Supported operation types
	 */
	public enum CompFuncOpMethod {
		PAIRWISE,
		ITERATIVE
	}
	
	/**
	 * Creates a score function
	 * 
	 * @param id
	 *            Type of the function
	 * @param params
	 *            Necessary params (depends on the type)
	 * 
	 * @return score function of the type
	 */
	// Add new scoring functions here (3/3)
	public static IScalarFunction createScalarFunc(ScalarFunction id, double[] params) {
		// A null or NOT_DEF id matches no branch and returns null. Because the ids are distinct,
		// at most one branch assigns.
		IScalarFunction res = null;
		
		if (id == ScalarFunction.NOT_DEF) {
		}
		if (id == ScalarFunction.CONST) {
			// CONST and POT read only params[0], EXP reads two entries and EVA1/EVA2 read three,
			// so params must be at least that long.
			res = new ConstantFunc(params[0]);
		}
		if (id == ScalarFunction.EXP) {
			res = new ExpFunc(params);
		}
		if (id == ScalarFunction.EVA1) {
			res = new EVA1Func(params);
		}
		if (id == ScalarFunction.EVA2) {
			res = new EVA2Func(params);
		}
		if (id == ScalarFunction.POT) {
			res = new PotFunc(params[0]);
		}
		if (id == ScalarFunction.IDENT) {
			// IDENT ignores params entirely.
			res = new IdentFunc();
		}
		return res;
	}

	/**
	 * Creates a operation function
	 * 
	 * @param id
	 *            Type of the function
	 * @param weight
	 *            Necessary constants (weight)
	 * 
	 * @return operation function of the type (null = no function)
	 */
	public static ICompFunction createCompFunc (CompFunction id, double[] weight) {
		ICompFunction res = null;
		// NOT_DEF or a null id returns null, which callers must treat as "no function".
		if (id == CompFunction.NOT_DEF) {
		}
		if (id == CompFunction.SUM) {
			// The weight array is passed on as given. Its length must cover the number of scores
			// later passed to f.
			res = new SumFunc(weight);
		}
		if (id == CompFunction.MEAN) {
			res = new MeanFunc(weight);
		}
		return res;
	}
	
	/**
	 * Creates a score function of the wanted typ with no parameters.
	 * 
	 * @param id
	 *            Type of the function
	 * 
	 * @return score function t of the wanted type
	 * 
	 */
	public static IScalarFunction createBewFunc(ScalarFunction id) {
		// Three zeros cover the largest parameter count (EVA1/EVA2), so every constructor can read
		// the entries it needs.
		return createScalarFunc(id, new double[]{0,0,0});
	}

}
