/*
 * Mutable bundle handed to the tasks and the plan factory: output and input matrices, an optional
 * region given by an inclusive upper-left and an exclusive lower-right corner, and the collecting
 * group size.
 */
package jalroZo.tasks;

import erzeugung.model.IMatrix;

import jalroZo.CellCoord;

public class TaskParams {
	/**
	 * These are raw matrix types, so tasks cast the cells they read to Double.
	 */
	private IMatrix output;
	private IMatrix input;
	/**
	 * The region applies only when both corners are non-null; otherwise the plan factory spans the
	 * whole master matrix.
	 */
	private CellCoord upperLeftIncl;
	private CellCoord lowerRightExcl;
	private int sliceIdx;
	private Double[] additionalParams;
	/**
	 * Cells per collecting group, where a negative value makes the collecting-plan factory use the
	 * whole index range.
	 */
	private int colRange;
	

	public TaskParams(IMatrix output, IMatrix input, CellCoord upperLeftIncl,
			CellCoord lowerRightExcl, int sliceIdx,
			Double[] additionalParams, int colRange) {
		super();
		this.output = output;
		this.input 	= input;
		this.sliceIdx 	= sliceIdx;
		this.additionalParams 	= additionalParams;
		this.lowerRightExcl = lowerRightExcl;
		this.upperLeftIncl = upperLeftIncl;
		this.colRange = colRange;
	}

	public int getColRange() {
		return colRange;
	}

	public void setColRange(int colRange) {
		this.colRange = colRange;
	}
	
	public IMatrix getOutput() {
		return output;
	}
	public void setOutput(IMatrix output) {
		this.output = output;
	}
	public IMatrix getInput() {
		return input;
	}
	public void setInput(IMatrix input) {
		this.input = input;
	}
	public CellCoord getUpperLeftIncl() {
		return upperLeftIncl;
	}
	public void setUpperLeftIncl(CellCoord upperLeftIncl) {
		this.upperLeftIncl = upperLeftIncl;
	}
	public CellCoord getLowerRightExcl() {
		return lowerRightExcl;
	}
	public void setLowerRightExcl(CellCoord lowerRightExcl) {
		this.lowerRightExcl = lowerRightExcl;
	}
	public int getSliceIdx() {
		return sliceIdx;
	}
	public void setSliceIdx(int sliceIdx) {
		this.sliceIdx = sliceIdx;
	}
	public Double[] getAdditionalParams() {
		return additionalParams;
	}
	public void setAdditionalParams(Double[] additionalParams) {
		this.additionalParams = additionalParams;
	}
}
