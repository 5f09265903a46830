/*
 * Manages user groups, each keyed by a source and a sink and carrying a source RSB, a sink RSB and
 * a QZG type. Rows can be added empty, deleted by id, or cleared. They can be read from or written
 * to an attribute file whose columns are id, source RSB, sink RSB and QZG type, in that order.
 * They can also be added in bulk from an IUserGroupProfile. Ids, both in files and in delete sets,
 * are source and sink joined by Identificator.delim. Each change to the model ends with one
 * model.doNotify().
 */
package erzeugung.controller;

import common.datastructures.Indexing;
import common.localisation.Localisation;

import erzeugung.model.IModel;
import erzeugung.model.Identificator;
import erzeugung.model.UserGroup;
import erzeugung.view.AbstractFilteredIDAwareTableModel;

import pribeVan.AttributeContainer;
import pribeVan.FileIOManager;

import java.io.IOException;
import java.util.Observable;
import java.util.Set;

public class UserGroupController extends AbstractGenerationController implements IMatrixStructureController, IMatrixIOController{
	
	public UserGroupController(IModel model, FileIOManager fiom) {
		this.fiom = fiom;
		this.model = model;
		this.fiom.addObserver(this);
	}

	@Override
	public void update(Observable o, Object arg) {
	}

	public void addEmptyLine() {
		addUserGroup(null, null);
		model.doNotify();
	}

	public void delLineSet(Set<String> ids) {
		for(String id:ids) {
			// Each id is split into source and sink. A part that reads "null" is passed as a real
			// null, so it matches the group added by addEmptyLine with null parts.
			String[] parts = id.split(Identificator.delim);
			model.deleteUserGroup(parts[0].equals("null")?null:parts[0], parts[1].equals("null")?null:parts[1]);
		}
		model.doNotify();
	}

	public void loadFile(String path) {
		try {
			AttributeContainer userGrpContainer = fiom.readAttributFile(path);
			String[] userGroupIDs = userGrpContainer.getRowHeaders();
			// Attribute columns 1 to 3 are read by position, not by name, so a file needs its
			// columns in the order that storeFile writes them.
			String[] attribs = userGrpContainer.getAttribHeaders();
			for(String id:userGroupIDs) {
				String[] idTokens = id.split(Identificator.delim);
				addUserGroup(idTokens[0], idTokens[1]);
				// Each group is created before its attributes are set. Codes that match no
				// constant are stored as null.
				model.setUGrpSourceRsb(idTokens[0], idTokens[1], convertStringToRsb(userGrpContainer.getValue(id, attribs[1])));
				model.setUGrpSinkRsb(idTokens[0], idTokens[1], convertStringToRsb(userGrpContainer.getValue(id, attribs[2])));
				model.setUGrpQZGType(idTokens[0], idTokens[1], convertStringToQZG(userGrpContainer.getValue(id, attribs[3])));
			}
			model.doNotify();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
			Thread.currentThread().interrupt();
		}
	}
	/**
	 * Returns the first QZGType whose code equals the text, or null if none matches.
	 */
	private UserGroup.QZGType convertStringToQZG(String value) {
		for(UserGroup.QZGType r : UserGroup.QZGType.values())
			if(r.getCode().equals(value))
				return r;
		return null;
	}

	/**
	 * Returns the first RSB whose code equals the text, or null if none matches.
	 */
	private UserGroup.RSB convertStringToRsb(String value) {
		for(UserGroup.RSB r : UserGroup.RSB.values())
			if(r.getCode().equals(value))
				return r;
		return null;
	}
	
	/**
	 * Copies each group of the profile into the model through model.addUserGroup directly, with
	 * its two RSBs and its type, and notifies once after all the groups.
	 */
	public void addProfile(IUserGroupProfile profile) {
		for(UserGroup g:profile.getUserGroups()) {
			model.addUserGroup(g.getSource(), g.getSink());
			model.setUGrpSourceRsb(g.getSource(), g.getSink(), g.getSourceRSB());
			model.setUGrpSinkRsb(g.getSource(), g.getSink(), g.getSinkRSB());
			model.setUGrpQZGType(g.getSource(), g.getSink(), g.getType());
		}
		model.doNotify();
	}

	public void delAllLines() {
		// Deletes each group by both parts of its id, then notifies once.
		for(Identificator i:model.getUserGroupIDs())
			model.deleteUserGroup(i.getPart(0), i.getPart(1));
		model.doNotify();
	}

	public void storeFile(String path, AbstractFilteredIDAwareTableModel tm) {
		Indexing<String> attribs = new Indexing<String>();
		// The four column headers are written in the fixed order that loadFile reads them back by
		// position.
		attribs.put(Localisation.getLocaleGuiTerm("USERGRP"));
		attribs.put(Localisation.getLocaleGuiTerm("RSB_PROD"));
		attribs.put(Localisation.getLocaleGuiTerm("RSB_ATT"));
		attribs.put(Localisation.getLocaleGuiTerm("QZG_TYPE"));
		// Only the user groups visible in the table model's filtered sub-list are written.
		AttributeContainer con = new AttributeContainer(tm.getUserGrpSubList().size(), attribs);
		for (Identificator i : tm.getUserGrpSubList().getIds()) {
			String[] grpString = new String[] {
					i.toString(),
					model.getUGrpSourceRsb(i.getPart(0), i.getPart(1)).getCode(),
					model.getUGrpSinkRsb(i.getPart(0), i.getPart(1)).getCode(),
					model.getUGrpQZGType(i.getPart(0), i.getPart(1)).getCode()
			};
			con.put(grpString);
		}
		try {
			fiom.writeAttributeFile(con, path);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
