package evlero.controller;

import bewertung.functions.FunctionFactory;
import bewertung.functions.IScalarFunction;

import evlero.filteredIdProvider.ActiveSkimPerUserGroupProvider;
import evlero.model.IModel;
import evlero.view.AbstractFilteredIDAwareTableModel;
import evlero.view.EvalTableModel;

import common.datastructures.Indexing;
import common.localisation.Localisation;

import erzeugung.model.Identificator;

import pribeVan.AttributeContainer;
import pribeVan.FileIOManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * Controller fuer Bewertungsfunktionen,
 * 
 * fuer jede kombination aus Skim(Teil)matrix und Userguppe wird eine eigene Bewertungsfunktion gewaehlt
 * 
 * Mapping Skim-Bewertungsfunktion geschieht ueber Skimnamen(teil)prefix (Pruefung, ob ein z.B. Skim, zu welchem System gehoert)
 * 
 * 
 *
 */
public class EvalController implements ICubeIOController, Observer {

	private IModel model;
	private FileIOManager fiom;

	/**
	 * Konstruktor
	 * 
	 * @param model Referenz auf Model
	 * @param fiom Referenz auf IO-Manager
	 */
	public EvalController(IModel model, FileIOManager fiom) {
		this.model = model;
		this.fiom = fiom;
		this.fiom.addObserver(this);
	}

	/**
	 * triggert Laden des Cube
	 * 
	 * DataReader liest ein eine Attribut-Table, ein Attribut-Table-Eintrag stellt Bewertungsfunktion der Userguppe des tableModel
	 * zum Skim dar, greift dann hierzu Kennung der Bewertungsfunktion, und Parameter dir raus
	 */
	@Override
	public void loadFile(String path, int thirdDimIndex, AbstractFilteredIDAwareTableModel ga) {

		try {
			AttributeContainer funcContainer = this.fiom.readAttributFile(path);

			// Columns are read by position in the order storeFile writes them: attribs[1] is the
			// skim extension, attribs[2] the function code and attribs[3] the parameter list.
			String[] vsysIDs = funcContainer.getRowHeaders(), attribs = funcContainer.getAttribHeaders();

			// kenne vsys, dann finde skim bzw. teilskim

			for (String v : vsysIDs) {
				// storeFile joins Vsys and abbreviation in the row key, e.g. "car-tt0"; a key
				// without that ending, as in files stored before, is the Vsys alone.
				String end = Identificator.delim + funcContainer.getValue(v, attribs[1]);
				Identificator vsys = new Identificator(v.endsWith(end) ? v.substring(0, v.length() - end.length()) : v);
				// For each Vsys row, every skim active for the selected user group is checked, so
				// one row can set the function on several skims.
				for (Identificator s : new ActiveSkimPerUserGroupProvider(ga.getSkimSubList(),
						ga.getUserGrpSubList().convertToSuperListIndex(thirdDimIndex), this.model).getIds()) {
					String skimName = new File(s.getPart(0)).getName();

					// The abbreviation is the text after the last dot of the absolute path,
					// lower-cased. For example, a file ending in ".MTX" gives "mtx".
					String[] a = new File(s.getPart(0)).getAbsolutePath().split("\\.");
					String abbrev = a[a.length - 1].toLowerCase();

					// A skim matches when its file name starts with the row's Vsys prefix and its
					// extension equals the row's abbreviation. An empty prefix matches every name,
					// a missing one none.
					if (this.model.getVsysPrefix(vsys) != null
							&& skimName.startsWith(this.model.getVsysPrefix(vsys))
							&& abbrev.equals(funcContainer.getValue(v, attribs[1]))) {
						IScalarFunction f = createBewFunction(funcContainer.getValue(v, attribs[2]), funcContainer.getValue(v, attribs[3]));
						// Where no function is created, the existing one is kept.
						if (f != null)
							this.model.setEvalFuncPerUserGroup(
								this.model.getUserGroupIDs().get(ga.getUserGrpSubList().convertToSuperListIndex(thirdDimIndex)),
								s, f);
					}
				}
			}

			// Observers are notified once, after all rows are processed.
			this.model.doNotify();

		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * params must look like "(a,b,...)". The first and last characters are dropped without
	 * checking, so "(1.5,2)" gives {1.5, 2.0} and "()" gives no parameters. The type code
	 * "undefined" or an unknown one gives null.
	 */
	private IScalarFunction createBewFunction(String type, String params) {
		params = params.trim();
		params = params.substring(1, params.length() - 1);
		String[] vals = params.isEmpty() ? new String[0] : params.split(",");

		double[] p = new double[vals.length];

		for (int i = 0; i < vals.length; i++)
			p[i] = Double.parseDouble(vals[i]);

		for (FunctionFactory.ScalarFunction t : FunctionFactory.ScalarFunction.values()) {
			if (type.equals(t.getCode()))
				return FunctionFactory.createScalarFunc(t, p);
		}

		return FunctionFactory.createBewFunc(FunctionFactory.ScalarFunction.NOT_DEF);

	}

	/**
	 * Methode zum Speichern von Bewertungsparametern
	 */
	@Override
	public void storeFile(String path, int thirdDimIndex, AbstractFilteredIDAwareTableModel ga) {

		Indexing<String> attribs = new Indexing<>();

		attribs.put(Localisation.getLocaleGuiTerm("VSYS"));
		attribs.put(Localisation.getLocaleGuiTerm("SKIM_ABBREV"));
		attribs.put(Localisation.getLocaleGuiTerm("FUNC"));
		attribs.put(Localisation.getLocaleGuiTerm("PARAMS"));

		AttributeContainer con = new AttributeContainer(((EvalTableModel) ga).getRowCount(), attribs);

		for (Identificator s : new ActiveSkimPerUserGroupProvider(ga.getSkimSubList(),
				ga.getUserGrpSubList().convertToSuperListIndex(thirdDimIndex), this.model).getIds()) {

			String vs = null;
			String f = new File(s.getPart(0)).getName();

			ArrayList<Identificator> vsys = this.model.getVsysIDs();

			// If several prefixes match, the last Vsys in model order wins. If none matches, vs
			// stays null.
			for (Identificator v : vsys) {
				if (this.model.getVsysPrefix(v) != null && f.startsWith(this.model.getVsysPrefix(v)))
					vs = v.getPart(0);
			}

			String[] a = new File(s.getPart(0)).getAbsolutePath().split("\\.");
			String abbrev = a[a.length - 1].toLowerCase();

			IScalarFunction func = this.model.getEvalFuncPerUserGroup(
					this.model.getUserGroupIDs().get(ga.getUserGrpSubList().convertToSuperListIndex(thirdDimIndex)), s);

			// Values are written as "(a,b)" using the default double text form, the format
			// createBewFunction parses back.
			String p = "(";
			double[] params = func.getParams();

			for (int i = 0; i < params.length; i++) {
				p += params[i];
				if (i < params.length - 1)
					p += ",";
			}
			p += ")";

			// The row key joins Vsys and abbreviation, e.g. "car-tt0" or "null-dis", so several
			// skims of one Vsys keep a row each.
			String[] grpString = { new Identificator(vs, abbrev).toString(), abbrev, func.getType().getCode(), p };

			con.put(grpString);
		}

		try {
			this.fiom.writeAttributeFile(con, path);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Methode zum Empfangen von Notifikationen
	 */
	@Override
	public void update(Observable arg0, Object arg1) {

	}
}
