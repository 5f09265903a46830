package erzeugung.view;

import common.localisation.Localisation;

import erzeugung.events.ModelEvent;
import erzeugung.model.IModel;
import erzeugung.model.Identificator;
import erzeugung.model.SettlementStrucFactor;

import java.util.HashSet;
import java.util.Set;

import javax.swing.JTable;

/**
 * Table model with one row per SSG. Column 0 holds the SSG id, and each further column holds that
 * SSG's usage for one visible user group.
 */
public class SsgTableModel extends AbstractFilteredIDAwareTableModel {

	/**
	 * The header of the table. Hard coded because it will only contain one header
	 */
	private String[] header = {Localisation.getLocaleGuiTerm("SSG")};
	
	/**
	 * Link to the table to get selected rows 
	 */
	private JTable table;
	
	/**
	 * The ssgSelectionHandler that is used to get selected rows 
	 */
	private SsgSelectionHandler ssgSel;
	
	/**
	 * Constructor
	 *
	 * @param model The model
	 * @param ssgSel The ssgSelectionHandler that is used to get selected rows. Caution: This handler has to have a link to the table
	 */
	public SsgTableModel(IModel model, SsgSelectionHandler ssgSel) {
		super(model);
		this.ssgSel = ssgSel;
	}

	@Override
	public int getColumnCount() {
		// Example: one header column and 3 visible user groups give 4 columns.
		return header.length + uGrpSubList.size();
	}

	@Override
	public int getRowCount() {
		return model.getSsgIDs().size();
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch(columnIndex){
		case 0:
			return model.getSsgIDs().get(rowIndex).getPart(0);
		default:
			// The index after the header refers to the filtered user group list.
			// convertToSuperListIndex maps it back into the model's full list, so column 3 is
			// filtered entry 2.
			Identificator u = model.getUserGroupIDs().get(uGrpSubList.convertToSuperListIndex(columnIndex-header.length));
			// A user group is keyed by its two id parts. The SSG is keyed by the id shown in
			// column 0 of the same row.
			return model.getSsgUsageByUGrp((String)getValueAt(rowIndex,0), u.getPart(0), u.getPart(1));
		}
	}
	
	@Override
	public void update(ModelEvent m) {
		// Every event rebuilds the structure, because the user group columns can change in number
		// and order.
		fireTableStructureChanged();
	}
	
	@Override
	public Class<?> getColumnClass(int columnIndex) {
		switch(columnIndex){
		case 0:
			return String.class;
		default:
		return SettlementStrucFactor.Usage.class;
		}
	}
	
	@Override
	public String getColumnName(int columnIndex) {
		if(columnIndex<header.length) return header[columnIndex];
		Identificator u = model.getUserGroupIDs().get(uGrpSubList.convertToSuperListIndex(columnIndex-header.length));
		return u.getPart(0) + Identificator.delim +u.getPart(1);
	}
	
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return true;
	}
	
	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		switch(columnIndex){
		case 0:
			// The old id is read from the model before the rename, and notification happens only
			// after the write.
			model.setSsgID((String)getValueAt(rowIndex,0), aValue.toString());
			break;
		default:
			Identificator u = model.getUserGroupIDs().get(uGrpSubList.convertToSuperListIndex(columnIndex-header.length));
			model.setSsgUsageByUGrp((String)getValueAt(rowIndex,0), u.getPart(0), u.getPart(1), (SettlementStrucFactor.Usage)aValue);
		}
		model.doNotify();
	}

	public Set<String> getMarkedLineCodes() {
		HashSet<String> codes = new HashSet<String>();
		Set<Integer> rows = ssgSel.getSelectedRows();
		for (Integer rowIdx : rows) {
			// Selected rows are view indices. They must be converted because SsgView installs a
			// row sorter. setTable must have been called first.
			codes.add((String)getValueAt(table.convertRowIndexToModel(rowIdx),0));
		}
		return codes;
	}

	//Setters
	public void setTable(JTable table) {
		this.table = table;
	}

	@Override
	public boolean isViewGroupsSet() {
		return false;
	}
}
