/*
 * Lets a header click cycle through ascending, descending and unsorted order, where the plain
 * TableRowSorter only alternates ascending and descending.
 */
package erzeugung.view;

import java.util.List;

import javax.swing.SortOrder;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * A row sorter whose header clicks cycle ascending, descending and then back to the original
 * order of the model.
 *
 * @param <M> the table model
 */
public class OrigSortingOptionSorter<M extends TableModel> extends TableRowSorter<M> {

	public OrigSortingOptionSorter(M model) {
		super(model);
	}

	@Override
	public void toggleSortOrder(int column) {
		List<? extends SortKey> keys = getSortKeys();
		// The sort is cleared only when the clicked column is the primary key and already
		// descending. Every other click goes to the normal toggle: a new column becomes ascending,
		// and ascending becomes descending.
		if (!keys.isEmpty() && keys.get(0).getColumn() == column
				&& keys.get(0).getSortOrder() == SortOrder.DESCENDING) {
			// With null sort keys, rows appear in model order again.
			setSortKeys(null);
			return;
		}
		super.toggleSortOrder(column);
	}
}
