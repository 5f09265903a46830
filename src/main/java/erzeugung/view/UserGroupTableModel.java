/*
 * Adapts the model's user groups to a five-column JTable, where row i is the i-th ID in
 * model.getUserGroupIDs(). Every cell read or write resolves that row back to its two ID parts
 * before calling the model. Each edit is passed to the matching model setter and followed by
 * model.doNotify(), and update() refreshes the whole table. The selection handler and the table
 * given through setTable() together turn selected view rows into combined ID codes.
 */
package erzeugung.view;

import common.localisation.Localisation;

import erzeugung.events.ModelEvent;
import erzeugung.model.IModel;
import erzeugung.model.Identificator;
import erzeugung.model.UserGroup;

import java.util.HashSet;
import java.util.Set;

import javax.swing.JTable;

/**
 * Underlying table model for all tables displaying user groups.
 * @see UserGroupView
 *
 */
public class UserGroupTableModel extends AbstractFilteredIDAwareTableModel {

	/**
	 * Headers for the several columns.
	 */
	private String[] header = new String[] { 
			Localisation.getLocaleGuiTerm("PRODUCTION"),
			Localisation.getLocaleGuiTerm("ATTRACTION"),
			Localisation.getLocaleGuiTerm("RSB_PROD"),
			Localisation.getLocaleGuiTerm("RSB_ATT"),
			Localisation.getLocaleGuiTerm("QZG_TYPE")
	};

	/**
	 * {@link UserGroupSelectionHandler} for the {@link JTable} which uses this model.
	 */
	private UserGroupSelectionHandler uGrpSel;

	/**
	 * Maps selected view rows to model rows under sorting. getMarkedLineCodes fails with a
	 * NullPointerException if a row is selected before setTable has been called.
	 */
	private JTable table;
	
	public UserGroupTableModel(IModel modelIn,
			UserGroupSelectionHandler uGrpSelectionHandler) {
		super(modelIn);
		uGrpSel = uGrpSelectionHandler;
	}

	@Override
	public int getColumnCount() {
		return header.length;
	}

	@Override
	public int getRowCount() {
		return model.getUserGroupIDs().size();
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			// Columns 0 and 1 are the two parts of the row's Identificator. Columns 2 to 4 are
			// looked up by that pair and give the enum constants the combo box editors hold.
			return model.getUserGroupIDs().get(rowIndex).getPart(0); 
		case 1:
			return model.getUserGroupIDs().get(rowIndex).getPart(1); 
		case 2:
			return model.getUGrpSourceRsb(
					(String) getValueAt(rowIndex, 0),
					(String) getValueAt(rowIndex, 1)
					);
		case 3:
			return model.getUGrpSinkRsb(
					(String) getValueAt(rowIndex, 0),
					(String) getValueAt(rowIndex, 1)
					);
		case 4:
			return model.getUGrpQZGType(
					(String) getValueAt(rowIndex, 0),
					(String) getValueAt(rowIndex, 1)
					);
		}

		return null;
	}

	@Override
	public void update(ModelEvent m) {
		fireTableDataChanged();
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		// The ID columns report String, so the String default editor the view installs applies to
		// them. The three lookup columns report Enum and use the combo box editors set on their
		// columns.
		return columnIndex < 2 ? String.class : Enum.class;
	}

	@Override
	public String getColumnName(int columnIndex) {
		return header[columnIndex];
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return true;
	}

	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			// Replacing the first part keeps the second one: for an ID with parts A and B and new
			// value C, the model is asked to turn (A, B) into (C, B).
			model.setUserGroupID(
					(String) getValueAt(rowIndex, 0),
					(String) getValueAt(rowIndex, 1),
					aValue.toString(),
					(String) getValueAt(rowIndex, 1)
					);
			break;
		case 1:
			// Mirror of case 0: (A, B) becomes (A, new value).
			model.setUserGroupID(
					(String) getValueAt(rowIndex, 0),
					(String) getValueAt(rowIndex, 1),
					(String) getValueAt(rowIndex, 0),
					aValue.toString()
					);
			break;
		case 2:
			// The cast expects the combo box editor of this column to deliver a UserGroup.RSB
			// constant.
			model.setUGrpSourceRsb(
					(String) getValueAt(rowIndex, 0),
					(String) getValueAt(rowIndex, 1),
					(UserGroup.RSB) aValue
					);
			break;
		case 3:
			model.setUGrpSinkRsb(
					(String) getValueAt(rowIndex, 0),
					(String) getValueAt(rowIndex, 1),
					(UserGroup.RSB) aValue
					);
			break;
		case 4:
			model.setUGrpQZGType(
					(String) getValueAt(rowIndex, 0),
					(String) getValueAt(rowIndex, 1),
					(UserGroup.QZGType) aValue
					);
			break;
		}
		// Runs after every case and also for an unmatched column index, so observers are notified
		// even when nothing was set.
		model.doNotify();
	}
	
	public Set<String> getMarkedLineCodes() {
		HashSet<String> codes = new HashSet<String>();
		
		Set<Integer> rows = uGrpSel.getSelectedRows();
		for (Integer rowIdx : rows) {
			// Selected indices are view indices and have to be converted, since sorting can
			// reorder rows. Both ID parts are joined with Identificator.delim, so parts A and B
			// give A, the delimiter, then B. Equal codes collapse in the set.
			codes.add(((String) getValueAt(table.convertRowIndexToModel(rowIdx), 0)) + Identificator.delim +
					((String) getValueAt(table.convertRowIndexToModel(rowIdx), 1)));
		}
		
		return codes;
	}

	public void setTable(JTable table) {
		this.table = table;
	}

	@Override
	public boolean isViewGroupsSet() {
		return false;
	}
}
