/*
 * Maps a task type to a task object for one thread, while a separate overload always builds a
 * scalar task from a function type and its parameters.
 */
package jalroZo.tasks;

import bewertung.functions.FunctionFactory;

import evlero.model.IModel;

import jalroZo.CriteriaCompliance;

public class TaskFactory {
	public static enum Type {
		GEN,
		EVL,
		DIS,
		MAT,
		SUM
	};


	public static ITask createTask(Type tType, IModel model, TaskParams p, CriteriaCompliance cc, int threadPos, int numberOfThreads) {
		switch (tType) {
		case EVL: {
			return new EvalTask(p, cc, threadPos, numberOfThreads);
		}
		case SUM: {
			return new SumTask(p, cc, threadPos, numberOfThreads);
		}

		// GEN, DIS and MAT have no branch here, so they yield null.
		default: {
			return null;
		}
		}
	}

	public static ITask createTask(FunctionFactory.ScalarFunction fType, double[] params, IModel model, TaskParams tp, CriteriaCompliance ccc, int threadPos, int numberOfThreads) {
		return new ScalarTask(tp, params, fType, ccc, threadPos, numberOfThreads);
	}
	
	
}
