package erzeugung.view;

import common.localisation.Localisation;

import erzeugung.events.ModelEvent;
import erzeugung.filteredIdProvider.ProductionSsgSubSetPerUserGroupProvider;
import erzeugung.model.AbstractCube;
import erzeugung.model.IModel;
import erzeugung.model.Identificator;
import erzeugung.model.UserGroup;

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
 * Table of elasticity intervals, two Doubles per cell, for the user group selected on the slider.
 * Rows are zones or zone groups, and columns are the SSGs the provider yields for that group.
 */
public class ProdElasticityTableModel extends AbstractFilteredIDAwareTableModel implements IRowHeaderProvider, ChangeListener {

	//Die Auswahlbehandlung:
	private ElasticitySelectionHandler elasSel;
	private JTable table;
	private boolean viewZoneGroups;
	//TODO nicht optimal, aber es sollte klappen
	private JSlider sl;
	
	public ProdElasticityTableModel(IModel model, ElasticitySelectionHandler elasSel, JSlider sl) {
		
		super(model);
		this.elasSel = elasSel;
		this.sl = sl;
	}
	

	/**
	 * The slider value is a position in the user group sublist. The method returns null if that
	 * entry is null.
	 */
	private UserGroup.RSB getRSB() {
		Identificator u = getUserGrpSubList().get(sl.getValue());
		if(u == null) return null;
		return model.getUGrpSourceRsb(u.getPart(0), u.getPart(1));
	}
	
	
	@Override
	public int getColumnCount() {
		
		//Wenn ESG, sind Daten eingetragen
		if(getRSB() == UserGroup.RSB.ELAS) {
			// Only a user group with an elastic source side has columns. The provider is built
			// anew on each call so it reflects the current slider position.
			return new ProductionSsgSubSetPerUserGroupProvider(getUGrpIdx(), ssgSubList, model).size();
		}
		
		//sonst keine Spalten
		return 0;
	}
	

	@Override
	public int getRowCount() {
		
		// In group mode, a zone list holding only a placeholder id (null part or empty string)
		// counts as no zones and yields zero rows.
		ArrayList<Identificator> zones = zoneSubList.getIds();
		
		//keine Zonen: Keine Zeilen
		if(viewZoneGroups) if((zones.contains(new Identificator(new String[]{null})) || zones.contains(new Identificator(""))) && zones.size() == 1) return 0;
		
		return (viewZoneGroups) ? zGrpSubList.size() : zoneSubList.size();
	}


	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		
		//Gruppenansicht: ein Wert wird nur angezeigt, wenn er in allen Zonen der Gruppe gleich ist, sonst null
		if(viewZoneGroups) {
			
			// Index 0 holds one bound and index 1 the other. A bound stays set only while it is
			// equal in every zone of the group. For example, zones with [1, 2] and [1, 3] give [1,
			// null]. A group without zones returns [null, null].
			Double[] vals = new Double[2];
			boolean first = true;
			for(int i = 0; i < zoneSubList.size(); i++) if(zGrpSubList.get(rowIndex).equals(model.getZoneGroupForZone(zoneSubList.get(i).getPart(0)))) {
				
				//TODO hier muss differenziert werden (peak oder einfach)!!!
				Double[] tmp = model.getProdElasticities().getValue(zoneSubList.convertToSuperListIndex(i),
																new ProductionSsgSubSetPerUserGroupProvider(getUGrpIdx(), ssgSubList, model).convertToSuperListIndex(columnIndex), getUGrpIdx());
				if(first) {
					vals[0] = new Double(tmp[0]);
					vals[1] = new Double(tmp[1]);
					first = false;
				}
				else {
					vals[0] = (vals[0] != null && tmp[0].doubleValue() == vals[0].doubleValue()) ? tmp[0] : null;
					vals[1] = (vals[1] != null && tmp[1].doubleValue() == vals[1].doubleValue()) ? tmp[1] : null;
					// Once both bounds differ, the remaining zones cannot change the result.
					if(vals[0] == null && vals[1] == null) return vals;
				}
			}
			return vals;
		}
		else {
			return model.getProdElasticities().getValue(zoneSubList.convertToSuperListIndex(rowIndex),
														new ProductionSsgSubSetPerUserGroupProvider(getUGrpIdx(), ssgSubList, model).convertToSuperListIndex(columnIndex), getUGrpIdx());
		}
	}


	@Override
	public void update(ModelEvent m) {
		
		// The event is ignored. Every update rebuilds the whole structure, so the JTable recreates
		// its columns and views must reapply widths.
		fireTableStructureChanged();
	}

	@Override
	public Class getColumnClass(int columnIndex) {
		return Double[].class;
	}
	
	@Override
	public String getColumnName(int columnIndex) {
		
		// Column indices are mapped through the per-user-group SSG provider into the full SSG
		// list, and part 0 of that id is shown.
		return model.getSsgIDs().get(new ProductionSsgSubSetPerUserGroupProvider(getUGrpIdx(), ssgSubList, model).convertToSuperListIndex(columnIndex)).getPart(0);
	}


	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return true;
	}
	

	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		
		// Input is two numbers separated by whitespace, for example "0.5 1.2". A parse failure
		// returns without touching the model.
		Double[] vals = new Double[]{ 0.0, 0.0 };
		
		try {
			//Leerzeichen muss zulässig sein, weil ja eins in der Mitte ist. Tab und NewLine sind nicht sinnvoll, aber potentiell möglich.
			vals[0] = Localisation.stringToDouble(aValue.toString().trim().split("\\s+")[0]);
			vals[1] = Localisation.stringToDouble(aValue.toString().trim().split("\\s+")[1]);
		} catch(NumberFormatException e) {
			e.printStackTrace();
			return; //TODO Etwas sinnvoller als return nix?
		} catch(ParseException e) {
			e.printStackTrace();
			return; //TODO Etwas sinnvoller als return nix?
		}
		
		
		// In group mode the same pair is written into every zone of the group row.
		if(viewZoneGroups) {
			
			for(int i = 0; i < zoneSubList.size(); i++) if(zGrpSubList.get(rowIndex).equals(model.getZoneGroupForZone(zoneSubList.get(i).getPart(0)))) {
				
				model.getProdElasticities().setValue(zoneSubList.convertToSuperListIndex(i),
														new ProductionSsgSubSetPerUserGroupProvider(getUGrpIdx(), ssgSubList, model).convertToSuperListIndex(columnIndex), getUGrpIdx(), vals);
			}
		}
		else {
			
			model.getProdElasticities().setValue(zoneSubList.convertToSuperListIndex(rowIndex),
												new ProductionSsgSubSetPerUserGroupProvider(getUGrpIdx(), ssgSubList, model).convertToSuperListIndex(columnIndex), getUGrpIdx(), vals);
		}
		
		//Beobachter benachrichtigen
		//TODO Nicht schön
		((AbstractCube)model.getProdElasticities()).doNotify();
	}
	
	

	/**
	 * The table is kept only as a reference; this class does not read it.
	 */
	public void setTable(JTable table) {
		
		this.table = table;
	}

	
	public void toggleViewGroups(boolean selected) {
		
		viewZoneGroups = selected;
		// update ignores its argument, so null is enough to rebuild the structure.
		update(null);
	}
	
	public boolean isViewGroupsSet() {
		return viewZoneGroups;
	}
	
	//TODO nicht schön, aber geht
	public int getUGrpIdx() {
		
		// Converts the slider position into an index in the full user group list, which the cube
		// expects.
		return uGrpSubList.convertToSuperListIndex(sl.getValue());
	}


	@Override
	public boolean isConsistent() {
		
		// Consistent requires at least one zone, at least one user group and at least one SSG for
		// the selected user group.
		if(zoneSubList.size() <= 0 || uGrpSubList.size() <= 0 || new ProductionSsgSubSetPerUserGroupProvider(getUGrpIdx(), ssgSubList, model).size() <= 0) return false;
		return true;
	}


	/**
	 * Gibt den Namen einer Zeile zurück. Erforderlich für das {@link TableModelRowHeader}.
	 * 
	 * @param rowIndex der Index der Zeile.
	 * @return der String, welcher den Namen der Zeile repräsentiert.
	 */
	@Override
	public String getRowName(int rowIndex) {
		
		if(viewZoneGroups) return zGrpSubList.get(rowIndex).getPart(0);
		
		// In zone mode the row name is "zone / zone group", using part 0 of each id.
		return zoneSubList.get(rowIndex).getPart(0) + " / " +
																	model.getZoneGroupForZone(zoneSubList.get(rowIndex).getPart(0)).getPart(0);
	}
	
	
	/**
	 * Diese Methode dient dem Erzeugen einer Tabelle von Labels ({@link JLabel}), die als Slider-Beschriftung für seine
	 * Hauptanzeige (die diesem TableModel entspricht) dienen. Es sind die Namen der Nutzergruppen. Jedes
	 * Label ist mit einem Integer-Wert assoziiert, welcher eine ordinale Nummer der Nutzergruppe darstellt, mit der
	 * dieses Label korrespondiert.
	 * 
	 * @return die erzeugte Tabelle.
	 */
	public Hashtable getUgrpNameLabels() {
		
		// Keys run 0..n-1 so they match slider values and the index into uGrpSubList.
		Hashtable tbl = new Hashtable();
		for(int i = 0; i < uGrpSubList.size(); i++) {
			
			tbl.put(new Integer(i),
					new JLabel(uGrpSubList.get(i).getPart(0) + Identificator.delim + uGrpSubList.get(i).getPart(1)));
		}
		return tbl;
	}

	
	@Override
	public Set<String> getMarkedLineCodes() {
		//keine Verwendung für diese Tabelle
		return null;
	}


	/**
	 * Wird aufgerufen, wenn der Slider benutzt worden ist.
	 */
	@Override
	public void stateChanged(ChangeEvent event) {
		
		// Moving the slider selects another user group, which changes the columns, so the
		// structure is rebuilt.
		update(null);
	}
}
