/*
 * Base class for the generation controllers. It keeps the FileIOManager and the model, and
 * supplies ID validation, existence checks on the model's ID lists and add-if-absent helpers used
 * while importing files.
 */
package erzeugung.controller;

import common.compatibility.Compatibility;
import common.compatibility.CompatibilityException;
import common.compatibility.CompatibilityFactory;

import erzeugung.model.IModel;
import erzeugung.model.Identificator;

import pribeVan.FileIOManager;

import java.util.Observable;

import matrixTool_v2.controller.AbstractCheckingController;

public abstract class AbstractGenerationController extends AbstractCheckingController implements IController {
	protected FileIOManager fiom;
	protected IModel model;
	
	@Override
	public abstract void update(Observable o, Object arg);
	
	@Override
	public boolean zoneIdCompatible(String id) throws CompatibilityException {
		return isIdCompatible(id);
	}

	@Override
	public boolean zoneGroupIdCompatible(String id) throws CompatibilityException {
		return isIdCompatible(id);
	}

	@Override
	public boolean ssgIdCompatible(String id) throws CompatibilityException {
		// SSG and user-group ids are only required to be non-null and non-empty; the Compatibility
		// checks do not apply to them.
		if(id != null && id.length() > 0) return true;
		return false;
	}

	@Override
	public boolean userGroupIdCompatible(String id) throws CompatibilityException {
		if(id != null && id.length() > 0) return true;
		return false;
	}

	/**
	 * Runs every Compatibility from CompatibilityFactory against the id and returns true whenever
	 * no check throws, so rejection comes only as a CompatibilityException.
	 */
	private boolean isIdCompatible(String id) throws CompatibilityException {
		Compatibility[] comps = CompatibilityFactory.getCompatibilities();
		
		for(Compatibility c : comps) {
			c.checkForInvalidIDChars(id);
			c.checkForMaxIDLength(id);			
		}
		return true;
	}

	@Override
	public boolean zoneExists(String id) {
		// Existence is tested by building an Identificator and relying on its equality within the
		// model's ID list.
		return model.getZoneIDs().contains(new Identificator(id));
	}

	@Override
	public boolean zoneGroupExists(String id) {
		return model.getZoneGroupIDs().contains(new Identificator(id));
	}

	@Override
	public boolean ssgExists(String id) {
		return model.getSsgIDs().contains(new Identificator(id));
	}

	@Override
	public boolean userGroupExists(String source, String sink) {
		return model.getUserGroupIDs().contains(new Identificator(source, sink));
	}
	
	/**
	 * Adding only absent ids lets a file repeat ids, or re-import ids already in the model,
	 * without creating duplicates.
	 */
	protected void addSsg(String id) {
		if(!model.getSsgIDs().contains(new Identificator(id))) {
			model.addSsg(id);
		}
	}

	protected void addZone(String id) {
		if(!model.getZoneIDs().contains(new Identificator(id))) {
			model.addZone(id);
		}
	}

	protected void addUserGroup(String source, String sink) {
		if(!model.getUserGroupIDs().contains(new Identificator(source, sink))) {
			model.addUserGroup(source, sink);
		}
	}
	
	protected void addZoneGroup(String id) {
		if(!model.getZoneGroupIDs().contains(new Identificator(id))) {
			model.addZoneGroup(id);
		}
	}

	@Override
	public void clearZoneGroups() {
		// Each zone group is deleted by the first part of its id; observers are notified once
		// after all deletions.
		for(Identificator i : model.getZoneGroupIDs()) {
			model.deleteZoneGroup(i.getPart(0));
		}
		model.doNotify();
	}
	
	
}
