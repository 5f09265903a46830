package erzeugung.view;

import common.localisation.Localisation;

import erzeugung.events.ModelEvent;
import erzeugung.filteredIdProvider.AttractionSsgSubSetPerUserGroupProvider;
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
 * A table model providing data of attraction factors per zone-sss-relation given a certain user
 * group index, to be used in the view for watching and editing the attraction factor model data.
 * 
 * 
 */
public class ARPerZoneTableModel
		extends AbstractFilteredIDAwareTableModel implements IRowHeaderProvider, ChangeListener {

	/**
	 * The current selection.
	 */
	private ARPerZoneSelectionHandler arSel;
	/**
	 * The table.
	 */
	private JTable table;

	/**
	 * The slider for selecting the user group.
	 */
	private JSlider sl;

	/**
	 * Tells whether to view the zone groups.
	 */
	private boolean viewZoneGroups;

	/**
	 * Constructor.
	 * 
	 * @param model
	 * @param grSel
	 * @param sl
	 */
	public ARPerZoneTableModel(IModel model,
			ARPerZoneSelectionHandler grSel,
			JSlider sl) {
		super(model);

		this.arSel = grSel;
		this.sl = sl;
	}

	@Override
	public int getColumnCount() {
		// The provider is built anew on each call, so the columns follow the current slider
		// position and the current model. Without a non-empty user group there are no columns.
		if (getUGrpIdx() < 0) return 0;
		return new AttractionSsgSubSetPerUserGroupProvider(getUGrpIdx(), ssgSubList,
				model).size();
	}

	@Override
	public int getRowCount() {
		ArrayList<Identificator> zones = zoneSubList.getIds();

		if (viewZoneGroups) {
			// A zone list made only of one null or empty identificator counts as having no zones,
			// so the group view then shows no rows.
			if ((zones.contains(new Identificator(new String[] { null }))
					|| zones.contains(new Identificator("")))
					&& zones.size() == 1) {
				return 0;
			} else {
				return zGrpSubList.size();
			}
		} else {
			return zoneSubList.size();
		}
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		if (viewZoneGroups) {
			Double val = null;
			boolean first = true;
			// A group row joins all zones of that group. A value is shown only if every zone has
			// the same value, e.g. 1.5 and 1.5 give 1.5, but 1.5 and 2.0 give null. A group
			// without zones also gives null.
			for (int i = 0; i < zoneSubList.size(); i++) {
				if (zGrpSubList.get(rowIndex)
						.equals(model.getZoneGroupForZone(zoneSubList.get(i)
								.getPart(0)))) {
					if (first) {
						// The cube is addressed by root indices, so both the zone and the column
						// index are converted up their chains.
						val = model.getAttRates().getValue(
								zoneSubList.convertToSuperListIndex(i),
								new AttractionSsgSubSetPerUserGroupProvider(getUGrpIdx(), ssgSubList,
										model)
										.convertToSuperListIndex(columnIndex),
								getUGrpIdx());
						first = false;
					} else {
						val =
								model.getAttRates().getValue(
										zoneSubList.convertToSuperListIndex(i),
										new AttractionSsgSubSetPerUserGroupProvider(getUGrpIdx(), ssgSubList,
												model)
												.convertToSuperListIndex(columnIndex),
										getUGrpIdx()).equals(val) ? val : null;
						// The first mismatch settles the row as null, so the remaining zones are
						// skipped.
						if (val == null) {
							return val;
						}
					}
				}
			}

			return val;
		} else {
			return model.getAttRates()
					.getValue(zoneSubList.convertToSuperListIndex(rowIndex),
							new AttractionSsgSubSetPerUserGroupProvider(getUGrpIdx(), ssgSubList, model)
									.convertToSuperListIndex(columnIndex),
							getUGrpIdx());
		}
	}

	@Override
	public void update(ModelEvent m) {
		// Any model change may alter both rows and columns, so the whole structure is refreshed.
		fireTableStructureChanged();
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		return Double.class;
	}

	@Override
	public String getColumnName(int columnIndex) {
		return model.getSsgIDs().get(new AttractionSsgSubSetPerUserGroupProvider(getUGrpIdx(),
				ssgSubList,
				model).convertToSuperListIndex(columnIndex)).getPart(0);
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return true;
	}

	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		// Input is parsed per locale. Unparsable input is printed and ignored, so the cube is left
		// unchanged.
		Double val = 0.0d;
		try {
			val = Localisation.stringToDouble(aValue.toString());
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return;
		} catch (ParseException e) {
			e.printStackTrace();
			return;
		}
		// In the group view, one edit writes the value to every zone of the group, so the joined
		// cell then shows it.
		if (viewZoneGroups) {
			for (int i = 0; i < zoneSubList.size(); i++) {
				if (zGrpSubList.get(rowIndex)
						.equals(model.getZoneGroupForZone(zoneSubList.get(i)
								.getPart(0)))) {
					model.getAttRates().setValue(zoneSubList.convertToSuperListIndex(i),
							new AttractionSsgSubSetPerUserGroupProvider(getUGrpIdx(), ssgSubList,
									model)
									.convertToSuperListIndex(columnIndex),
							getUGrpIdx(),
							val);
				}
			}
		} else {
			model.getAttRates().setValue(zoneSubList.convertToSuperListIndex(rowIndex),
					new AttractionSsgSubSetPerUserGroupProvider(getUGrpIdx(), ssgSubList, model)
							.convertToSuperListIndex(columnIndex),
					getUGrpIdx(),
					val);
		}
		((AbstractCube) this.model.getAttRates()).doNotify();
	}

	/**
	 * Sets the table.
	 * 
	 * @param table
	 */
	public void setTable(JTable table) {
		this.table = table;
	}

	/**
	 * Toggles the zone group view.
	 * 
	 * @param selected
	 */
	public void toggleViewGroups(boolean selected) {
		viewZoneGroups = selected;
		// The row count and the row names depend on the mode, so the whole structure is refreshed.
		update(null);
	}

	/**
	 * Tells whether to view the zone groups.
	 * 
	 * @return
	 */
	public boolean isViewGroupsSet() {
		return viewZoneGroups;
	}

	/**
	 * Retrieves the index of the user group selected via the slider.
	 * 
	 * @return
	 */
	public int getUGrpIdx() {
		// The slider position indexes the filtered user group list. It is converted to the root
		// index used by the cube and the settlement structure filter.
		return uGrpSubList.convertToSuperListIndex(sl.getValue());
	}

	/**
	 * Checks whether the table would provide a valid output given the current model, i.e. whether
	 * the model has valid data set.
	 * 
	 * @return
	 */
	public boolean isConsistent() {
		// All three lists must be non-empty for any cell to be addressable.
		if ((zoneSubList.size() > 0) && (uGrpSubList.size() > 0)
				&& (new AttractionSsgSubSetPerUserGroupProvider(getUGrpIdx(), ssgSubList, model)
						.size() > 0)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public String getRowName(int rowIndex) {
		if (viewZoneGroups) {
			return zGrpSubList.get(rowIndex).getPart(0);
		} else {
			return zoneSubList.get(rowIndex).getPart(0) + " / "
					+ model.getZoneGroupForZone(zoneSubList.get(rowIndex).getPart(0)).getPart(0);
		}
	}

	/**
	 * Provides a set of labels for the slider of the user groups.
	 * 
	 * @return
	 */
	public Hashtable getUgrpNameLabels() {
		Hashtable tbl = new Hashtable();
		for (int i = 0; i < uGrpSubList.size(); i++) {
			// Keys are slider positions 0 to size-1, matching the positions in the filtered user
			// group list.
			tbl.put(new Integer(i), new JLabel(uGrpSubList.get(i).toString()));
		}
		return tbl;
	}

	@Override
	public Set<String> getMarkedLineCodes() {
		return null;
	}

	@Override
	public void stateChanged(ChangeEvent event) {
		// A different user group changes the set of columns, so the structure is refreshed, not
		// just the data.
		update(null);
	}

}
