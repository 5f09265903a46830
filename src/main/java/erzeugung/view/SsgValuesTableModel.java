/*
 * Table model of SSG values per zone, or per zone group in group view, with one column per SSG in
 * the filtered SSG list. Row and column indexes address the filtered sublists and are mapped with
 * convertToSuperListIndex before reading or writing the model's SSG value matrix. In group view a
 * cell shows a value only when the group's filtered zones agree, and an edit writes every one of
 * them. Any model event rebuilds the table structure.
 */
package erzeugung.view;

import common.localisation.Localisation;

import erzeugung.events.ModelEvent;
import erzeugung.model.AbstractMatrix;
import erzeugung.model.IModel;
import erzeugung.model.Identificator;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Set;

import javax.swing.JTable;

public class SsgValuesTableModel extends AbstractFilteredIDAwareTableModel implements IRowHeaderProvider {

	private SsgValuesSelectionHandler zoneSel;
	
	private JTable table;
	
	private boolean viewZoneGroups;

	public SsgValuesTableModel(IModel model, SsgValuesSelectionHandler zoneSel) {
		super(model);
		this.zoneSel = zoneSel;
	}

	@Override
	public int getColumnCount() {
		return ssgSubList.size();
	}

	@Override
	public int getRowCount() {
		ArrayList<Identificator> zones = zoneSubList.getIds(); 
		// A zone sublist holding just one blank id (null or empty) counts as no zones, so group
		// view shows no rows.
		if(viewZoneGroups){
			if((zones.contains(new Identificator(new String[] {null}))
					|| zones.contains(new Identificator(""))) && zones.size() == 1)
				return 0;
			else return zGrpSubList.size();
		} else return zoneSubList.size();
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		if(viewZoneGroups){
			Double val = null;
			boolean first = true;
			for (int i = 0; i < zoneSubList.size(); i++) {
				// The first zone of the row's group seeds val and each later one must equal it.
				// Example: values 2.0 and 2.0 give 2.0, but 2.0 and 3.0 give null; a group with no
				// filtered zone also gives null.
				if (zGrpSubList.get(rowIndex).equals(model.getZoneGroupForZone(zoneSubList.get(i).getPart(0)))) {
					if (first) {
						val = model.getSsgValues().getValue(zoneSubList.convertToSuperListIndex(i), ssgSubList.convertToSuperListIndex(columnIndex));
						first = false;
					} else {
						val = model.getSsgValues().getValue(zoneSubList.convertToSuperListIndex(i), ssgSubList.convertToSuperListIndex(columnIndex)).equals(val) ? val : null;
						if (val == null)
							return val;
					}
				}
			}
			return val;
		} else return model.getSsgValues().getValue(zoneSubList.convertToSuperListIndex(rowIndex), ssgSubList.convertToSuperListIndex(columnIndex));
	}
	
	@Override
	public void update(ModelEvent m) {
		fireTableStructureChanged();
	}
	
	@Override
	public Class<?> getColumnClass(int columnIndex) {
		return Double.class;
	}
	
	@Override
	public String getColumnName(int columnIndex) {
		return ssgSubList.get(columnIndex).getPart(0);
	}
	
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return true;
	}
	
	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		Double val = 0d;
		try {
			// Unparseable input is printed and dropped, leaving the model unchanged.
			val = Localisation.stringToDouble(aValue.toString());
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return;
		} catch (ParseException e) {
			e.printStackTrace();
			return;
		}
		// In group view the value goes into every filtered zone belonging to the row's group.
		if(viewZoneGroups){
			for (int i = 0; i < zoneSubList.size(); i++) {
				if (zGrpSubList.get(rowIndex).equals(model.getZoneGroupForZone(zoneSubList.get(i).getPart(0))))
					model.getSsgValues().setValue(zoneSubList.convertToSuperListIndex(i), ssgSubList.convertToSuperListIndex(columnIndex), val);
			}
		} else {
			model.getSsgValues().setValue(zoneSubList.convertToSuperListIndex(rowIndex), ssgSubList.convertToSuperListIndex(columnIndex), val);
		}
		((AbstractMatrix) model.getSsgValues()).doNotify();
	}
	
	public void setTable(JTable table) {
		this.table = table;
	}

	/**
	 * Switching views changes what rows mean and how many there are, so all cell data is
	 * refreshed.
	 */
	public void toggleViewGroups(boolean selected) {
		viewZoneGroups = selected;
		this.fireTableDataChanged();
	}
	
	@Override
	public boolean isViewGroupsSet() {
		return viewZoneGroups;
	}

	@Override
	public String getRowName(int rowIndex) {
		if (viewZoneGroups) {
			return zGrpSubList.get(rowIndex).getPart(0);
		} else {
			// Zone rows show the zone id and its group id, e.g. "Z1 / G1".
			return zoneSubList.get(rowIndex).getPart(0) + " / "
					+ model.getZoneGroupForZone(zoneSubList.get(rowIndex).getPart(0)).getPart(0);
		}
	}
	
	/**
	 * True only when there is at least one filtered zone and one filtered SSG to show.
	 */
	public boolean isConsistent() {
		if(zoneSubList.size() > 0 && ssgSubList.size() > 0) {
			return true;
		}
		return false;		
	}
	
	public Set<String> getMarkedLineCodes() {
		return null;
	}
}
