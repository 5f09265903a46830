/*
 * Reads the selection of the JTable set through setTable and returns it as sets of view indices.
 * Before a table is set, both methods return empty sets.
 */
package erzeugung.view;

import java.util.HashSet;
import java.util.Set;

import javax.swing.JTable;

/**
 * Reads the current selection of the table it is assigned to. Rows and columns are given as view
 * indices; callers convert them themselves where the table is sorted.
 */
public abstract class AbstractSelectionHandler implements ISelectionHandler {

	private JTable table;

	@Override
	public Set<CellCoord> getSelectedCells() {
		Set<CellCoord> cells = new HashSet<CellCoord>();
		if (table == null) return cells;
		// Forms every pair of a selected row and a selected column. For example, rows {1, 2} and
		// column {0} give the cells (1,0) and (2,0).
		for (int row : table.getSelectedRows()) {
			for (int col : table.getSelectedColumns()) {
				cells.add(new CellCoord(row, col));
			}
		}
		return cells;
	}

	@Override
	public Set<Integer> getSelectedRows() {
		Set<Integer> rows = new HashSet<Integer>();
		if (table == null) return rows;
		for (int row : table.getSelectedRows()) {
			rows.add(row);
		}
		return rows;
	}

	@Override
	public void setTable(JTable table) {
		this.table = table;
	}
}
