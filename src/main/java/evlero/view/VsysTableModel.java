/*
 * Presents each Vsys id of the model with its prefix and name as an editable three-column table.
 * Reads and writes go straight to the model, and a model change event redraws the whole table.
 */
package evlero.view;

import evlero.events.ModelEvent;
import evlero.model.IModel;

import common.localisation.Localisation;

import erzeugung.model.Identificator;

import java.util.HashSet;
import java.util.Set;

import javax.swing.JTable;

public class VsysTableModel extends AbstractFilteredIDAwareTableModel{

	private String[] header = {
		Localisation.getLocaleGuiTerm("VSYS"),
		Localisation.getLocaleGuiTerm("VSYS_PRE"),
		Localisation.getLocaleGuiTerm("VSYS_NAME")};
	
	private VsysSelectionHandler sel;
	private JTable table;
	
	
	
	public VsysTableModel(IModel model, VsysSelectionHandler sel) {
		super(model);
		this.sel = sel;
		
	}

	@Override
	public int getColumnCount() {
		return header.length;
	}
	
	@Override
	public Class<?> getColumnClass(int columnIndex) {
		return String.class;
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
	public int getRowCount() {
		return model.getVsysIDs().size();
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return model.getVsysIDs().get(rowIndex).getPart(0);
		case 1:
			// Prefix and name are looked up by the id in column 0 of the same row.
			return model.getVsysPrefix(new Identificator((String)getValueAt(rowIndex,0)));
		case 2:
			return model.getVsysName(new Identificator((String)getValueAt(rowIndex,0)));
		default:
			return new Object();
		}
	}

	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			// Column 0 renames the id: the old id is read from the row before the new one is set.
			this.model.setVsysId(new Identificator((String)getValueAt(rowIndex,0)),
					new Identificator(aValue.toString()));
			break;
		case 1:
			this.model.setVsysPrefix(new Identificator((String)getValueAt(rowIndex,0)),
					aValue.toString());
			break;
		case 2:
			this.model.setVsysName(new Identificator((String)getValueAt(rowIndex,0)),
					aValue.toString());
			break;
		}
		// Runs after every edit, including one to an unknown column.
		this.model.doNotify();
	}
	
	@Override
	public Set<String> getMarkedLineCodes() {
		HashSet<String> codes = new HashSet<String>();
		
		Set<Integer> rows = sel.getSelectedRows();
		for(Integer rowIdx : rows) {
			// Selected rows are view indices and are mapped to model rows, because the row sorter
			// can reorder the view. This needs setTable to have been called first. The set drops
			// duplicate ids.
			codes.add((String) getValueAt(table.convertRowIndexToModel(rowIdx), 0));
		}
		return codes;
	}
	
	@Override
	public void setTable(JTable table) {
		this.table = table;
	}
	
	@Override
	public boolean isViewGroupsSet() {
		return false;
	}

	@Override
	public void update(ModelEvent arg) {
		this.fireTableDataChanged();
	}
}
