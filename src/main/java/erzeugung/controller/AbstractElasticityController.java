/*
 * Loads and stores one user group's elasticity values as attribute files, either per zone or per
 * zone group. Reading a file registers unknown zones, zone groups and SSGs, then writes each
 * non-empty cell through setValueInModel. After that it calls model.doNotify followed by
 * doSpecificNotify. Writing builds a container whose header is a localized label plus the SSG ids
 * from getRightSsgSublist, and fills it through getValueInModel. Subclasses decide which model
 * structure the string values live in.
 */
package erzeugung.controller;

import common.datastructures.Indexing;
import common.localisation.Localisation;

import erzeugung.filteredIdProvider.IFilteredIdentificatorProvider;
import erzeugung.model.IModel;
import erzeugung.model.Identificator;
import erzeugung.view.AbstractFilteredIDAwareTableModel;

import pribeVan.AttributeContainer;
import pribeVan.FileIOManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Observable;

/**
 * Abstrakter Controller für zu speichernde oder einzulesende Daten vom Typ Elastizitäten.
 *
 */
public abstract class AbstractElasticityController extends AbstractGenerationController
		implements ICubeIOGroupwiseController {

	/**
	 * Registers itself as observer of the FileIOManager; update ignores every notification.
	 */
	public AbstractElasticityController(IModel model, FileIOManager fiom) {
		super();
		this.fiom = fiom;
		this.model = model;
		this.fiom.addObserver(this);
	}

	@Override
	public void update(Observable o, Object arg) {
	}

	@Override
	public void loadFile(String path, int uGrpIdx, AbstractFilteredIDAwareTableModel ga) {
		try {
			
			AttributeContainer valuesPerZone = fiom.readAttributFile(path);
			
			// Header 0 labels the zone column, so only headers from index 1 on are SSG ids.
			String[] ssgHeaders = new String[valuesPerZone.getAttribHeaders().length-1];
			String[] zoneHeaders = valuesPerZone.getRowHeaders();
			System.arraycopy(valuesPerZone.getAttribHeaders(), 1, ssgHeaders, 0, ssgHeaders.length);
			
			for(String id : zoneHeaders) {
				addZone(id);
			}
			for(String id : ssgHeaders) {
				addSsg(id);
			}

			
			
			for (int i = 0; i < zoneHeaders.length; i++) {
				for (int j = 0; j < ssgHeaders.length; j++) {
					// Null or empty cells are skipped, so the model keeps its current value for
					// that zone and SSG. uGrpIdx is an index into ga's filtered user-group list
					// and is converted to the model index.
					if(valuesPerZone.getValue(zoneHeaders[i], ssgHeaders[j]) != null && !valuesPerZone.getValue(zoneHeaders[i], ssgHeaders[j]).equals(""))
						setValueInModel(model.getZoneIDs().indexOf(new Identificator(zoneHeaders[i])), model.getSsgIDs().indexOf(new Identificator(ssgHeaders[j])), ga.getUserGrpSubList().convertToSuperListIndex(uGrpIdx), valuesPerZone.getValue(zoneHeaders[i], ssgHeaders[j]));
				}
			}
			model.doNotify();
			doSpecificNotify();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
			Thread.currentThread().interrupt();
		}
	}

	@Override
	public void loadGroupwiseFile(String path, int uGrpIdx, AbstractFilteredIDAwareTableModel ga) {
		try {
			
			AttributeContainer valuesPerGroup = fiom.readAttributFile(path);
			
			String[] ssgHeaders = new String[valuesPerGroup.getAttribHeaders().length-1];
			String[] grpHeaders = valuesPerGroup.getRowHeaders();
			System.arraycopy(valuesPerGroup.getAttribHeaders(), 1, ssgHeaders, 0, ssgHeaders.length);
			
			for(String id : grpHeaders) {
				// Only zone groups and SSGs are registered here; zones must already exist in the
				// model to receive values.
				addZoneGroup(id);
			}
			for(String id : ssgHeaders) {
				addSsg(id);
			}
			
			ArrayList<Identificator> zones = model.getZoneIDs();

			for (int i = 0; i < grpHeaders.length; i++) {
				for (int j = 0; j < ssgHeaders.length; j++) {
					if(valuesPerGroup.getValue(grpHeaders[i], ssgHeaders[j]) != null && !valuesPerGroup.getValue(grpHeaders[i], ssgHeaders[j]).equals(""))
						for (int k = 0; k < zones.size(); k++) {
							// A group cell is applied to every model zone whose zone group, looked
							// up by the first part of the zone id, equals the row header. For
							// example, group G with zones Z1 and Z2 sets the same value on both.
							if (new Identificator(grpHeaders[i]).equals(model.getZoneGroupForZone(model.getZoneIDs().get(k).getPart(0)))) {
							setValueInModel(model.getZoneIDs().indexOf(zones.get(k)), model.getSsgIDs().indexOf(new Identificator(ssgHeaders[j])), ga.getUserGrpSubList().convertToSuperListIndex(uGrpIdx), valuesPerGroup.getValue(grpHeaders[i], ssgHeaders[j]));
						}
					}
				}
			}
			model.doNotify();
			doSpecificNotify();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
			Thread.currentThread().interrupt();
		}
	}

	@Override
	public void storeGroupwiseFile(String path, int uGrpIdx, AbstractFilteredIDAwareTableModel tm) {
		Indexing<String> attribs = new Indexing<String>();
		attribs.put(Localisation.getLocaleGuiTerm("ZONEGRP"));
		for (Identificator ssg : this.getRightSsgSublist(tm, uGrpIdx).getIds()) {
			attribs.put(ssg.toString());
		}

		// One row per zone group in the filtered list; each row is the group id followed by one
		// cell per SSG.
		AttributeContainer con = new AttributeContainer(tm.getZoneGrpSubList().size(), attribs);
		IFilteredIdentificatorProvider zones = tm.getZoneSubList();
		IFilteredIdentificatorProvider zoneGroups = tm.getZoneGrpSubList();
		IFilteredIdentificatorProvider ssgs = this.getRightSsgSublist(tm, uGrpIdx);
		IFilteredIdentificatorProvider userGroups = tm.getUserGrpSubList();
		
		for (int i = 0; i < zoneGroups.size(); i++) {
			//						  ssgs + 1 für spalte, in der zonegrp eingetragen wird
			String[] elasString = new String[ssgs.size() +1];
			elasString[0] = zoneGroups.get(i).getPart(0);
			for (int j = 0; j < ssgs.size(); j++) {
				String val = null;
				// first marks the first zone found in the group, whose value becomes the reference
				// for the others; if no filtered zone belongs to the group, val stays null and the
				// cell is empty.
				boolean first = true;
				for (int k = 0; k < zones.size(); k++) {
					// A cell is filled only if every filtered zone in the group holds the same
					// value. Z1 and Z2 both "0.5" give "0.5", but "0.5" and "0.7" make val null,
					// stop the zone loop and leave the cell empty.
					if (zoneGroups.get(i).equals(model.getZoneGroupForZone(zones.get(k).getPart(0))) ) {
						if (first) {
							//setzen
							val = getValueInModel(zones.convertToSuperListIndex(k), ssgs.convertToSuperListIndex(j), userGroups.convertToSuperListIndex(uGrpIdx));
								
							first = false;
						} else {
							//vergleichen
							val = ((getValueInModel(zones.convertToSuperListIndex(k), ssgs.convertToSuperListIndex(j), userGroups.convertToSuperListIndex(uGrpIdx)).equals(val)) ? val : null);
							//nicht alle in der gruppe gleich -> leeres feld
							if (val == null)
								break;
								
						}
					}
				}
				// wenn value null, alle nicht gleich, leeren eintragen, "" 
				elasString[j + 1] = (val == null) ? "" : val;
			}
			// elasstring an container adden
			con.put(elasString);
		}

		try {
			fiom.writeAttributeFile(con, path);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void storeFile(String path, int uGrpIdx, AbstractFilteredIDAwareTableModel tm) {
		Indexing<String> attribs = new Indexing<String>();
		attribs.put(Localisation.getLocaleGuiTerm("ZONE"));
		for (Identificator ssg : this.getRightSsgSublist(tm, uGrpIdx).getIds()) {
			attribs.put(ssg.toString());
		}

		AttributeContainer con = new AttributeContainer(tm.getZoneSubList().size(), attribs);
		for (Identificator i : tm.getZoneSubList().getIds()) {
			String[] elasString = new String[this.getRightSsgSublist(tm, uGrpIdx).size() + 1];
			elasString[0] = i.toString();
			int ptr = 1;
			for (Identificator ssg : this.getRightSsgSublist(tm, uGrpIdx).getIds()) {
				// Unlike the group-wise store, model indices come from indexOf on the model's zone
				// and SSG lists rather than from the providers' index conversion.
				elasString[ptr++] = getValueInModel(model.getZoneIDs().indexOf(i), model.getSsgIDs().indexOf(ssg), tm.getUserGrpSubList().convertToSuperListIndex(uGrpIdx));
			}
			con.put(elasString);
		}

		try {
			fiom.writeAttributeFile(con, path);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Hooks for subclasses: values pass as strings, and all three indices are positions in the
	 * model's full zone, SSG and user-group lists.
	 */
	protected abstract void setValueInModel(int zoneIdx, int ssgIdx, int uGrpIdx, String v);
	protected abstract String getValueInModel(int zoneIdx, int ssgIdx, int uGrpIdx);
	protected abstract IFilteredIdentificatorProvider getRightSsgSublist(AbstractFilteredIDAwareTableModel tm, int uGrpIdx);
	/**
	 * Called after model.doNotify at the end of each successful load.
	 */
	protected abstract void doSpecificNotify();
}
