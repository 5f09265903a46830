/*
 * Table model for skim matrices, with one row per matrix ID in the model. Its columns show the
 * file name, a skim type derived from the file extension, and an active flag for one user group.
 * The group is held in uGrpIdx, which stateChanged sets from the slider by mapping its position
 * through uGrpSubList. setValueAt writes to the model for that group and then calls doNotify.
 * getMarkedLineCodes turns selected view rows into file names through the attached table, so
 * setTable must be called before it is used.
 */
package evlero.view;

import evlero.events.ModelEvent;
import evlero.model.IModel;

import common.constants.VisumKenngroessenKuerzel;
import common.localisation.Localisation;

import erzeugung.model.Identificator;

import java.io.File;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SkimTableModel extends AbstractFilteredIDAwareTableModel implements ChangeListener {

	/**
	 * Columns 0, 4 and 5 have blank headers; getColumnClass makes them button columns.
	 */
	private String[] header = {
		"",
		Localisation.getLocaleGuiTerm("FILE"),
		Localisation.getLocaleGuiTerm("SKIM_ABBREV_EXPL"),
		Localisation.getLocaleGuiTerm("ACTIVE"),
		"",
		""
	};

	private SkimSelectionHandler grSel;

	private JTable table;

	/**
	 * Index into the full user group list, not the slider position; it is 0 until the slider first
	 * moves or the model first changes.
	 */
	private int uGrpIdx;

	public SkimTableModel(IModel model, SkimSelectionHandler grSel) {
		super(model);
		this.grSel = grSel;
	}

	/**
	 * returns count of column
	 */
	@Override
	public int getColumnCount() {
		return header.length;
	}

	/**
	 * returns number of skim matrices, or 0 if there are no user groups
	 */
	@Override
	public int getRowCount() {
		// With no user groups there are no rows, because column 3 needs a group to look up the
		// active flag.
		if (model.getUserGroupIDs().size() == 0) return 0;
		return model.getSkimMatrixIDs().size();
	}

	/**
	 * returns table value at row, col
	 */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
			case 0:
				return null;
			case 1:
				// The file name is part 0 of the matrix identifier, and the other columns derive
				// their values from it.
				return model.getSkimMatrixIDs().get(rowIndex).getPart(0);
			case 2:
				if (getValueAt(rowIndex,1) != null) {
					// The extension is the text after the last dot of the absolute path,
					// lower-cased, e.g. "/data/m1.TTC" gives "ttc"; a path without a dot gives the
					// whole path lower-cased.
					String[] parts = new File((String)getValueAt(rowIndex,1)).getAbsolutePath().split("\\.");
					String abbrev = parts[parts.length-1].toLowerCase();
					// An abbreviation with no definition shows the localised UNDEFINED term.
					if (VisumKenngroessenKuerzel.getDefinitionForLowerCaseAbbrev(abbrev) == null) {
						return Localisation.getLocaleGuiTerm("UNDEFINED");
					}
					else {
						return VisumKenngroessenKuerzel.getDefinitionForLowerCaseAbbrev(abbrev);
					}
				}
				return Localisation.getLocaleGuiTerm("UNDEFINED");
			case 3:
				// The active flag is read for the group at uGrpIdx in the full user group list.
				return model.getSkimMatrixActive(new Identificator((String)getValueAt(rowIndex,1)), model.getUserGroupIDs().get(uGrpIdx));
			case 4:
				return null;
			case 5:
				return null;
		}
		return null;
	}

	public void update(ModelEvent m) {
		// A structure change makes the JTable rebuild its columns and reread all rows.
		fireTableStructureChanged();
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		// The column class picks the renderer and editor: buttons for 0, 4 and 5, a check box for
		// the Boolean column 3, and text for the rest.
		if (columnIndex == 0 || columnIndex == 4 || columnIndex == 5) return JButton.class;
		else if (columnIndex == 3) return Boolean.class;
		else return String.class;
	}

	@Override
	public String getColumnName(int columnIndex) {
		return header[columnIndex];
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// Columns 1 and 2 cannot be edited from the table, although setValueAt also handles column
		// 1.
		if (columnIndex == 0 || columnIndex==3 || columnIndex==4 || columnIndex==5) return true;
		else return false;
	}

	/**
	 * Sets value for the given user group and notifies the model observers
	 */
	public void setValueAt(Object aValue, int rowIndex, int columnIndex, Identificator id) {
		switch (columnIndex) {
			case 0: //row header
				break;
			case 1:
				//file name has to be unique
				if (!model.getSkimMatrixIDs().contains(new Identificator((String)aValue))) {
					model.setSkimMatrixID(new Identificator((String)getValueAt(rowIndex,1)), new Identificator((String)aValue));
				}
				break;
			case 2:
				//abbrev. fixed
				break;
			case 3:
				model.setSkimMatrixActive(new Identificator((String)getValueAt(rowIndex,1)), id, (Boolean)aValue);
				break;
			case 4:
				break;
			case 5:
				break;
			default:

		}
		// Observers are notified for every column, even when nothing was changed.
		model.doNotify();
	}

	/**
	 * Sets value for the currently selected user group
	 */
	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		setValueAt(aValue,rowIndex,columnIndex,model.getUserGroupIDs().get(uGrpIdx));
	}

	public void setTable(JTable table) {
		this.table = table;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		// The slider position indexes uGrpSubList, and the conversion turns it into an index into
		// the full user group list that uGrpIdx holds.
		uGrpIdx = uGrpSubList.convertToSuperListIndex(((JSlider)e.getSource()).getValue());
		fireTableDataChanged();
	}

	public boolean isConsistent() {
		// Consistent means at least one user group is available for the slider.
		if (uGrpSubList.size()>0) {
			return true;
		}
		return false;
	}

	public Hashtable getUgrpNameLabels() {
		Hashtable tbl = new Hashtable();
		for (int i=0;i<uGrpSubList.size();i++) {
			// The keys 0 to size-1 match slider positions, and each label joins parts 0 and 1 of
			// the group identifier with Identificator.delim.
			tbl.put(new Integer(i), new JLabel(uGrpSubList.get(i).getPart(0)+Identificator.delim+uGrpSubList.get(i).getPart(1)));
		}
		return tbl;
	}

	public Set<String> getMarkedLineCodes() {
		HashSet<String> codes = new HashSet<String>();
		Set<Integer> rows = grSel.getSelectedRows();
		for (Integer rowIdx : rows) {
			// Selected rows are view indices, so they are converted to model indices before the
			// file name is read; equal names collapse in the set.
			codes.add((String)getValueAt(table.convertRowIndexToModel(rowIdx),1));
		}
		return codes;
	}

	@Override
	public boolean isViewGroupsSet() {
		// Always false, so the groupwise I/O panel uses plain load and store for this table.
		return false;
	}
	
}
