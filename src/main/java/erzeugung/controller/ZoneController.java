/*
 * Manages zones, each with a name and a zone group, in the model. Zones can be read from a Visum
 * file through AlmeVel or from an attribute file, stored back to an attribute file, added empty,
 * or deleted. Both readers add the zone first and register a non-empty group before assigning it.
 * An empty name is stored as "" and an empty group is replaced by the model's default zone group.
 * Each change ends with one model.doNotify().
 */
package erzeugung.controller;

import common.datastructures.Indexing;
import common.localisation.Localisation;

import erzeugung.model.IModel;
import erzeugung.model.Identificator;
import erzeugung.model.Zone;
import erzeugung.view.AbstractFilteredIDAwareTableModel;

import pribeVan.AttributeContainer;
import pribeVan.FileIOManager;

import java.io.IOException;
import java.util.LinkedList;
import java.util.Observable;
import java.util.Set;

import almeVel.AlmeVel;

public class ZoneController extends AbstractGenerationController implements IMatrixStructureController, IMatrixIOController{

	public ZoneController(IModel model, FileIOManager fiom) {
		this.fiom = fiom;
		this.model = model;
		this.fiom.addObserver(this);
	}

	public void readZonesFromVisumFile(String path) {
		LinkedList<Zone> zones = AlmeVel.getZoneIDsNamesGroupsFromFile(path);
		for (Zone z:zones) {
			String id = z.toString();
			String name = z.getName();
			String group = z.getGroup().toString();
			addZone(id);
			// The group is added to the model's group list before the zone is assigned to it.
			if(group != null && group.length()>0) addZoneGroup(group);
			if(name != null && name.length()>0)
				model.setZoneNameForZone(id, name);
			else
				model.setZoneNameForZone(id, "");
			if(group != null && group.length()>0)
				model.setZoneGroupForZone(id, group);
			else
				model.setZoneGroupForZone(id, model.getDefaultValueForZoneGroups());
		}
		model.doNotify();
	}

	public void loadFile(String path) {
		try {
			AttributeContainer zoneContainer = fiom.readAttributFile(path);
			String[] zoneIDs = zoneContainer.getRowHeaders();
			String[] attribs = zoneContainer.getAttribHeaders();
			for (String id:zoneIDs) {
				addZone(id);
				// The name and the group are read from attribute columns 1 and 2 by position,
				// matching the order storeFile writes.
				String name = zoneContainer.getValue(id, attribs[1]);
				String group = zoneContainer.getValue(id, attribs[2]);
				// A non-empty group is registered before setZoneGroupForZone uses it.
				if(group != null && group.length()>0) addZoneGroup(group);
				if(name != null && name.length()>0)
					model.setZoneNameForZone(id, zoneContainer.getValue(id, attribs[1]));
				else
					model.setZoneNameForZone(id, "");
				// A zone whose group cell is missing or empty gets the model's default zone-group
				// value.
				if(group != null && group.length()>0)
					model.setZoneGroupForZone(id, zoneContainer.getValue(id, attribs[2]));
				else
					model.setZoneGroupForZone(id, model.getDefaultValueForZoneGroups());
			}
			model.doNotify();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
			Thread.currentThread().interrupt();
		}
	}

	public void addEmptyLine() {
		addZone(null);
		model.doNotify();
	}

	public void delLineSet(Set<String> ids) {
		for(String id:ids) {
			// Each zone is deleted by its id text, and one notification follows all the deletions.
			model.deleteZone(id);
		}
		model.doNotify();
	}
	public void delAllLines() {
		// Deletes each zone by the first part of its id.
		for(Identificator i:model.getZoneIDs())
			model.deleteZone(i.getPart(0));
		model.doNotify();
	}
	@Override
	public void update(Observable o, Object arg) {
		
	}

	@Override
	public void storeFile(String path, AbstractFilteredIDAwareTableModel tm) {
		Indexing<String> attribs = new Indexing<String>();
		attribs.put(Localisation.getLocaleGuiTerm("ZONE"));
		attribs.put(Localisation.getLocaleGuiTerm("ZONENAME"));
		attribs.put(Localisation.getLocaleGuiTerm("ZONEGRP"));
		// One row is written per zone in the filtered sub-list, with the columns zone id, zone
		// name and zone group in that order.
		AttributeContainer con = new AttributeContainer(tm.getZoneSubList().size(), attribs);
		for (Identificator i : tm.getZoneSubList().getIds()) {
			String[] zoneString = {
					i.toString(),
					model.getNameForZone(i.toString()),
					model.getZoneGroupForZone(i.toString()).toString()
			};
			con.put(zoneString);
		}
		try {
			fiom.writeAttributeFile(con, path);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
