/*
 * Declares adding, deleting and clearing the rows of a matrix.
 */
package erzeugung.controller;

import java.util.Set;

public interface IMatrixStructureController {

	void addEmptyLine();

	void delLineSet(Set<String> delLines);

	void delAllLines();

}
