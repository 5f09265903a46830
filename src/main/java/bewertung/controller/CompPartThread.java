/*
 * Evaluates one contiguous block of rows of a matrix as one of several threads that share the same
 * result array. The caller must call init before start, because init supplies the arrays and
 * functions and works out the row range. The first matrix of a vsys overwrites the result rows
 * with evaluated values. Each later matrix merges its evaluated values into what is already there.
 * Threads are given disjoint row ranges, so they never write the same cells.
 */
package bewertung.controller;

import bewertung.functions.ICompFunction;
import bewertung.functions.IScalarFunction;

/**
 * bearbeitet einen zeilenbereich der kenngroessenmatrix parallel zu anderen threads
 */
public class CompPartThread extends Thread {

	private int numberOfThreads;
	private Computation comp;
	private double res[][];
	private double currMat[][];
	private int numberOfProcessors;
	private int thisThreadsRunPos;
	private boolean isFirstMat;
	private IScalarFunction bewFunc;
	private ICompFunction compFunc;

	private int startNode;
	private int endNode;

	public CompPartThread(Computation comp, int numberOfThreads) {
		this.numberOfThreads = numberOfThreads;
		this.comp = comp;
	}

	@Override
	public void run() {
		System.out.println("thread " + this.thisThreadsRunPos + " bearbeitet knoten-idx " + this.startNode + " bis inkl. " + this.endNode);

		// bewertungsfunktion anwenden:
		if (this.isFirstMat) {
			for (int i = this.startNode; i <= this.endNode; i++) {
				for (int j = 0; j < this.currMat[0].length; j++) {
					// For the first matrix, each result cell is simply the evaluation function
					// applied to the input cell.
					this.res[i][j] = this.bewFunc.f(this.currMat[i][j]);
				}
			}
		} else {
			for (int i = this.startNode; i <= this.endNode; i++) {
				for (int j = 0; j < this.currMat[0].length; j++) {
					// For later matrices, each cell gets the composition of two values: the value
					// accumulated so far and the newly evaluated one.
					this.res[i][j] = this.compFunc.f(new double[] { this.res[i][j], this.bewFunc.f(this.currMat[i][j]) });
				}
			}
		}
	}

	public void init(double[][] res, double[][] currMat, int numberOfProcessors, int thisThreadsRunPos, boolean isFirstMat, IScalarFunction bewFunc,
			ICompFunction compFunc) {
		this.res = res;

		this.currMat = currMat;
		this.numberOfProcessors = numberOfProcessors;
		this.thisThreadsRunPos = thisThreadsRunPos;
		this.isFirstMat = isFirstMat;
		this.bewFunc = bewFunc;
		this.compFunc = compFunc;
		// The block size is ceil(rows/processors). For example, with 10 rows and 4 threads the
		// block size is 3, so the ranges are 0-2, 3-5, 6-8 and 9-9, because the end is clamped to
		// rows-1. With 3 rows and 4 threads, thread 3 gets start 3 and end 2, so its loops do not
		// run.
		this.startNode = (int) (thisThreadsRunPos * Math.ceil((double) currMat.length / numberOfProcessors));
		this.endNode = Math.min((thisThreadsRunPos + 1) * (int) Math.ceil((double) currMat.length / numberOfProcessors) - 1, currMat.length - 1);
	}
}
