package evlero.view;

import bewertung.functions.FunctionFactory;
import bewertung.functions.IScalarFunction;

import evlero.events.ModelEvent;
import evlero.filteredIdProvider.ActiveSkimPerUserGroupProvider;
import evlero.model.IModel;

import common.constants.VisumKenngroessenKuerzel;
import common.localisation.Localisation;

import erzeugung.model.Identificator;

import java.io.File;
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
 * 
 * Tableaux model representing a table of eval settings for a tuple of [vsys,skim].
 * this tuple is constant for one row and can change when the row
 * is changed (column readonly is set accordingly).
 * The editable columns contain a selection box determining the formula and 
 * a textbox for optional additional params.
 * 
 *
 */
public class EvalTableModel
                       extends
                       AbstractFilteredIDAwareTableModel
                       implements ChangeListener {
/**
 * header terms
 */
	private String [] header = new String [] {
			Localisation.getLocaleGuiTerm("VSYS")
			,Localisation.getLocaleGuiTerm("SKIM_ABBREV")
			,Localisation.getLocaleGuiTerm("FUNC")
			,Localisation.getLocaleGuiTerm("PARAMS")
	};
	private JTable table;
	private boolean viewZoneGroups;
	/**
	 * usergroup - index
	 */
	private int uGrpIdx;

	public EvalTableModel (IModel model) {
		super (model);
	}
	
	
	public int getColumnCount () {
		return header.length;
	}
	public int getRowCount() {
		// With no user groups there are no rows, so getValueAt never reaches get(uGrpIdx).
		if (model.getUserGroupIDs().size()==0) return 0;
	
		// The provider is rebuilt on every call, so the rows always reflect the model's current
		// active skims for the group.
		return new ActiveSkimPerUserGroupProvider(
				getSkimSubList(),uGrpIdx,model).size();
	}
	
	public Object getValueAt(int rowIndex, int columnIndex) {
		Identificator m = new ActiveSkimPerUserGroupProvider(getSkimSubList(),uGrpIdx,model).get(rowIndex);
		
			switch (columnIndex) {
			case 0:
				// A null first part means there is no skim file, so every column shows UNDEFINED.
				if (m.getPart(0)==null) {
					return Localisation.getLocaleGuiTerm("UNDEFINED");
				}
				// The first vsys in list order whose prefix starts the file name wins. For
				// example, file "bus_tt.mtx" with prefix "bus" returns that vsys.
				String fileName = new File(m.getPart(0)).getName();
				ArrayList<Identificator> vsys = model.getVsysIDs();
				for (Identificator v : vsys) {
					// the first vsys whose prefix starts the skim file name
					if (model.getVsysPrefix(v)!=null && fileName.startsWith(model.getVsysPrefix(v))) {
						return v.getPart(0);
					}
				}
				return Localisation.getLocaleGuiTerm("UNDEFINED");
			case 1:
				if (m.getPart(0)==null) {
					return Localisation.getLocaleGuiTerm("UNDEFINED");
				}
				// The last dot-separated piece of the absolute path, lowercased, is the lookup
				// key. For example, "C:\data\car.TTC" gives "ttc".
				String [] parts = new File(m.getPart(0)).getAbsolutePath().split("\\.");
				String abbrev = parts[parts.length-1].toLowerCase();
				if (VisumKenngroessenKuerzel.getDefinitionForLowerCaseAbbrev(abbrev)!=null) {
					return VisumKenngroessenKuerzel.getDefinitionForLowerCaseAbbrev(abbrev);
				}
				return Localisation.getLocaleGuiTerm("UNDEFINED");
			case 2:
				if (m.getPart(0)==null) {
					return Localisation.getLocaleGuiTerm("UNDEFINED");
				}
				IScalarFunction f = model.getEvalFuncPerUserGroup(model.getUserGroupIDs().get(uGrpIdx), m);
				return f.getLatexTerm();
			case 3:
				if (m.getPart(0)==null) {
					return Localisation.getLocaleGuiTerm("UNDEFINED");
				}
				f = model.getEvalFuncPerUserGroup(model.getUserGroupIDs().get(uGrpIdx), m);
				return f.getParams();
			default:
				return Localisation.getLocaleGuiTerm("UNDEFINED");
			}
		
	}
	
	public void update(ModelEvent m) {
		// A structure change makes the table rebuild its columns and headers, not just the cell
		// values.
		fireTableStructureChanged();
	}
	

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		switch (columnIndex) {
		case 0:
			return String.class;
		case 1:
			return String.class;
		case 2:
			return JLabel.class;
		case 3:
			return double[].class;
		default:
			return String.class;
		}
		
	} 
	
	public String getColumnName (int columnIndex) {
		return header [columnIndex];
	}
	
	
	@Override
	public boolean isCellEditable (int rowIndex, int columnIndex) {
		
		switch (columnIndex) {
		case 0:
			return false;
		case 1:
			return false;
		case 2:
			return true;
		case 3:
			return true; 
		default:
			return false;
		}
	}
	
	/**
	 * called when editing ends to write the value to model
	 */
	@Override
	public void setValueAt (Object aValue, int rowIndex, int columnIndex) {
		
		Identificator m = new ActiveSkimPerUserGroupProvider(getSkimSubList(),uGrpIdx,model).get(rowIndex);
		
		switch (columnIndex) {
		
		case 0:
			break;
		case 1:
			break;
		case 2:
			// The editor must deliver a FunctionFactory.ScalarFunction. The model then receives a
			// newly created function for this user group and skim. The factory gives null for
			// NOT_DEF; then the existing function is kept.
			IScalarFunction nf = FunctionFactory.createBewFunc((FunctionFactory.ScalarFunction)aValue);
			if (nf != null)
				model.setEvalFuncPerUserGroup(model.getUserGroupIDs().get(uGrpIdx), m, nf);
			break;
		case 3:
			// Empty input leaves the parameters as they are.
			if (((String)aValue).length()==0) return;
			String [] sa = aValue.toString().trim().split("\\s+");
			double [] da = new double [sa.length];
			// One unparsable token aborts the whole update. da is a separate array, so no
			// parameters are partly written.
			try {
				for (int i=0;i<sa.length;i++) {
					da [i] = Localisation.stringToDouble(sa [i]);
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
				return;
			} catch (ParseException e) {
				e.printStackTrace();
				return;
			}
			if (m.getPart(0)==null) {
				return;
			}
			IScalarFunction f = model.getEvalFuncPerUserGroup(model.getUserGroupIDs().get(uGrpIdx), m);
			f.setParams(da);
			break;
		default:
			break;
		}
	}
	
	/**
	 * sets the view table
	 * @param table the view table
	 */
	public void setTable (JTable table) {
		this.table = table;
	}
	public void toggleViewGroups (boolean selected) {
		viewZoneGroups = selected;
		// The flag does not change the cells. The IO panels read it to choose groupwise or plain
		// loading and storing.
		fireTableDataChanged();
	}
	public boolean isViewGroupsSet () {
		return viewZoneGroups;
	}


	@Override
	public void stateChanged(ChangeEvent e) {
		// Slider positions count uGrpSubList entries, while uGrpIdx indexes the full list. For
		// example, if the sublist holds only the model's groups 0 and 2, slider 1 maps to 2.
		uGrpIdx = uGrpSubList.convertToSuperListIndex(((JSlider)e.getSource()).getValue());
		fireTableDataChanged();
	}


	/**
	 * checks whether a valid state is reached
	 * @return true when at least one user group is available
	 */
	public boolean isConsistent () {
		// True only when at least one user group is in the filtered sublist.
		if (uGrpSubList.size()>0) return true;
		return false;
	}


	/**
	 * fetches all user group names
	 * @return the labels (formated as String#delim name) by int for the slider
	 */
	public Hashtable getUgrpNameLabels() {
		// Keys 0 to size-1 match the slider positions. The raw Hashtable suits
		// JSlider.setLabelTable, which takes a Dictionary.
		Hashtable tbl = new Hashtable ();
		for (int i=0;i<uGrpSubList.size();i++) {
			tbl.put(new Integer(i),new JLabel (uGrpSubList.get(i).getPart(0)+Identificator.delim+uGrpSubList.get(i).getPart(1)));
		}
		return tbl;
	}
	
	
	@Override
	public Set<String> getMarkedLineCodes() {
		// no line marking, as readonly
		return null;
	}

}
