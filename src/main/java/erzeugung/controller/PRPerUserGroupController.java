/*
 * Loads production rates given per user group and ssg from an attribute file. Each value is
 * written both to the per-user-group matrix and to the production-rate cube for every zone, so all
 * zones start with the group's rate.
 */
package erzeugung.controller;

import erzeugung.model.AbstractCube;
import erzeugung.model.AbstractMatrix;
import erzeugung.model.IModel;
import erzeugung.model.Identificator;

import pribeVan.AttributeContainer;
import pribeVan.FileIOManager;

import java.io.IOException;
import java.util.Observable;

public class PRPerUserGroupController extends AbstractGenerationController {
	
	public PRPerUserGroupController(IModel model, FileIOManager fiom) {
		this.fiom = fiom;
		this.model = model;
		this.fiom.addObserver(this);
	}
		
	public void readGRForUserGroupsFromFile(String path){
		try {
			AttributeContainer valuesPerGrp = fiom.readAttributFile(path);
			String[] ssgHeaders = new String[valuesPerGrp.getAttribHeaders().length - 1];
			String[] grpHeaders = valuesPerGrp.getRowHeaders();
			
			System.arraycopy(valuesPerGrp.getAttribHeaders(), 1, ssgHeaders, 0, ssgHeaders.length);

			//add user groups (from grpHeaders) and ssgHeaders to the model without specifying any value
			for (String id : grpHeaders){
				// Each row header must contain Identificator.delim, which splits it into a source
				// and a sink. The user group is registered from those two parts.
				String[] idTokens = id.split(Identificator.delim);
				addUserGroup(idTokens[0], idTokens[1]);
			}
			for (String id : ssgHeaders)
				addSsg(id);

			for (int i = 0; i < grpHeaders.length; i++){
				for (int j = 0; j < ssgHeaders.length; j++){
					// Unlike the per-zone loader, every cell is parsed and none is skipped, so an
					// empty cell throws NumberFormatException.
					model.getProdRatesPerUserGroup().setValue(model.getUserGroupIDs().indexOf(new Identificator(grpHeaders[i].split(Identificator.delim))), model.getSsgIDs().indexOf(new Identificator(ssgHeaders[j])), Double.parseDouble(valuesPerGrp.getValue(grpHeaders[i], ssgHeaders[j])));
					// Every zone position k receives the same value. For example, a cell value of
					// 2.0 fills prodRates(k, ssg, group) with 2.0 for all zones.
					for (int k = 0; k < model.getZoneIDs().size(); k++){
						model.getProdRates().setValue(k, model.getSsgIDs().indexOf(new Identificator(ssgHeaders[j])), model.getUserGroupIDs().indexOf(new Identificator(grpHeaders[i].split(Identificator.delim))), Double.parseDouble(valuesPerGrp.getValue(grpHeaders[i], ssgHeaders[j])));
					}
					
				}
			}
			
			// Notifies the model first, then the matrix and the cube that were both written above.
			model.doNotify();
			((AbstractMatrix)model.getProdRatesPerUserGroup()).doNotify();
			((AbstractCube)model.getProdRates()).doNotify();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
			Thread.currentThread().interrupt();
		}

	}
	
	/**
	 * Events from the file manager are ignored.
	 */
	@Override
	public void update(Observable o, Object arg) {
	
	}

}
