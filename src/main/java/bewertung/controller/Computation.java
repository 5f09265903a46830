/*
 * Runs the whole evaluation on its own thread, so the caller is not blocked. For each user group
 * and each vsys, it looks up the composition function. For each characteristic value of that vsys
 * that has an evaluation function, it loads that value's matrix file. Each matrix is split by rows
 * across one CompPartThread per available processor. All threads write into one result array,
 * which accumulates across the vsys's matrices. The finished array is written to projPath, and
 * after all groups the controller is told the run is over. init must be called before start.
 */
package bewertung.controller;

import bewertung.functions.FunctionFactory;
import bewertung.functions.ICompFunction;
import bewertung.functions.IScalarFunction;
import bewertung.model.Kenngroesse;
import bewertung.model.Nutzergruppe;

import common.datastructures.Indexing;

import pribeVan.FileIOManager;
import pribeVan.GraphContainer;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Set;
import java.util.TreeSet;

/**
 * der Computing-thread
 */
public class Computation extends Thread {

	/**
	 * This count sets both how many worker threads are created per matrix and how rows are divided
	 * among them.
	 */
	private int numberOfProcessors;
	private Controller control;

	private TreeSet<Nutzergruppe> nutzergruppen;
	private Set<String> vsys;
	private HashMap<Integer, HashMap<Integer, IScalarFunction>> ngr_X_Kenngr_Bew_Func;
	private HashMap<Integer, HashMap<String, ICompFunction>> ngr_X_Vsys_Komp_Func;
	private String projPath;

	private TreeSet<Kenngroesse> kenngroessen;
	/**
	 * Holds the workers of the matrix currently being processed, so that cancelCompute can reach
	 * them. It is replaced for every matrix.
	 */
	private LinkedList<CompPartThread> threads;

	private FileIOManager fiom;
	private Indexing<String> index;

	public Computation(Controller control) {
		this.control = control;
		this.numberOfProcessors = Runtime.getRuntime().availableProcessors();
	}

	public void init(TreeSet<Nutzergruppe> nutzergruppen, Set<String> vsys,
			HashMap<Integer, HashMap<Integer, IScalarFunction>> ngr_X_Kenngr_Bew_Func,
			HashMap<Integer, HashMap<String, ICompFunction>> ngr_X_Vsys_Komp_Func, String projPath, TreeSet<Kenngroesse> kenngroessen) {
		this.nutzergruppen = nutzergruppen;
		this.vsys = vsys;
		this.ngr_X_Kenngr_Bew_Func = ngr_X_Kenngr_Bew_Func;
		this.ngr_X_Vsys_Komp_Func = ngr_X_Vsys_Komp_Func;
		this.projPath = projPath;
		this.kenngroessen = kenngroessen;
		this.fiom = new FileIOManager();
	}

	@Override
	public void run() {
		// iteriere durch alle Nutzergruppen:
		for (Nutzergruppe n : this.nutzergruppen) {
			System.out.println("Nutzergruppe: " + n.getDef());
			System.out.println("------------------------------------------------------");
			// iteriere durch alle vsys:
			for (String v : this.vsys) {
				System.out.println("Vsys: " + v);
				System.out.println("--------------------------------------");

				// res is reset for every vsys, so results never carry over from one vsys or user
				// group to the next.
				double[][] res = null;
				ICompFunction compFunc = null;

				HashMap<String, ICompFunction> kompMap = this.ngr_X_Vsys_Komp_Func.get(n.getId());
				if (kompMap != null) {
					compFunc = kompMap.get(v);
					if (compFunc != null) {
						System.out.println("Komponierungsfunktion: " + compFunc.getName());
						// The composition function is reset and switched to pairwise mode once per
						// vsys, before its first matrix is combined.
						compFunc.init();
						compFunc.setMethod(FunctionFactory.CompFuncOpMethod.PAIRWISE);

						// iteriere durch alle Kenngroessen dieses vsys
						boolean isFirstKgrMatrix = true;
						for (Kenngroesse k : this.kenngroessen) {
							System.out.println("Kenngroesse: " + k.getDef());
							System.out.println("-------------------------");

							// Every characteristic value is visited, but only those whose vsys
							// matches the current one are evaluated.
							if (k.getVsys().equals(v)) {

								HashMap<Integer, IScalarFunction> bewMap = this.ngr_X_Kenngr_Bew_Func.get(n.getId());
								if (bewMap != null) {
									IScalarFunction bewFunc = bewMap.get(k.getId());
									if (bewFunc != null) {
										System.out.println("Bewertungsfunktion: " + bewFunc.getName());

										// lade matrix:
										System.out.println("Lade Matrix " + k.getPath());

										double[][] currKgrMat = null;
										try {
											GraphContainer g = this.fiom.readGraphFile(k.getPath());
											System.out.println("eingelesen");
											currKgrMat = this.fiom.convertGraphContainerToArrayNumericallySorted(g);
											System.out.println("konvertiert");
										} catch (IOException e) {
											e.printStackTrace();
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
										// Without one of its matrices the vsys cannot be composed, so
										// nothing is written for it and the next vsys follows.
										if (currKgrMat == null) {
											res = null;
											break;
										}

										System.out.println("Matrix geladen");

										// jetzt müssen alle einträge in der matrix durch die funktionen verändert werden:
										System.out.println("Kenngroessenmatrix wird verarbeitet");
										// die ergebnismatrix wird ueber alle kenngroessen dieses vsys akkumuliert
										if (res == null) {
											// The result array takes its size from the first
											// matrix loaded for this vsys, and later matrices fill
											// that same array.
											res = new double[currKgrMat.length][currKgrMat[0].length];
										}

										int threadPos = 0;
										this.threads = new LinkedList<CompPartThread>();
										// create CompPartThreads and start them:
										for (int i = 0; i < this.numberOfProcessors; i++) {
											this.threads.add(new CompPartThread(this, this.numberOfProcessors));
										}
										for (CompPartThread t : this.threads) {
											// Every worker receives the same res array and its own
											// position, from which it derives a disjoint row
											// range.
											t.init(res, currKgrMat, this.numberOfProcessors, threadPos, isFirstKgrMatrix, bewFunc, compFunc);
											t.start();
											threadPos++;
										}

										// joining:
										for (CompPartThread t : this.threads) {
											try {
												// All workers must finish before the next matrix
												// starts, because the next pass reads the values
												// accumulated in res. An interrupt during join is
												// ignored.
												t.join();
											} catch (InterruptedException e) {

											}
										}

										if (isFirstKgrMatrix) {
											isFirstKgrMatrix = false;
										} else {
											// setNextPair is called after every matrix except the
											// first, so it runs twice for a vsys with three
											// matrices.
											compFunc.setNextPair();
										}

										System.out.println("Kenngroessenmatrix abgearbeitet");

									}
								}
							}
						}
					}
				}

				// speichere die errechnete aufwandsmatrix ab:
				if (res != null) {
					// res stays null when no matrix of this vsys had an evaluation function or one
					// could not be read, so compFunc is set whenever a file is written.
					System.out.println("schreibe die aufwandsmatrix");
					try {
						// The file name is vsys, user group id and composition function id joined
						// by dots. For example, vsys "bus", group 2 and function id "x" give
						// "bus.2.x" inside projPath.
						this.fiom.writeGraphFile(new File(this.projPath, v + "." + n.getId() + "." + compFunc.getId()).getPath(), fiom.convertArrayToGraphContainerNumericallySorted(res));
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}

		// Called once all groups are done, even if no file was written. It runs on this
		// computation thread.
		this.control.propagateComputationFinished();
	}

	public void cancelCompute() {
		if (this.threads != null) {
			for (CompPartThread t : this.threads) {
				System.out.println("thread " + t.getId() + " abgebrochen");
				// Each worker of the current matrix is stopped. The computation thread itself is
				// stopped separately by the controller.
				t.stop();
			}
		}
	}


}
