/*
 * Adapts the model's zones to a three-column JTable of zone ID, name and zone group, where row i
 * is the i-th entry of model.getZoneIDs(). Name and group are looked up through the zone ID in
 * column 0. Each edit calls the matching model setter and is followed by model.doNotify(). The
 * selection handler and the table given to setTable() turn selected view rows into zone ID codes.
 */
package erzeugung.view;

import common.localisation.Localisation;

import erzeugung.events.ModelEvent;
import erzeugung.model.IModel;
import erzeugung.model.Identificator;

import java.util.HashSet;
import java.util.Set;

import javax.swing.JTable;

/**
 * Underlying table model for all tables displaying zones.
 * @see ZoneView
 *
 */
public class ZoneTableModel extends AbstractFilteredIDAwareTableModel {

	/**
	 * Headers for the several columns.
	 */
	private String[] header = new String[] { Localisation.getLocaleGuiTerm("ZONE"),
			Localisation.getLocaleGuiTerm("ZONENAME"),
			Localisation.getLocaleGuiTerm("ZONEGRP") };

	/**
	 * {@link ZoneSelectionHandler} for the {@link JTable} which uses this model.
	 */
	private ZoneSelectionHandler zoneSel;

	
	private JTable table;
	
	public ZoneTableModel(IModel modelIn,
			ZoneSelectionHandler zoneSelectionHandler) {
		super(modelIn);
		zoneSel = zoneSelectionHandler;
	}

	@Override
	public int getColumnCount() {
		return header.length;
	}

	@Override
	public int getRowCount() {
		return model.getZoneIDs().size();
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return model.getZoneIDs().get(rowIndex).getPart(0);
		case 1:
			return model.getNameForZone((String) getValueAt(rowIndex, 0));
		case 2:
			// Returns null for a zone without a group, so getPart is never called on a missing
			// group.
			if (model.getZoneGroupForZone((String) getValueAt(rowIndex, 0)) == null)
				return null;
			else
				return model.getZoneGroupForZone((String) getValueAt(rowIndex, 0)).getPart(0);
		}
		// Only reached for a column index outside 0 to 2.
		return new Object();
	}

	@Override
	public void update(ModelEvent m) {
		fireTableDataChanged();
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
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			// The current ID is read from column 0 before the change, then the zone is renamed to
			// the entered text.
			model.setZoneID((String) getValueAt(rowIndex, 0), aValue.toString());
			break;
		case 1:
			model.setZoneNameForZone((String) getValueAt(rowIndex, 0), aValue.toString());
			break;
		case 2:
			// A group name that is not yet known is created before it is assigned. For example,
			// entering G when no group G exists first adds G and then sets it for the zone.
			if (!model.getZoneGroupIDs().contains(new Identificator(aValue.toString())))
				model.addZoneGroup((String) aValue);
			model.setZoneGroupForZone((String) getValueAt(rowIndex, 0), aValue.toString());
			break;
		}
		model.doNotify();
	}
	
	public Set<String> getMarkedLineCodes() {
		HashSet<String> codes = new HashSet<String>();
		
		Set<Integer> rows = zoneSel.getSelectedRows();
		// Converts view rows to model rows, since sorting can reorder them. A zone's code is just
		// its ID.
		for (Integer rowIdx : rows)
			codes.add((String) getValueAt(table.convertRowIndexToModel(rowIdx), 0));
		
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
