package erzeugung.view;

import java.util.Set;

import javax.swing.JTable;

/**
 * General definition of the required output of selection information by a selection handler.
 */
public interface ISelectionHandler {
	/**
	 * This method returns all cell coordinates of the table that was edited, that have been selected by the user.
	 * @return
	 */
	public Set<CellCoord> getSelectedCells();

	/**
	 * Contains all numbers of selected rows of the table.
	 * @return
	 */
	public Set<Integer> getSelectedRows();

	/**
	 * Assigns the <code>table</code> that this selection handler is responsible for.
	 * @param table
	 */
	public void setTable(JTable table);
}
