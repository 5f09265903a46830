/*
 * Keeps the table of settlement structure factors (SSGs) in the model and moves it to and from
 * attribute files. In those files each row is one SSG and each column after the first is one user
 * group, and each cell holds the usage code for that pair. Storing builds the rows and columns
 * from the table model's filtered sub-lists. Loading creates all SSGs, then all user groups, then
 * sets each usage, and notifies the model once at the end. The row edits also end with a single
 * model.doNotify().
 */
package erzeugung.controller;

import common.datastructures.Indexing;
import common.localisation.Localisation;

import erzeugung.model.IModel;
import erzeugung.model.Identificator;
import erzeugung.model.SettlementStrucFactor;
import erzeugung.view.AbstractFilteredIDAwareTableModel;

import pribeVan.AttributeContainer;
import pribeVan.FileIOManager;

import java.io.IOException;
import java.util.Observable;
import java.util.Set;

public class SsgController extends AbstractGenerationController implements IMatrixStructureController, IMatrixIOController{

	public SsgController(IModel model, FileIOManager fiom) {
		this.fiom = fiom;
		this.model = model;
		this.fiom.addObserver(this);
	}

	@Override
	public void storeFile(String path, AbstractFilteredIDAwareTableModel tm) {
		// The column headers are the localised SSG label, then one column per filtered user group,
		// named source, Identificator.delim, then sink; a group with source W and sink A gives the
		// header W, delim, A.
		Indexing<String> attribs = new Indexing<String>();
		attribs.put(Localisation.getLocaleGuiTerm("SSG"));
		for (Identificator u : tm.getUserGrpSubList().getIds()) {
			attribs.put(u.getPart(0) + Identificator.delim + u.getPart(1));
		}
		// The container is sized to the filtered SSG count, so SSGs hidden by the view's filter
		// are not written.
		AttributeContainer con = new AttributeContainer(tm.getSsgSubList().size(), attribs);
		for (Identificator i : tm.getSsgSubList().getIds()) {
			String[] grpString = new String[attribs.size()];
			grpString[0] = i.toString();
			// The counter starts at 1 because cell 0 holds the row header; values stay in the same
			// user-group order as the headers built above.
			int counter = 1;
			for (Identificator u : tm.getUserGrpSubList().getIds()) {
				grpString[counter++] = model.getSsgUsageByUGrp(i.toString(), u.getPart(0), u.getPart(1)).getCode();
			}
			con.put(grpString);
		}
		try {
			// An IOException is only printed, so the caller gets no sign that the write failed.
			fiom.writeAttributeFile(con, path);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void loadFile(String path) {
		try {
			AttributeContainer ssgContainer = fiom.readAttributFile(path);
			String[] attribIDs = ssgContainer.getAttribHeaders();
			String[] ssgIDs = ssgContainer.getRowHeaders();
			// SSGs and user groups are created before any usage is set, so each setSsgUsageByUGrp
			// call finds both of its keys.
			for(String ssg:ssgIDs)
				addSsg(ssg);
			// The index starts at 1 to skip the SSG label column; each remaining header is split
			// back into source and sink at Identificator.delim.
			for(int i=1;i<attribIDs.length;i++) {
				String source = attribIDs[i].split(Identificator.delim)[0];
				String sink = attribIDs[i].split(Identificator.delim)[1];
				addUserGroup(source, sink);
			}
			for(String ssg:ssgIDs) 
				for(int j=1;j<attribIDs.length;j++) {
					String source = attribIDs[j].split(Identificator.delim)[0];
					String sink = attribIDs[j].split(Identificator.delim)[1];
					// A cell whose text matches no usage code is stored as a null usage.
					model.setSsgUsageByUGrp(ssg, source, sink, convertStringToUsage(ssgContainer.getValue(ssg, attribIDs[j])));
				}
			model.doNotify();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
			// Restores the interrupt flag so that code further up can still see the interruption.
			Thread.currentThread().interrupt();
		}
	}
	/**
	 * Searches the Usage constants in order and returns the first one whose code equals the text,
	 * or null if none matches.
	 */
	private SettlementStrucFactor.Usage convertStringToUsage(String value) {
		for(SettlementStrucFactor.Usage r : SettlementStrucFactor.Usage.values())
			if(r.getCode().equals(value))
				return r;
		return null;
	}

	@Override
	public void update(Observable o, Object arg) {}

	@Override
	public void addEmptyLine() {
		addSsg(null);
		model.doNotify();
	}

	@Override
	public void delLineSet(Set<String> ids) {
		for(String id:ids) {
			model.deleteSsg(id);
		}
		model.doNotify();
	}

	@Override
	public void delAllLines() {
		// Deletes each SSG by the first part of its id; one notification follows all the
		// deletions.
		for(Identificator i:model.getSsgIDs())
			model.deleteSsg(i.getPart(0));
		model.doNotify();
	}


}
