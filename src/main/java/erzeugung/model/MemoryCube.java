/*
 * Stores the cube as a list of matrices, one per x, each with y rows and z columns; the y and z
 * sizes are counted here so a new slice can be sized even when no slice exists.
 */
package erzeugung.model;

import java.util.ArrayList;

/**
 * Starts with 0 x 0 x 0 cells; every new cell holds the default value (a copy of it if it is an
 * array). Each x slice is a matrix over y and z.
 */
public class MemoryCube<T> extends AbstractCube<T> {

	private T defaultValue;
	private ArrayList<MemoryMatrix<T>> slices = new ArrayList<MemoryMatrix<T>>();
	private int yRange = 0;
	private int zRange = 0;

	public MemoryCube(T defaultValue) {
		this.defaultValue = defaultValue;
	}

	@Override
	public T getValue(int x, int y, int z) {
		return slices.get(x).getValue(y, z);
	}

	@Override
	public void setValue(int x, int y, int z, T value) {
		slices.get(x).setValue(y, z, value);
	}

	public void increaseXDim() {
		// The new slice is grown to yRange rows and zRange columns, e.g. 2 by 3 cells of the
		// default.
		MemoryMatrix<T> slice = new MemoryMatrix<T>(defaultValue);
		for (int y = 0; y < yRange; y++)
			slice.increaseXDim();
		for (int z = 0; z < zRange; z++)
			slice.increaseYDim();
		slices.add(slice);
	}

	public void increaseYDim() {
		// y is each slice's row index, so every slice gains one row; increaseZDim likewise adds
		// one column per slice.
		for (MemoryMatrix<T> slice : slices)
			slice.increaseXDim();
		yRange++;
	}

	public void increaseZDim() {
		for (MemoryMatrix<T> slice : slices)
			slice.increaseYDim();
		zRange++;
	}

	public void deleteX(int x) {
		// Only the slice list shrinks here; the y and z sizes stay as they are.
		slices.remove(x);
	}

	public void deleteY(int y) {
		for (MemoryMatrix<T> slice : slices)
			slice.deleteX(y);
		yRange--;
	}

	public void deleteZ(int z) {
		for (MemoryMatrix<T> slice : slices)
			slice.deleteY(z);
		zRange--;
	}
}
