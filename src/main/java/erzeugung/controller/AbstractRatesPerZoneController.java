/*
 * Moves per-zone rate tables between attribute files and a cube indexed by zone, ssg and user
 * group, one user group at a time. Loading registers every zone or zone group and every ssg named
 * in the file, then writes each non-empty cell through setValueInModel. Storing reads the cells
 * back through getValueInModel for the zones and ssgs that the table model currently shows.
 * Subclasses choose the cube, the ssg column subset and the extra notification. Indices passed to
 * the abstract accessors are positions in the full model lists, so each caller converts filtered
 * positions first.
 */
package erzeugung.controller;

import common.datastructures.Indexing;
import common.localisation.Localisation;

import erzeugung.filteredIdProvider.IFilteredIdentificatorProvider;
import erzeugung.model.AbstractModel;
import erzeugung.model.Identificator;
import erzeugung.view.AbstractFilteredIDAwareTableModel;

import pribeVan.AttributeContainer;
import pribeVan.FileIOManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Observable;

public abstract class AbstractRatesPerZoneController extends
		AbstractGenerationController implements ICubeIOGroupwiseController {

	/**
	 * Registers with the file manager, but update is empty, so file events have no effect here.
	 */
	public AbstractRatesPerZoneController(AbstractModel model, FileIOManager fiom) {
		this.fiom = fiom;
		this.model = model;
		this.fiom.addObserver(this);
	}
	
	@Override
	public void update(Observable o, Object arg) {
	}

	@Override
	public void loadFile(String path, int uGrpIdx, AbstractFilteredIDAwareTableModel tm) {
		try {
			AttributeContainer valuesPerZone = fiom.readAttributFile(path);
			// The first attribute header labels the row-header column, so it is dropped: headers
			// [ZONE, A, B] give ssgHeaders [A, B].
			String[] ssgHeaders = new String[valuesPerZone.getAttribHeaders().length - 1];
			String[] zoneHeaders = valuesPerZone.getRowHeaders();
			
			System.arraycopy(valuesPerZone.getAttribHeaders(), 1, ssgHeaders, 0, ssgHeaders.length);

			//add zoneHeaders and ssgHeaders to the model without specifying any value
			for (String id : zoneHeaders)
				addZone(id);
			for (String id : ssgHeaders)
				addSsg(id);

			for (int i = 0; i < zoneHeaders.length; i++)
				for (int j = 0; j < ssgHeaders.length; j++){
					// Null or empty cells are skipped and leave the cube value as it was; any
					// other cell must parse as a double. The indices are looked up in the full
					// model lists, which hold these ids because they were added just above.
					if(valuesPerZone.getValue(zoneHeaders[i], ssgHeaders[j]) != null && !valuesPerZone.getValue(zoneHeaders[i], ssgHeaders[j]).isEmpty())
					setValueInModel(model.getZoneIDs().indexOf(new Identificator(zoneHeaders[i])), 
							model.getSsgIDs().indexOf(new Identificator(ssgHeaders[j])), 
							tm.getUserGrpSubList().convertToSuperListIndex(uGrpIdx), 
							Double.parseDouble(valuesPerZone.getValue(zoneHeaders[i], ssgHeaders[j])));
				}
			// The model is notified before the subclass's own cube, once every cell has been
			// written.
			model.doNotify();
			doSpecificNotify();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
			// Restores the interrupt flag so code further up the stack can still see the
			// interruption.
			Thread.currentThread().interrupt();
		}
	}

	@Override
	public void loadGroupwiseFile(String path, int uGrpIdx, AbstractFilteredIDAwareTableModel tm) {
		try {
			AttributeContainer valuesPerGroup = fiom.readAttributFile(path);
			String[] ssgHeaders = new String[valuesPerGroup.getAttribHeaders().length - 1];
			String[] grpHeaders = valuesPerGroup.getRowHeaders();
			
			System.arraycopy(valuesPerGroup.getAttribHeaders(), 1, ssgHeaders, 0, ssgHeaders.length);

			//add grpHeaders and ssgHeaders to the model without specifying any value
			for (String id : grpHeaders)
				addZoneGroup(id);
			for (String id : ssgHeaders)
				addSsg(id);

			ArrayList<Identificator> zones = model.getZoneIDs();
				
			// Each group cell is copied to every zone that the model places in that group, so all
			// zones of a group end up with the same value.
			for (int i = 0; i < grpHeaders.length; i++){
				for (int j = 0; j < ssgHeaders.length; j++){
					if(valuesPerGroup.getValue(grpHeaders[i], ssgHeaders[j]) != null && !valuesPerGroup.getValue(grpHeaders[i], ssgHeaders[j]).isEmpty()){
						for (int k = 0; k < zones.size(); k++){
							// The group is looked up by the header string of row i.
							if(new Identificator(grpHeaders[i]).equals(model.getZoneGroupForZone(model.getZoneIDs().get(k).getPart(0)))){
								setValueInModel(model.getZoneIDs().indexOf(zones.get(k)), 
										model.getSsgIDs().indexOf(new Identificator(ssgHeaders[j])), 
										tm.getUserGrpSubList().convertToSuperListIndex(uGrpIdx), 
										Double.parseDouble(valuesPerGroup.getValue(grpHeaders[i], ssgHeaders[j])));
							}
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

		// The first column is the zone-group label, followed by the ssg columns chosen for this
		// user group.
		Indexing<String> attribs = new Indexing<>();
		attribs.put(Localisation.getLocaleGuiTerm("ZONEGRP"));
		for (Identificator ssg : getRightSsgSublist(tm, uGrpIdx).getIds())
			attribs.put(ssg.toString());
		AttributeContainer con = new AttributeContainer(tm.getZoneGrpSubList().size(), attribs);

		IFilteredIdentificatorProvider zones =tm.getZoneSubList();
		IFilteredIdentificatorProvider zoneGroups = tm.getZoneGrpSubList();
		IFilteredIdentificatorProvider ssgs = getRightSsgSublist(tm, uGrpIdx);
		IFilteredIdentificatorProvider userGroups = tm.getUserGrpSubList();

		for(int i = 0; i < zoneGroups.size(); i++){
			String[] rateString = new String[ssgs.size() + 1];
			rateString[0] = zoneGroups.get(i).getPart(0);
			for(int j = 0; j < ssgs.size(); j++){
				// Holds the value shared by every zone of the group, or null when the zones
				// disagree or the group has no zones.
				Double val = null; //the zone group compressed val
				boolean first = true;

				for(int k = 0; k < zones.size(); k++){
					// A zone belongs to group i when the model maps the zone's first id part to
					// that group's identificator.
					if(zoneGroups.get(i).equals(model.getZoneGroupForZone(zones.get(k).getPart(0)))){
						if(first){
							val = getValueInModel(zones.convertToSuperListIndex(k),
									ssgs.convertToSuperListIndex(j),
									userGroups.convertToSuperListIndex(uGrpIdx));
							first = false;
						}
						else{
							val = getValueInModel(zones.convertToSuperListIndex(k),
									ssgs.convertToSuperListIndex(j),
									userGroups.convertToSuperListIndex(uGrpIdx)).equals(val) ? val : null;
							// Once the zones disagree the cell stays empty, so the remaining zones
							// need not be checked. For example, values 0.5 and 0.5 write "0.5",
							// while 0.5 and 0.7 write "". Because an empty cell is skipped on
							// load, such a cell leaves the zones' differing values in place.
							if(val==null)
								break;
						}
					}
				}
				rateString[j + 1] = (val == null ? "" : ""+val);
			}
			con.put(rateString);
		}
		try {
			fiom.writeAttributeFile(con, path);

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void storeFile(String path, int uGrpIdx, AbstractFilteredIDAwareTableModel tm) {
		Indexing<String> attribs = new Indexing<>();
		attribs.put(Localisation.getLocaleGuiTerm("ZONE"));
		for (Identificator ssg : getRightSsgSublist(tm, uGrpIdx).getIds())
			attribs.put(ssg.toString());
		
		// One row per zone visible in the table model. Each cell is read with full-model indices
		// found by identificator.
		AttributeContainer con = new AttributeContainer(tm.getZoneSubList().size(), attribs);
		for (Identificator i : tm.getZoneSubList().getIds()) {
			String[] rateString = new String[getRightSsgSublist(tm, uGrpIdx).size() + 1];
			rateString[0] = i.toString();
			
			int ptr = 1;
			
			for (Identificator ssg : getRightSsgSublist(tm, uGrpIdx).getIds())
				rateString[ptr++] = ""
						+ getValueInModel(model.getZoneIDs().indexOf(i),
								model.getSsgIDs().indexOf(ssg),
								tm.getUserGrpSubList().convertToSuperListIndex(uGrpIdx));
			con.put(rateString);
		}

		try {
			fiom.writeAttributeFile(con, path);

		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Receives full-model indices and writes one cell of the subclass's cube.
	 */
	protected abstract void setValueInModel(int zoneIdx, int ssgIdx, int uGrpIdx, Double value);
	protected abstract Double getValueInModel(int zoneIdx, int ssgIdx, int uGrpIdx);
	/**
	 * Chooses which ssg columns are stored for the given filtered user-group position.
	 */
	protected abstract IFilteredIdentificatorProvider getRightSsgSublist(AbstractFilteredIDAwareTableModel tm, int uGrpIdx);
	/**
	 * Called after a load, following model.doNotify, so that observers of the subclass's cube
	 * refresh.
	 */
	protected abstract void doSpecificNotify();

}
