package evlero.controller;

import evlero.model.AbstractModel;
import evlero.model.Vsys;
import evlero.view.AbstractFilteredIDAwareTableModel;

import common.datastructures.Indexing;
import common.localisation.Localisation;

import erzeugung.model.Identificator;

import pribeVan.AttributeContainer;
import pribeVan.FileIOManager;

import java.io.IOException;
import java.util.LinkedList;
import java.util.Objects;
import java.util.Observable;
import java.util.Set;

import almeVel.AlmeVel;

/**
 * Controller fuer Verkehrssysteme
 *
 */
public class VsysController extends AbstractEvaluationController implements IMatrixStructureController, IMatrixIOController {

	/**
	 * Konstruktor
	 * 
	 * @param model Referenz auf Model
	 * @param fiom Referenz auf IO-Manager
	 */
	public VsysController(AbstractModel model, FileIOManager fiom) {
		this.model = model;
		this.fiom = fiom;
		this.fiom.addObserver(this);
	}

	/**
	 * Methode zum Hinzufuegen einer leeren Zeile
	 */
	@Override
	public void addEmptyLine() {
		addVsys(null);
		this.model.doNotify();
	}

	/**
	 * Methode zum Loeschen der gewaehlten Zeilen
	 */
	@Override
	public void delLineSet(Set<String> ids) {
		for (String id : ids)
			this.model.deleteVsys(new Identificator(id));
		this.model.doNotify();
	}

	/**
	 * Methode zum Loeschen aller Zeilen
	 */
	@Override
	public void delAllLines() {
		for (Identificator i : this.model.getVsysIDs())
			this.model.deleteVsys(i);
		this.model.doNotify();
	}

	/**
	 * Methode laedt VSYS-Datei in das Model
	 */
	@Override
	public void loadFile(String path) {
		try {

			AttributeContainer vsysContainer = this.fiom.readAttributFile(path);
			
			String[] vsysIDs = vsysContainer.getRowHeaders(), attribs = vsysContainer.getAttribHeaders();
			
			String pre, name;

			for (String id : vsysIDs) {
				// A duplicate id is not added twice, but a later row still overwrites its prefix
				// and name.
				addVsys(id);
				// Columns are read by position in the order storeFile writes them: attribs[1] is
				// the prefix and attribs[2] the name.
				pre = vsysContainer.getValue(id, attribs[1]);
				name = vsysContainer.getValue(id, attribs[2]);
				// A missing or empty prefix is stored as "", so every loaded Vsys gets a non-null
				// prefix. EvalController matches file names against this prefix.
				if (pre != null && pre.length() > 0)
					this.model.setVsysPrefix(new Identificator(id), pre);
				else
					this.model.setVsysPrefix(new Identificator(id), "");
				// A missing or empty name is likewise stored as "".
				if (name != null && name.length() > 0)
					this.model.setVsysName(new Identificator(id), name);
				else
					this.model.setVsysName(new Identificator(id), "");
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
	 * Methode speichert Model-Daten in Datei
	 */
	public void storeFile(String path, AbstractFilteredIDAwareTableModel tm) {

		Indexing<String> attribs = new Indexing<>();

		attribs.put(Localisation.getLocaleGuiTerm("VSYS"));
		attribs.put(Localisation.getLocaleGuiTerm("VSYS_PRE"));
		attribs.put(Localisation.getLocaleGuiTerm("VSYS_NAME"));

		// Only the Vsys in the table's current sublist are written, not every Vsys in the model.
		AttributeContainer con = new AttributeContainer(tm.getVsysSubList().size(), attribs);

		for (Identificator i : tm.getVsysSubList().getIds()) {
			// Prefix and name are looked up with a fresh Identificator built from the id's string
			// form.
			// A missing prefix or name is written as "", not as the text "null".
			String[] vsysString = { i.toString(), Objects.toString(this.model.getVsysPrefix(new Identificator(i.toString())), ""),
					Objects.toString(this.model.getVsysName(new Identificator(i.toString())), "") };
			con.put(vsysString);
		}

		try {
			this.fiom.writeAttributeFile(con, path);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Methode um Notifikationen zu empfangen
	 */
	@Override
	public void update(Observable arg0, Object arg1) {

	}

	/**
	 * Methode um VSYS in das Model aus Visum-Files zu laden
	 * 
	 * @param absolutePath Pfad zum Verzeichnis des Versionsordners
	 */
	public void readVsysFromVisumFile(String absolutePath) {

		LinkedList<Vsys> vsys = AlmeVel.getVsysIDsNamesFromFile(absolutePath);

		// Only the first id part is added. Names from the Visum file are not copied into the model
		// here.
		for (Vsys v : vsys)
			addVsys(v.getID().getPart(0));

		this.model.doNotify();

	}
}
