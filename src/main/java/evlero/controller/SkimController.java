package evlero.controller;

import evlero.model.AbstractModel;
import evlero.view.AbstractFilteredIDAwareTableModel;

import common.datastructures.Indexing;
import common.localisation.Localisation;

import erzeugung.model.Identificator;

import pribeVan.AttributeContainer;
import pribeVan.FileIOManager;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Observable;
import java.util.Set;

import almeVel.AlmeVel;

/**
 * Controller fuer Skimmatrizen
 * 
 *
 */
public class SkimController extends AbstractEvaluationController implements ICubeIOController, IMatrixStructureController {

	/**
	 * Konstruktor
	 * 
	 * @param model Referenz auf Model
	 * @param fiom Referenz auf IO-Manager
	 */
	public SkimController(AbstractModel model, FileIOManager fiom) {
		this.model = model;
		this.fiom = fiom;
		this.fiom.addObserver(this);
	}

	/**
	 * Empfangen von Notifikationen
	 */
	@Override
	public void update(Observable arg0, Object arg1) {

	}

	/**
	 * Hinzufuegen einer leeren Zeile
	 */
	@Override
	public void addEmptyLine() {
		addSkim(null);
		this.model.doNotify();
	}

	/**
	 * Loeschen aller Zeilen
	 */
	@Override
	public void delAllLines() {
		for (Identificator m : this.model.getSkimMatrixIDs())
			this.model.deleteSkimMatrix(new Identificator(m.getPart(0)));
		this.model.doNotify();
	}

	/**
	 * Methode zum Loeschen einer Auswahl von Zeilen
	 */
	@Override
	public void delLineSet(Set<String> ids) {
		for (String id : ids)
			this.model.deleteSkimMatrix(new Identificator(id));
		this.model.doNotify();
	}

	/**
	 * Methode zum Laden der Skim-Pfade bestimmt im Verkehrsmodell
	 * 
	 * @param absolutePath Pfad zum Versionsordner
	 * @param ga {@link AbstractFilteredIDAwareTableModel}
	 */
	public void readSkimFromVisumComputation(String absolutePath, AbstractFilteredIDAwareTableModel ga) {
		// Each path from Visum is read as a directory, and every file in it is added as a skim.
		LinkedList<String> paths = AlmeVel.generateKenngroessenMatrizenByVisumNEW(absolutePath);
		for (String p : paths) {
			readSkimFromPath(p, ga);
		}
	}

	/**
	 * Methode zum Laden einer bestehenden Skim-Pfade
	 * 
	 * @param absolutePath Pfad zum Versionsordner
	 * @param ga {@link AbstractFilteredIDAwareTableModel}
	 */
	public void readSkimFromPath(String absolutePath, AbstractFilteredIDAwareTableModel ga) {

		File p = new File(absolutePath);

		// Filter, erlaubt nur Dateien, keine Ordner
		String[] files = p.list(new FilenameFilter() {

			@Override
			public boolean accept(File dir, String name) {
				return new File(dir.getAbsoluteFile() + File.separator + name).isFile();
			}

		});

		// If absolutePath is not a readable directory, list() returns null and this loop throws
		// NullPointerException.
		for (String f : files) {
			// The skim id is the full file path. EvalController later takes the file name and the
			// extension from it.
			addSkim(absolutePath + File.separator + f);
		}

		this.model.doNotify();
	}

	/**
	 * Methode zum Laden der Skimpfade und Activierung bestmmter Skims
	 */
	@Override
	public void loadFile(String path, int thirdDimIndex, AbstractFilteredIDAwareTableModel ga) {

		try {
			AttributeContainer skimContainer = this.fiom.readAttributFile(path);

			String[] skimMatIds = skimContainer.getRowHeaders(), atts = skimContainer.getAttribHeaders();

			// All skims are added before any flag is set, so setSkimMatrixActive only meets ids
			// the model already lists.
			for (String id : skimMatIds) {
				addSkim(id);
			}

			for (String id : skimMatIds) {
				// The ACTIVE column is parsed with Boolean rules. Only "true", in any case,
				// activates. Any other text, or a missing value, deactivates.
				this.model.setSkimMatrixActive(new Identificator(id), this.model.getUserGroupIDs()
						.get(ga.getUserGrpSubList().convertToSuperListIndex(thirdDimIndex)) , new Boolean(skimContainer.getValue(id, atts[1])));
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
	 * Methode zum Speichern der Skims und ihres Aktivierungszustands
	 */
	@Override
	public void storeFile(String path, int thirdDimIndex, AbstractFilteredIDAwareTableModel ga) {

		Indexing<String> attribs = new Indexing<>();

		attribs.put(Localisation.getLocaleGuiTerm("SKIM"));
		attribs.put(Localisation.getLocaleGuiTerm("ACTIVE"));

		// Only the skims in the table's current sublist are written, not every skim in the model.
		ArrayList<Identificator> mats = ga.getSkimSubList().getIds();

		AttributeContainer con = new AttributeContainer(mats.size(), attribs);

		for (Identificator i : mats) {
			// The flag is turned into text by concatenation, giving the "true"/"false" form that
			// loadFile parses back.
			String[] skimString = { i.toString(),
					this.model
							.getSkimMatrixActive(i, this.model.getUserGroupIDs()
									.get(ga.getUserGrpSubList().convertToSuperListIndex(thirdDimIndex)))
							+ "" };

			con.put(skimString);
		}

		try {
			this.fiom.writeAttributeFile(con, path);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
}
