package evlero.controller;

import evlero.model.IModel;
import evlero.view.AbstractFilteredIDAwareTableModel;

import common.datastructures.Indexing;
import common.localisation.Localisation;

import erzeugung.controller.IUserGroupProfile;
import erzeugung.model.Identificator;
import erzeugung.model.UserGroup;

import pribeVan.AttributeContainer;
import pribeVan.FileIOManager;

import java.io.IOException;
import java.util.Observable;
import java.util.Set;

/**
 * Controller fuer User-Gruppen
 *
 */
public class UserGroupController extends AbstractEvaluationController implements IMatrixStructureController, IMatrixIOController {

	/**
	 * Konstruktor
	 * 
	 * @param model Referenz auf Model
	 * @param fiom Referenz auf IO-Manager
	 */
	public UserGroupController(IModel model, FileIOManager fiom) {
		this.fiom = fiom;
		this.model = model;
		this.fiom.addObserver(this);
	}

	/**
	 * Empfangen von Notifikationen
	 */
	@Override
	public void update(Observable arg0, Object arg1) {}

	/**
	 * Methode zum Hinzufuegen einer leeren Zeile
	 */
	public void addEmptyLine() {
		addUserGroup(null, null);
		this.model.doNotify();
	}

	/**
	 * Methode zum Loeschen einer Menge von Zeilen
	 */
	@Override
	public void delLineSet(Set<String> ids) {
		for (String id : ids) {
			// Row ids hold source and sink separated by Identificator.delim, which split treats as
			// a regular expression. An id without it throws ArrayIndexOutOfBoundsException at
			// parts[1]. A part spelled "null" is passed as null, so rows added by addEmptyLine
			// can be deleted.
			String[] parts = id.split(Identificator.delim);
			this.model.deleteUserGroup(new Identificator(parts[0].equals("null") ? null : parts[0],
					parts[1].equals("null") ? null : parts[1]));
		}
		
		this.model.doNotify();
	}

	/**
	 * Methode zum Laden einer UG-Datei
	 */
	@Override
	public void loadFile(String path) {
		try {

			AttributeContainer userGrpContainer = this.fiom.readAttributFile(path);
			
			String[] userGroupIDs = userGrpContainer.getRowHeaders();
			
			for (String id : userGroupIDs) {
				// Each row header must contain source and sink separated by Identificator.delim.
				// Rows already in the model are skipped by addUserGroup.
				String[] idTokens = id.split(Identificator.delim);
				addUserGroup(idTokens[0], idTokens[1]);
			}
			
			this.model.doNotify();
			
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Methode zum Erstellen oder Laden eines "Profils"
	 * 
	 * @param profile Profil, dessen Usergruppen in das Model uebernommen werden
	 */
	public void addProfile(IUserGroupProfile profile) {
		// Profile groups go straight to the model and bypass the duplicate check in addUserGroup.
		for (UserGroup g : profile.getUserGroups())
			this.model.addUserGroup(g.getSource(), g.getSink());
		this.model.doNotify();
	}

	/**
	 * Methode zum Loeschen aller Userguppen
	 */
	@Override
	public void delAllLines() {
		for (Identificator i : this.model.getUserGroupIDs())
			this.model.deleteUserGroup(i);
		this.model.doNotify();
	}

	/**
	 * Methode zum Speichern der Userguppen in Datei
	 */
	public void storeFile(String path, AbstractFilteredIDAwareTableModel tm) {

		Indexing<String> attribs = new Indexing<>();

		attribs.put(Localisation.getLocaleGuiTerm("USERGRP"));

		// Only the groups in the table's current sublist are written, not every group in the
		// model.
		AttributeContainer con = new AttributeContainer(tm.getUserGrpSubList().size(), attribs);

		for (Identificator i : tm.getUserGrpSubList().getIds()) {
			String[] grpString = { i.toString() };
			con.put(grpString);
		}

		try {
			this.fiom.writeAttributeFile(con, path);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
