/*
 * Holds the application state as an Observable: the table of characteristic values (Kenngroessen),
 * the table of user groups, and two maps that assign evaluation functions per group and value and
 * composition functions per group and vsys. Every method that changes state marks the object
 * changed and notifies observers with a Message that names the affected table. The table getters
 * turn this state into Object arrays with a fixed column order. computeKompFunctions passes the
 * current state to a new Computation thread. When that thread finishes, it calls
 * propagateComputationFinished, which notifies observers with KOMP_CMPTD.
 */
package bewertung.controller;

import bewertung.functions.FunctionFactory;
import bewertung.functions.ICompFunction;
import bewertung.functions.IScalarFunction;
import bewertung.model.Kenngroesse;
import bewertung.model.Nutzergruppe;

import common.constants.VisumKenngroessenKuerzel;

import java.io.File;
import java.io.FileFilter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Observable;
import java.util.Set;
import java.util.TreeSet;

import almeVel.AlmeVel;

public class Controller extends Observable {
	
	// tabelle auswahl verkehrssysteme und kenngroessen:
	private TreeSet<Kenngroesse> kenngroessen;
	
	// tabelle nutzergruppen:
	private TreeSet<Nutzergruppe> nutzergruppen;
	
	// tabelle funktionen, mapping vom kuerzel zur beschreibung:
	private VisumKenngroessenKuerzel visumKuerzel;
	/**
	 * The directory from the last importEvalMatrizes call. It is only read back through
	 * getMatPath.
	 */
	private String matPath;
	private String projPath;
	
	// zaehler fuer die ids:
	private Integer kenngroessenCounter;
	/**
	 * Ids are taken from these counters and the counters only ever increase, so ids are not
	 * reused. The function maps use these ids as keys.
	 */
	private Integer nutzergruppenCounter;
	
	// nutzergruppen x kenngr -> bewertungsfunktionen(f: ein skalar -> skalar)
	private HashMap<Integer, HashMap<Integer, IScalarFunction>> nGr_X_Kenngr_Bew_Func;
	
	// nutzergruppen x vsys -> kompositionsfunktionen (f: n skalare -> skalar)
	private HashMap<Integer, HashMap<String, ICompFunction>> nGr_X_Vsys_Komp_Func; 
	
	private Computation computation;
	
	/**
	 * Each value tells observers which view to refresh. KOMP_CMPTD signals that a computation run
	 * has finished.
	 */
	public enum Message {TBL_EVAL_CHNGD, PTH_CHNGD, TBL_FUNC_BW_CHNGD, VSYS_CHNGD, TBL_NGR_CHNGD, TBL_FUNC_CMP_CHNGD, KOMP_CMPTD};
		
	public Controller() {
		this.kenngroessen = new TreeSet<Kenngroesse>();
		this.nutzergruppen = new TreeSet<Nutzergruppe>();
		this.visumKuerzel = new VisumKenngroessenKuerzel();
		this.kenngroessenCounter = 0;
		this.nutzergruppenCounter = 0;
		
		this.nGr_X_Kenngr_Bew_Func = new HashMap<Integer, HashMap<Integer, IScalarFunction>>();
		
		this.nGr_X_Vsys_Komp_Func = new HashMap<Integer, HashMap<String, ICompFunction>>();
	}
	
	public Object[][] getEvalMatTable() {
		// The row count is the number of characteristic values. Rows follow the TreeSet's order,
		// and the columns are id, vsys, kuerzel, definition and path.
		Object[][] res = new Object[this.kenngroessen.size()][new Kenngroesse().getNumberAtt()];
				
		Iterator<Kenngroesse> iter = this.kenngroessen.iterator();
		int c = 0;
		while (iter.hasNext()) {
			Kenngroesse tmp = iter.next();
			res[c][0] = tmp.getId();
			res[c][1] = tmp.getVsys();
			res[c][2] = tmp.getKuerzel();
			res[c][3] = tmp.getDef();
			res[c][4] = tmp.getPath();
			
			c++;
		}
		
		return res;
	}
	
	public void importEvalMatrizes(String evalMatPath) {
		this.matPath = evalMatPath;
		// The path change is announced before the directory is scanned, and the table change is
		// announced afterwards as a separate notification.
		super.setChanged();
		super.notifyObservers(Message.PTH_CHNGD);
		
		File maindir = new File(evalMatPath);
		// Only regular files become characteristic values, and subdirectories are skipped.
		File[] files = maindir.listFiles(new FileFilter() {
			@Override
			public boolean accept(File f) {
				if (f.isFile()) {
					return true;
				} else {
					return false;
				}
			}
		});
		// listFiles returns null when the path is not a readable directory. Falling back to an
		// empty array makes the import add nothing.
		if (files == null) {
			files = new File[0];
		}

		String vsys;
		for (File f: files) {
			// The name is split at the last dot, so "bus.abc" gives vsys "bus" and kuerzel "abc",
			// and "a.b.c" gives vsys "a.b" and kuerzel "c". A name without a dot is all vsys, with
			// an empty kuerzel.
			int pos = f.getName().lastIndexOf(".");
			vsys = pos < 0 ? f.getName() : f.getName().substring(0, pos);
			String kuerzel = pos < 0 ? "" : f.getName().substring(pos + 1, f.getName().length());
			
			// die definitionen abrufen falls dies möglich ist:
			String def = VisumKenngroessenKuerzel.getDefinitionForLowerCaseAbbrev(kuerzel.toLowerCase());
			// A kuerzel with no known definition, including the empty kuerzel of a name without a
			// dot, gets this placeholder text.
			if (def == null) {
				def = "unbekannte Kenngroesse";
			}
			
			// The absolute path is stored, so Computation can read the file no matter what the
			// working directory is.
			this.kenngroessen.add(new Kenngroesse(this.kenngroessenCounter, vsys, kuerzel, def, f.getAbsolutePath()));
			this.kenngroessenCounter++;
		}
		
		super.setChanged();
		super.notifyObservers(Message.TBL_EVAL_CHNGD);
	}
	
	public void alterKenngroessenTable(Integer id, int column, Object data) {
		for (Kenngroesse k: this.kenngroessen) {
			if (id == k.getId()) {
				switch (column) {
				case 0:
					try {
						// Ids cannot be edited. The exception is thrown and caught right away only
						// to print a trace, and observers are still notified.
						throw new Exception("\u00c4nderung der id nicht erlaubt");
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 1:
					k.setVsys((String)data);
					break;
				case 2:
					k.setKuerzel((String)data);
					break;
				case 3:
					k.setDef((String)data);
					break;
				case 4:
					k.setPath((String)data);
					break;
				default:
					break;
				}
			}
		}
		
		super.setChanged();
		super.notifyObservers(Message.TBL_EVAL_CHNGD);
	}
	
	public void addRowKenngroessenTable(Object [] data) {
		// The data array must hold vsys, kuerzel, definition and path, in that order, all as
		// Strings. The id always comes from the counter.
		Kenngroesse tmp = new Kenngroesse(this.kenngroessenCounter, (String)data[0], (String)data[1], (String)data[2], (String)data[3]);
		this.kenngroessen.add(tmp);
		this.kenngroessenCounter++;
		super.setChanged();
		super.notifyObservers(Message.TBL_EVAL_CHNGD);
	}

	public String getMatPath() {
		return matPath;
	}

	public void setProjPath(String path) {
		this.projPath = path;
		super.setChanged();
		super.notifyObservers(Message.PTH_CHNGD);
	}
	
	public void addRowNutzergruppen() {
		// A new user group has only an id. Its definition is set later through alterNgrTable.
		this.nutzergruppen.add(new Nutzergruppe(this.nutzergruppenCounter));
		this.nutzergruppenCounter++;
		
		super.setChanged();
		super.notifyObservers(Message.TBL_NGR_CHNGD);
	}

	public Object[][] getNGrTable() {
		// Two columns are filled: id and definition.
		Object [][] res = new Object[this.nutzergruppen.size()][2];
		Iterator<Nutzergruppe> iter = this.nutzergruppen.iterator();
		
		int c = 0;
		while (iter.hasNext()) {
			Nutzergruppe g = iter.next();
			res[c][0] = g.getId();
			res[c][1] = g.getDef();
			c++;
		}
		
		return res;
	}

	
	public void alterNgrTable(Integer id, int col, Object data) {
		for (Nutzergruppe g: this.nutzergruppen) {
			if (id == g.getId()) {
				switch (col) {
				case 0:
					try {
						throw new Exception("\u00c4nderung nicht erlaubt");
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 1:
					g.setDef((String)data);
					break;
				default:
					break;
				}
			}
		}
		
		super.setChanged();
		super.notifyObservers(Message.TBL_NGR_CHNGD);
	}

	
	/**
	 * erstellt je nutzergruppe eine kenngr - matrix:
	 * spalten(id, vsys, kuerzel, bewfunc, bewfuncLaTeX), zeilen(kenngroessen)
	 */
	public HashMap<Integer, Object[][]> getNGrXKGrBewMatrices() {
		HashMap<Integer, Object[][]> res = new HashMap<Integer, Object[][]>();
		
		for (Nutzergruppe n: this.nutzergruppen) {
			// One matrix per user group, with rows in kenngroessen order. Columns 3 and 4 hold the
			// function type and its LaTeX term, or NOT_DEF.
			Object[][] mat = new Object[this.kenngroessen.size()][5];
			
			int c = 0;
			for (Kenngroesse k : this.kenngroessen) {
				mat[c][0] = k.getId();
				mat[c][1] = k.getVsys();
				mat[c][2] = k.getKuerzel();
				
				HashMap<Integer, IScalarFunction> mapTmp = this.nGr_X_Kenngr_Bew_Func.get(n.getId());
				if (mapTmp != null) {
					IScalarFunction func = mapTmp.get(k.getId());
					if (func != null) {
						mat[c][3] = func.getType();
						mat[c][4] = func.getLatexTerm();
					} else {
						// NOT_DEF is shown both when the group has no map at all and when the map
						// has no entry for this value.
						mat[c][3] = FunctionFactory.ScalarFunction.NOT_DEF;
						mat[c][4] = FunctionFactory.ScalarFunction.NOT_DEF;
					}
				} else {
					mat[c][3] = FunctionFactory.ScalarFunction.NOT_DEF;
					mat[c][4] = FunctionFactory.ScalarFunction.NOT_DEF;
				}
				
				c++;
			}
			
			
			res.put(n.getId(), mat);
		}
		
		return res;
	}
	
	public void alterNgrXKgrBewTable(Integer grId, Integer kenngrId, int column, Object data, double[] params) {
		
		for (Kenngroesse k : this.kenngroessen) {
			if (kenngrId == k.getId()) {
				switch (column) {
				case 0:
					try {
						throw new Exception("\u00c4nderung nicht erlaubt");
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 1:
					// Columns 1 and 2 change the shared Kenngroesse object itself, so the change
					// shows up for every user group, not only grId.
					k.setVsys((String)data);
					break;
				case 2:
					k.setKuerzel((String)data);
					break;
				case 3:
					// wird eine nicht gefüllte element in der matrix gesetzt?
					IScalarFunction func = null;
					try {
						func = FunctionFactory.createScalarFunc((FunctionFactory.ScalarFunction)data, params);
					} catch (ArrayIndexOutOfBoundsException e) {
						e.printStackTrace();
					}
					// data must be a FunctionFactory.ScalarFunction. When the factory returns
					// null or gets too few parameters, the existing mapping is kept.
					if (func != null) {
						HashMap<Integer, IScalarFunction> mapTmp = this.nGr_X_Kenngr_Bew_Func.get(grId);
						if (mapTmp == null) {
							// A group's inner map is created the first time a function is assigned
							// to that group.
							this.nGr_X_Kenngr_Bew_Func.put(grId, new HashMap<Integer, IScalarFunction>());
						}
						this.nGr_X_Kenngr_Bew_Func.get(grId).put(kenngrId, func);
					}
					break;
				case 4:
					try {
						throw new Exception("\u00c4nderung nicht erlaubt");
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				default:
					break;
				}
			}
		}
	
		this.setChanged();
		// Observers are notified even when nothing matched or the change was refused.
		this.notifyObservers(Message.TBL_FUNC_BW_CHNGD);
	}
	
	// index ist der vsys, die tabelle von der kenngrößen auf sie gemappt sind:
	private HashMap<String, LinkedList<String>> getKenngrProVsys() {
		// erstmal, welche verkehrssysteme sind bei den kenngrößen vertreten?
		HashSet<String> vsys = new HashSet<String>();
		// Collects each vsys that occurs among the characteristic values exactly once.
		for (Kenngroesse k: this.kenngroessen) {
			if (!vsys.contains(k.getVsys())) {
				vsys.add(k.getVsys());
			}
		}
		
		HashMap<String, LinkedList<String>> kgrProVsys = new HashMap<String, LinkedList<String>>();
		// befülle die hashmap mit den kenngroessenlisten:
		for (String v: vsys) {
			LinkedList<String> currKgr = new LinkedList<String>();
			for (Kenngroesse k : this.kenngroessen) {
				if (k.getVsys().equals(v)) {
					// Kuerzel are listed in kenngroessen order. For example, bus.a, bus.b and
					// rail.c give bus mapped to [a, b] and rail mapped to [c].
					currKgr.add(k.getKuerzel());
				}
			}
			kgrProVsys.put(v, currKgr);
		}
		return kgrProVsys;
	}
	
	/**
	 * nutzergruppen x vsys -> gewichtsvektoren
	 */
	public HashMap<Integer, Object[][]> getNGrXKGrKompMatrices() {
		HashMap<Integer, Object[][]> res = new HashMap<Integer, Object[][]>();
		
		HashMap<String, LinkedList<String>> kgrProVsys = getKenngrProVsys();
		// The vsys come from a HashMap key set, so their row order follows hash order. Within one
		// call it is the same for every group.
		Set<String> vsys = kgrProVsys.keySet();
		
		for (Nutzergruppe n : this.nutzergruppen) {
			// The columns are vsys, the comma-joined kuerzel, the composition function id and the
			// comma-joined weights. Both function columns default to NOT_DEF.
			Object[][] mat = new Object[vsys.size()][4];
			
			int c = 0;
			for (String v: vsys) {
				mat[c][0] = v;
				mat[c][1] = constructSepString(kgrProVsys.get(v), " , ");
				
				// default:
				mat[c][2] = FunctionFactory.CompFunction.NOT_DEF;
				mat[c][3] = FunctionFactory.CompFunction.NOT_DEF;
				
				HashMap<String, ICompFunction> mapTmp = this.nGr_X_Vsys_Komp_Func.get(n.getId());
				if (mapTmp != null) {
					ICompFunction func = mapTmp.get(v);
					if (func != null) {
						mat[c][2] = func.getId();
						mat[c][3] = constructSepString(func.getWeight(), " , ");
					}
				}
				
				c++;
			}
			
			res.put(n.getId(), mat);
		}
		
		return res;
	}
	
	private String constructSepString(double[] weights, String sep) {
		String res = "";
		for (int i = 0; i < weights.length; i++) {
			res += weights[i] + sep;
		}
		// Each value is appended together with the separator, and then the last separator is cut
		// off. For example, {1.0, 2.5} with " , " becomes "1.0 , 2.5 , " and then "1.0 , 2.5". An
		// empty array gives "", because the cut length is clamped at 0.
		return res.substring(0, Math.max(0, res.length() - sep.length()));
		
	}
	
	private String constructSepString(LinkedList<String> list, String sep) {
		String res = "";
		for (String s: list) {
			res += s + sep;
		}
		// Works the same way as the double version: a trailing separator is removed, and an empty
		// list gives "".
		return res.substring(0, Math.max(0, res.length() - sep.length()));
	}
	
	public void alterNgrXKgrKompTable(Integer grId, String vsys, int column, Object data, double[] weights) {
		// vsys hier nicht verändern, aber es wird zur identifikation gebraucht!
		switch (column) {
		case 0:
			try {
				throw new Exception("\u00c4nderung nicht erlaubt");
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 1:
			try {
				throw new Exception("\u00c4nderung nicht erlaubt");
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 2:
			// wird eine nicht gefüllte element in der matrix gesetzt?
			ICompFunction func = FunctionFactory.createCompFunc((FunctionFactory.CompFunction)data, weights);
			// data must be a FunctionFactory.CompFunction built with these weights. A null result
			// or no weights keep the current mapping, and vsys only selects the entry.
			if (func != null && weights.length > 0) {
				HashMap<String, ICompFunction> mapTmp = this.nGr_X_Vsys_Komp_Func.get(grId);
				if (mapTmp == null) {
					this.nGr_X_Vsys_Komp_Func.put(grId, new HashMap<String, ICompFunction>());
				}
				this.nGr_X_Vsys_Komp_Func.get(grId).put(vsys, func);
			}
			break;
		case 3:
			try {
				throw new Exception("\u00c4nderung nicht erlaubt");
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
		
		this.setChanged();
		this.notifyObservers(Message.TBL_FUNC_CMP_CHNGD);
	}

	public void computeKompFunctions() {
		
		// The vsys set is built from the characteristic values at the moment of the call. Only
		// vsys that have at least one value are computed.
		HashMap<String, LinkedList<String>> kgrProVsys = getKenngrProVsys();
		Set<String> vsys = kgrProVsys.keySet();
				
		// die berechnung anstoßen:
		this.computation = new Computation(this);
		// The live collections and maps are handed over without copying, so the computation sees
		// whatever they hold while it runs.
		this.computation.init(this.nutzergruppen, vsys, this.nGr_X_Kenngr_Bew_Func, this.nGr_X_Vsys_Komp_Func, this.projPath, this.kenngroessen);
		// start returns at once. Completion is reported later, from the computation thread,
		// through propagateComputationFinished.
		this.computation.start();
		
	}
	
	public void propagateComputationFinished() {
		this.setChanged();
		this.notifyObservers(Message.KOMP_CMPTD);
	}
	
	public void cancelCompute() {
		// This must come after computeKompFunctions, because that is the only place computation is
		// assigned. The workers are stopped first, and then the coordinating thread.
		this.computation.cancelCompute();
		this.computation.stop();
		
		System.out.println("Abbruch-Signal geschickt");
		
	}

	public void generateKenngroessenMatrizenByVisum(String path) {
		// Delegates directly to AlmeVel with the given path, and no state of this controller is
		// changed.
		AlmeVel.generateKenngroessenMatrizenByVisum(path);
	}
}
