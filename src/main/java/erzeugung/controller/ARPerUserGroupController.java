/*
 * Imports attraction rates given per user group from an attribute file into the model. Each row is
 * a user group and each column after the first is an SSG. A value is written into the per-group
 * matrix and into every zone of the per-zone cube. Model, matrix and cube observers are then
 * notified.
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

/**
 * Controller für AR pro Nutzergruppe
 *
 */
public class ARPerUserGroupController extends AbstractGenerationController {

	/**
	 * Registers itself as observer of the FileIOManager; update ignores every notification.
	 */
	public ARPerUserGroupController(IModel model, FileIOManager fiom) {
		super();
		this.fiom = fiom;
		this.model = model;
		this.fiom.addObserver(this);
	}

	@Override
	public void update(Observable o, Object arg) {
	}

	/**
	 * Liest die AR-Daten für die Nutzergruppen ein.
	 * @param path Pfad zur Datei.
	 */
	public void readGRForUserGroupsFromFile(String path) {
		try {
			AttributeContainer valuesPerGrp = fiom.readAttributFile(path);
			
			// Column 0 of the attribute headers labels the row-header column, so the SSG ids are
			// the remaining headers, copied from index 1.
			String[] ssgHeaders = new String[valuesPerGrp.getAttribHeaders().length-1];
			String[] grpHeaders = valuesPerGrp.getRowHeaders();
			System.arraycopy(valuesPerGrp.getAttribHeaders(), 1, ssgHeaders, 0, ssgHeaders.length);
			
			for(String id : grpHeaders) {
				// A row header is a user group id joined by Identificator.delim; token 0 is the
				// source and token 1 the sink, so each header needs at least one delimiter.
				String[] idTokens = id.split(Identificator.delim);
				addUserGroup(idTokens[0], idTokens[1]);
			}
			for(String id : ssgHeaders) {
				addSsg(id);
			}
			

			
			for (int i = 0; i < grpHeaders.length; i++) {
				for (int j = 0; j < ssgHeaders.length; j++) {
						model.getAttRatesPerUserGroup().setValue(model.getUserGroupIDs().indexOf(new Identificator(grpHeaders[i].split(Identificator.delim))), model.getSsgIDs().indexOf(new Identificator(ssgHeaders[j])), Double.parseDouble(valuesPerGrp.getValue(grpHeaders[i], ssgHeaders[j])));
						/*
						 * Zudem muss der angleich an die bereits vorhandenen Zonen geschehen, welche nun nicht gesetzt, aber geändert werden koennen
						 */
						for (int k = 0; k < model.getZoneIDs().size(); k++) {
							// Copying the group value into each zone overwrites any per-zone rate
							// already stored for this user group and SSG.
							model.getAttRates().setValue(k, model.getSsgIDs().indexOf(new Identificator(ssgHeaders[j])), model.getUserGroupIDs().indexOf(new Identificator(grpHeaders[i].split(Identificator.delim))), Double.parseDouble(valuesPerGrp.getValue(grpHeaders[i], ssgHeaders[j])));
						}
				}
			}
			model.doNotify();
			((AbstractMatrix) model.getAttRatesPerUserGroup()).doNotify();
			((AbstractCube) model.getAttRates()).doNotify();
			
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
			Thread.currentThread().interrupt();
		}
	}

}
