/*
 * Moves a matrix of doubles, with zones as rows and SSGs as columns, between the model's SSG value
 * matrix and attribute files, either per zone or per zone group. Loading registers the row and
 * column ids first. It then writes each non-empty cell at the indices those ids have in the
 * model's zone and SSG lists, and notifies both the model and the matrix. The groupwise load
 * copies a group's value into the zones of that group. The groupwise store writes a group's value
 * only when all of the group's zones in the filtered view hold the same value.
 */
package erzeugung.controller;

import common.datastructures.Indexing;
import common.localisation.Localisation;

import erzeugung.filteredIdProvider.IFilteredIdentificatorProvider;
import erzeugung.model.AbstractMatrix;
import erzeugung.model.IModel;
import erzeugung.model.Identificator;
import erzeugung.view.AbstractFilteredIDAwareTableModel;

import pribeVan.AttributeContainer;
import pribeVan.FileIOManager;

import java.io.IOException;
import java.util.Observable;

public class SsgValuesController extends AbstractGenerationController implements IMatrixIOGroupwiseController{

	public SsgValuesController(IModel model, FileIOManager fiom) {
		this.fiom = fiom;
		this.model = model;
		this.fiom.addObserver(this);
	}

	@Override
	public void update(Observable o, Object arg) {}

	@Override
	public void loadFile(String path) {
		try {
			AttributeContainer valuesPerZone = fiom.readAttributFile(path);
			// The first attribute header labels the row-id column, so the SSG headers are all the
			// headers except that one, copied from index 1 onward.
			String[] ssgHeaders = new String[valuesPerZone.getAttribHeaders().length-1];
			String[] zoneHeaders = valuesPerZone.getRowHeaders();
			System.arraycopy(valuesPerZone.getAttribHeaders(), 1, ssgHeaders, 0, ssgHeaders.length);
			// Zones and SSGs are added before any value is set, so the indexOf lookups below find
			// positions for them.
			for(String id:zoneHeaders)
				addZone(id);
			for(String id:ssgHeaders)
				addSsg(id);
			for(int i=0;i<zoneHeaders.length;i++) {
				for(int j=0;j<ssgHeaders.length;j++) {
					// Missing or empty cells are skipped and leave the matrix entry as it was.
					if(valuesPerZone.getValue(zoneHeaders[i], ssgHeaders[j])==null || valuesPerZone.getValue(zoneHeaders[i], ssgHeaders[j]).length()==0)
						continue;
					// The row and column are the ids' positions in the model's full lists.
					// Non-numeric text makes parseDouble throw a NumberFormatException, which is
					// not caught here.
					model.getSsgValues().setValue(
							model.getZoneIDs().indexOf(new Identificator(zoneHeaders[i])),
							model.getSsgIDs().indexOf(new Identificator(ssgHeaders[j])),
							Double.parseDouble(valuesPerZone.getValue(zoneHeaders[i], ssgHeaders[j])));
				}
			}
			// The matrix is notified as well as the model, so observers of either one see the
			// loaded values.
			model.doNotify();
			((AbstractMatrix) model.getSsgValues()).doNotify();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
			Thread.currentThread().interrupt();
		}
	}

	@Override
	public void loadGroupwiseFile(String path) {
		try {
			AttributeContainer valuesPerGroup = fiom.readAttributFile(path);
			String[] ssgHeaders = new String[valuesPerGroup.getAttribHeaders().length-1];
			String[] grpHeaders = valuesPerGroup.getRowHeaders();
			System.arraycopy(valuesPerGroup.getAttribHeaders(), 1, ssgHeaders, 0, ssgHeaders.length);
			// Only zone groups are registered here. A group's values reach only zones that already
			// exist in the model and already belong to that group.
			for(String id:grpHeaders)
				addZoneGroup(id);
			for(String id:ssgHeaders)
				addSsg(id);
			for(int i=0;i<grpHeaders.length;i++) {
				for(int j=0;j<ssgHeaders.length;j++) {
					if(valuesPerGroup.getValue(grpHeaders[i], ssgHeaders[j])==null || valuesPerGroup.getValue(grpHeaders[i], ssgHeaders[j]).length()==0)
						continue;
					// The group's cell value is copied into every model zone whose zone group
					// equals the file's i-th zone group.
					for(int k=0;k<model.getZoneIDs().size();k++) {
						if(new Identificator(grpHeaders[i]).equals(model.getZoneGroupForZone(model.getZoneIDs().get(k).getPart(0))))
							model.getSsgValues().setValue(k, model.getSsgIDs().indexOf(new Identificator(ssgHeaders[j])), 
									Double.parseDouble(valuesPerGroup.getValue(grpHeaders[i], ssgHeaders[j])));
					}
				}
			}
			model.doNotify();
			((AbstractMatrix) model.getSsgValues()).doNotify();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
			Thread.currentThread().interrupt();
		}
	}

	@Override
	public void storeGroupwiseFile(String path, AbstractFilteredIDAwareTableModel tm) {
		Indexing<String> attribs = new Indexing<String>();
		// The groupwise file has the localised zone-group label as its first column, followed by
		// one column per filtered SSG.
		attribs.put(Localisation.getLocaleGuiTerm("ZONEGRP"));
		for (Identificator ssg : tm.getSsgSubList().getIds())
			attribs.put(ssg.toString());
		AttributeContainer con = new AttributeContainer(tm.getZoneGrpSubList().size(), attribs);
		IFilteredIdentificatorProvider zones = tm.getZoneSubList();
		IFilteredIdentificatorProvider zoneGroups = tm.getZoneGrpSubList();
		IFilteredIdentificatorProvider ssgs = tm.getSsgSubList();
		for(int i=0;i<zoneGroups.size();i++) {
			String[] ssgValString = new String[ssgs.size()+1];
			// The row header is the first part of the group's id.
			ssgValString[0] = zoneGroups.get(i).getPart(0);
			for(int j=0;j<ssgs.size();j++) {
				Double val = null;
				// The first matching zone sets val. Each later zone keeps val only if its value is
				// equal, otherwise val becomes null and the scan stops. For example, zones holding
				// 0.5 and 0.5 give 0.5, while 0.5 and 0.7 give an empty cell.
				boolean first = true;
				for(int k=0;k<zones.size();k++) {
					if(zoneGroups.get(i).equals(model.getZoneGroupForZone(zones.get(k).getPart(0)))) {
						if(first) {
							// Positions in the filtered lists are turned into indices of the full
							// matrix with convertToSuperListIndex.
							val = model.getSsgValues().getValue(zones.convertToSuperListIndex(k), ssgs.convertToSuperListIndex(j));
							first = false;
						}
						else {
							val = (model.getSsgValues().getValue(zones.convertToSuperListIndex(k), ssgs.convertToSuperListIndex(j)).equals(val))?val:null;
							if(val == null)
								break;
						}
					}
				}
				// A group with no zones in the filtered view, or with values that differ, is
				// written as an empty cell; otherwise the Double is written as text, for example
				// "0.5".
				ssgValString[j+1] = val==null?"":val+"";
			}
			con.put(ssgValString);
		}
		try {
			fiom.writeAttributeFile(con, path);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void storeFile(String path, AbstractFilteredIDAwareTableModel tm) {
		Indexing<String> attribs = new Indexing<String>();
		attribs.put(Localisation.getLocaleGuiTerm("ZONE"));
		for (Identificator ssg : tm.getSsgSubList().getIds())
			attribs.put(ssg.toString());
		// One row is written per filtered zone, with one column per filtered SSG.
		AttributeContainer con = new AttributeContainer(tm.getZoneSubList().size(), attribs);
		for (Identificator i : tm.getZoneSubList().getIds()) {
			String ssgValString[] = new String[tm.getSsgSubList().size()+1];
			ssgValString[0] = i.toString();
			int ptr = 1;
			// Here the matrix indices come from indexOf on the model's full zone and SSG lists,
			// not from convertToSuperListIndex.
			for(Identificator ssg : tm.getSsgSubList().getIds())
				ssgValString[ptr++] = model.getSsgValues().getValue(
						model.getZoneIDs().indexOf(i),
						model.getSsgIDs().indexOf(ssg))
						+"";
			con.put(ssgValString);
		}
		try {
			fiom.writeAttributeFile(con, path);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
