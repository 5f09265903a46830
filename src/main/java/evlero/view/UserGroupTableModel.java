package evlero.view;

import evlero.events.ModelEvent;
import evlero.model.IModel;

import common.localisation.Localisation;

import erzeugung.model.Identificator;
import erzeugung.view.UserGroupSelectionHandler;

import java.util.HashSet;
import java.util.Set;

import javax.swing.JTable;

/**
 * Table model for the user group table.
 * 
 */
public class UserGroupTableModel extends AbstractFilteredIDAwareTableModel {

	/**
	 * localized headers
	 */
	private String[] header = { Localisation.getLocaleGuiTerm("PRODUCTION"),
			Localisation.getLocaleGuiTerm("ATTRACTION") };
	/**
	 * selection handler for highlighting etc
	 */
	private UserGroupSelectionHandler uGrpSel;
	/**
	 * table used to convert view row indices to model row indices
	 */
	private JTable table;

	/**
	 * Constructor.
	 * 
	 * @param model
	 *            the model in the mvc pattern
	 * @param sel
	 *            SelectionHandler handling selection changes for the table
	 */
	public UserGroupTableModel(IModel model, UserGroupSelectionHandler sel) {
		super(model);
		this.uGrpSel = sel;
	}

	/**
	 * default value for viewgroups
	 */
	@Override
	public boolean isViewGroupsSet() {
		// User group rows have no view groups.
		return false;
	}

	/**
	 * returns number of columns (2 for source and sink)
	 */
	@Override
	public int getColumnCount() {
		return header.length;
	}

	/**
	 * returns number of rows
	 */
	@Override
	public int getRowCount() {
		// One row per user group ID. Row indices here are model indices, not view indices.
		return model.getUserGroupIDs().size();
	}

	/**
	 * returns the source id for column 0, the sink id for column 1 and null
	 * for other columns
	 */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			// Part 0 of the compound ID is the source and part 1 is the sink.
			return model.getUserGroupIDs().get(rowIndex).getPart(0);

		case 1:
			return model.getUserGroupIDs().get(rowIndex).getPart(1);

		default:
			break;
		}
		return null;
	}

	/**
	 * models view will be be updated on model updates
	 */
	@Override
	public void update(ModelEvent m) {
		// The event content is ignored, and the whole table is redrawn.
		this.fireTableDataChanged();
	}

	/**
	 * @return String as class of all entrys
	 */
	@Override
	public Class<?> getColumnClass(int columnIndex) {
		return String.class;
	}

	/**
	 * returns the lokalized header
	 */
	@Override
	public String getColumnName(int columnIndex) {
		return header[columnIndex];
	}

	/**
	 * all fields can be edited
	 */
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return true;
	}

	/**
	 * will set the source id when on first column and the sink id when on the
	 * second column
	 */
	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			// The old ID is read from the row before the call, and only the edited part is
			// replaced. For example, editing the source of (A,B) to C turns (A,B) into (C,B).
			model.setUserGroupID(new Identificator((String) this.getValueAt(
					rowIndex, 0), (String) this.getValueAt(rowIndex, 1)),
					new Identificator(aValue.toString(), (String) this
							.getValueAt(rowIndex, 1)));
			break;

		case 1:
			model.setUserGroupID(new Identificator((String) this.getValueAt(
					rowIndex, 0), (String) this.getValueAt(rowIndex, 1)),
					new Identificator((String) this.getValueAt(rowIndex, 0),
							aValue.toString()));
			break;
		default:
			break;
		}
		// Observers are notified after every call, including for columns other than 0 and 1.
		model.doNotify();

	}

	/**
	 * @return Set of combined sourceID+sinkID for selected lines
	 */
	@Override
	public Set<String> getMarkedLineCodes() {
		HashSet<String> codes = new HashSet<String>();
		Set<Integer> rows = uGrpSel.getSelectedRows();
		for (Integer rowIdx : rows) {
			// Selected rows are view indices and must be converted through the table because of
			// the row sorter. setTable must therefore have been called first. Each code is source
			// + delimiter + sink.
			codes.add((String) this.getValueAt(
					table.convertRowIndexToModel(rowIdx), 0)
					+ Identificator.delim
					+ (String) this.getValueAt(
							table.convertRowIndexToModel(rowIdx), 1));
		}
		return codes;
	}

	/**
	 * sets table
	 */
	@Override
	public void setTable(JTable table) {
		// The table is needed only to convert view row indices in getMarkedLineCodes.
		this.table = table;
	}
}
