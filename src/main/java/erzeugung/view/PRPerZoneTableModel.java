/*
 * Presents production rates for one user group at a time. Rows are zones, or zone groups when
 * group view is on. Columns are the ssgs that ProductionSsgSubSetPerUserGroupProvider yields for
 * the user group currently selected on the slider. For every read or write, a new provider is
 * built to map the column index to the ssg's position in the full list, and the zone sublist maps
 * row indexes, before the production-rate cube is accessed. Slider moves arrive in stateChanged
 * and trigger a structure change, so the column count and headers are recomputed.
 */
package erzeugung.view;

import common.localisation.Localisation;

import erzeugung.events.ModelEvent;
import erzeugung.filteredIdProvider.ProductionSsgSubSetPerUserGroupProvider;
import erzeugung.model.AbstractCube;
import erzeugung.model.IModel;
import erzeugung.model.Identificator;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This table model contains the production rates per zone.
 */
public class PRPerZoneTableModel extends AbstractFilteredIDAwareTableModel 
	implements IRowHeaderProvider, ChangeListener {
	private PRPerZoneSelectionHandler grSel;
	private JTable table;
	/**
	 * When false, each row is one zone. When true, each row is one zone group and shows the merged
	 * values of its zones.
	 */
	private boolean viewZoneGroups;
	/**
	 * getUGrpIdx reads this slider on every call, so the slider position is what selects the user
	 * group.
	 */
	private JSlider sl;

	public PRPerZoneTableModel(IModel model, PRPerZoneSelectionHandler grSel, JSlider sl) {
		super(model);
		this.grSel=grSel;
		this.sl = sl;
	}

	@Override
	public int getColumnCount() {
		// Recomputed on every call from the current user group, so the columns change whenever the
		// slider moves. Without a non-empty user group there are no columns.
		if (getUGrpIdx() < 0) return 0;
		return new ProductionSsgSubSetPerUserGroupProvider(
				getUGrpIdx(),
				ssgSubList,
				model
				).size();
	}

	@Override
	public int getRowCount() {
		ArrayList<Identificator> zones=zoneSubList.getIds(); // list of zones
		if (viewZoneGroups) {
			// In group view, if the only zone present has a null or empty id, the table shows no
			// rows. For example, zones {""} give 0 rows, while zones {"", "A"} give one row per
			// zone group.
			if ((zones.contains(new Identificator((String)null)) || 
					zones.contains(new Identificator("")))
					&& zones.size()==1
					)
				return 0; // only the empty zone-group is in this list
			else
				return zGrpSubList.size();
		}
		return zoneSubList.size();
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// A group cell shows a value only if every zone in the group agrees. With zones A and B at
		// 1.5 and 1.5 the cell shows 1.5. With 1.5 and 2.0 the method returns null as soon as the
		// mismatch is found. A group with no matching zones also yields null.
		if (viewZoneGroups) {
			// we have to find out the zone group of the selected zone.
			Double val=null;
			boolean first=true;
			for (int i=0; i<zoneSubList.size(); i++) {
				if (zGrpSubList.get(rowIndex).equals(
						model.getZoneGroupForZone(zoneSubList.get(i).getPart(0))))
					if (first) {
						val=model.getProdRates().getValue(
								zoneSubList.convertToSuperListIndex(i),
								new ProductionSsgSubSetPerUserGroupProvider(
										getUGrpIdx(), 
										ssgSubList, 
										model).convertToSuperListIndex(columnIndex),
								getUGrpIdx());
						first=false;
					}
					else {
						val=model.getProdRates().getValue(
								zoneSubList.convertToSuperListIndex(i),
								new ProductionSsgSubSetPerUserGroupProvider(
										getUGrpIdx(), 
										ssgSubList, 
										model).convertToSuperListIndex(columnIndex),
								getUGrpIdx()).equals(val)?
								val:
								null; // the values of the ssgs differ -- we show no value
						if (val==null)
							return val;
					}
			}
			return val;
		}
		// In zone view, a row maps directly to one cube cell.
		return model.getProdRates().getValue(
				zoneSubList.convertToSuperListIndex(rowIndex),
				new ProductionSsgSubSetPerUserGroupProvider(
						getUGrpIdx(), 
						ssgSubList, 
						model).convertToSuperListIndex(columnIndex),
				getUGrpIdx());
	}

	public void update(ModelEvent m) {
		// Every event, including the null passed from stateChanged, fires a full structure change
		// because the column set depends on the user group.
		fireTableStructureChanged();
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		return Double.class;
	}

	@Override
	public String getColumnName(int columnIndex) {
		return model.getSsgIDs().get(
				new ProductionSsgSubSetPerUserGroupProvider(
						getUGrpIdx(), 
						ssgSubList, 
						model).convertToSuperListIndex(
								columnIndex)).getPart(0);
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return true;
	}

	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		// Input is parsed with Localisation. If parsing fails, the method returns before writing,
		// so the cube keeps its old value.
		Double val=0.0;
		try {
			val=Localisation.stringToDouble(aValue.toString());
		} catch (NumberFormatException e) { // keep the old value
			e.printStackTrace();
			return;
		} catch (ParseException e) {
			e.printStackTrace();
			return;
		}
		// A group cell writes the same value into every zone of that group.
		if (viewZoneGroups) {
			for (int i=0; i<zoneSubList.size(); i++) {
				if (zGrpSubList.get(rowIndex).equals(
						model.getZoneGroupForZone(zoneSubList.get(i).getPart(0))))
					model.getProdRates().setValue(
							zoneSubList.convertToSuperListIndex(i), 
							new ProductionSsgSubSetPerUserGroupProvider(
									getUGrpIdx(), 
									ssgSubList, 
									model).convertToSuperListIndex(columnIndex),
									getUGrpIdx(),
									val);
			}
		}
		else {
			model.getProdRates().setValue(
					zoneSubList.convertToSuperListIndex(rowIndex), 
					new ProductionSsgSubSetPerUserGroupProvider(
							getUGrpIdx(), 
							ssgSubList, 
							model).convertToSuperListIndex(columnIndex),
							getUGrpIdx(),
							val);
		}
		((AbstractCube)model.getProdRates()).doNotify(); // notify the observers once that the cube has changed
	}

	public void setTable(JTable table) {
		this.table=table;
	}

	public void toggleViewGroups(boolean selected) {
		viewZoneGroups=selected;
		fireTableStructureChanged();
	}

	public boolean isViewGroupsSet() {	
		return viewZoneGroups;
	}

	public int getUGrpIdx() {
		// The slider value is a position in the filtered user group list. For example, position 1
		// maps to the second filtered group's index in the full list.
		return uGrpSubList.convertToSuperListIndex(sl.getValue());
	}

	public boolean isConsistent() {
		// Consistent means at least one zone, at least one user group, and at least one ssg column
		// for the current group.
		if (zoneSubList.size()>0 && uGrpSubList.size()>0 &&
				new ProductionSsgSubSetPerUserGroupProvider(
				getUGrpIdx(), ssgSubList, model).size()>0)
			return true;
		else return false;
	}

	@Override
	public String getRowName(int rowIndex) {
		// Zone rows are named "zone / zone group". Group rows show only the group id.
		if (viewZoneGroups)
			return zGrpSubList.get(rowIndex).getPart(0);
		return zoneSubList.get(rowIndex).getPart(0)+" / "+
				model.getZoneGroupForZone(
						zoneSubList.get(rowIndex).getPart(0)).getPart(0);
	}

	public Hashtable getUgrpNameLabels() {
		Hashtable   tbl = new Hashtable();
		// The keys run from 0 to size-1 to match the slider positions. Each label joins the two id
		// parts with Identificator.delim.
		for (int i=0; i<uGrpSubList.size(); i++)
			tbl.put(new Integer(i),
					new JLabel(
							uGrpSubList.get(i).getPart(0) +
							Identificator.delim + uGrpSubList.get(i).getPart(1)));
		return tbl;
	}

	public Set<String> getMarkedLineCodes() {
		return null;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		// A slider move is handled as a model update with no event.
		update(null);
	}
}
