/*
 * Computes one result per pair of user group and vsys id on its own thread, then writes the
 * results to files through a WriterThread. Before starting the writer, run counts how many pairs
 * have a matching skim matrix, because the writer stops after that many packets. For each pair,
 * the matching skims are read in turn and handed to sequential ProcessingControl runs, with res as
 * the first matrix. Each pair sends its packet through a bounded queue. When the writer finishes,
 * it calls writerFinished, which tells the observers with a COMP_END event.
 */
package evlero.computation;

import evlero.filteredIdProvider.NonEmptySkimProvider;
import evlero.filteredIdProvider.NonEmptyUserGroupProvider;
import evlero.filteredIdProvider.NonEmptyVsysIdProvider;
import evlero.model.IModel;

import common.events.ComputationEvent;

import erzeugung.model.Identificator;
import erzeugung.model.MemoryMatrix;

import pribeVan.FileIOManager;

import java.io.File;
import java.io.IOException;
import java.util.Observable;
import java.util.concurrent.LinkedBlockingQueue;

import jalroZo.CellCoord;
import jalroZo.CriteriaCompliance;
import jalroZo.ProcessingControl;
import jalroZo.collectingPlans.ICollectingPlan;
import jalroZo.processingPlans.IProcessingPlan;
import jalroZo.tasks.EvalTask;
import jalroZo.tasks.ITask;
import jalroZo.tasks.TaskFactory;
import jalroZo.tasks.TaskParams;

public class Computation extends Observable implements Runnable {
	
	private IModel model;
	private String resPath;
	private FileIOManager fiom;
	/**
	 * Bounded to min(2, processors): 1 on a single-core machine and 2 otherwise. put blocks while
	 * the writer lags, so few converted results wait in memory.
	 */
	private LinkedBlockingQueue<GraphContJobPacket> results;
	
	/**
	 * Passed as the thread count to every ProcessingControl built in run.
	 */
	private static int numberThreads = 1;	
	
	public Computation(IModel model, String resPath, FileIOManager fiom) {
		super();
		this.model = model;
		this.resPath = resPath;
		this.fiom = fiom;
		results = new LinkedBlockingQueue<GraphContJobPacket>(
				Math.min(2, Runtime.getRuntime().availableProcessors()));
	}

	public void run(){
		NonEmptyUserGroupProvider uGrpIds = new NonEmptyUserGroupProvider(model);
		NonEmptyVsysIdProvider vsysIds = new NonEmptyVsysIdProvider(model);
		NonEmptySkimProvider skimIds = new NonEmptySkimProvider(model);
		
		// The writer stops after this many packets, one per pair with a matching skim, so the count
		// must use the same skim test as the loop below.
		WriterThread w = new WriterThread(results, resPath, fiom, this, numberOfEvaluations(uGrpIds, vsysIds, skimIds));
		Thread wt = new Thread(w);
		wt.start();
		System.out.println("writer started");
		
		for(Identificator u:uGrpIds.getIds()){
			System.out.println("working on qzg " + u.toString());
			for(Identificator v:vsysIds.getIds()){
				System.out.println("working on vsys " + v.toString());
				// Reset for each pair; it stays null until a matching skim has been read.
				MemoryMatrix<Double> res = null;
				boolean matched = false;
				for(Identificator s:skimIds.getIds()){
					System.out.println("working on skimmatrix " + s.toString());
					System.out.println("skim active : " + model.getSkimMatrixActive(s, u));
					System.out.println("skim approp for vsys : " 
							+ (model.getVsysPrefix(v) != null && new File(s.getPart(0)).getName().startsWith(model.getVsysPrefix(v))));
					// A skim matches when it is active for the user group and its file name starts
					// with the vsys prefix; a missing prefix matches none. Keep this in sync with
					// numberOfEvaluations.
					if(model.getSkimMatrixActive(s, u) && model.getVsysPrefix(v) != null && new File(s.getPart(0)).getName().startsWith(model.getVsysPrefix(v))){
						matched = true;
						try {
							// The first matching skim runs alone, with no second matrix and the
							// user group's eval function type and params. Each later skim runs as
							// an EVL task with res and the new matrix.
							if(res==null){
								res = fiom.convertGraphContainerToMemMatrixNumericallySorted(
										fiom.readGraphFile(s.getPart(0)));
								ProcessingControl pc = new ProcessingControl(numberThreads,
										IProcessingPlan.Type.LINEWISE,
										ICollectingPlan.Type.CONS,
										model.getEvalFuncPerUserGroup(u,s).getType(),
										model.getEvalFuncPerUserGroup(u,s).getParams(),
										model,
										new CriteriaCompliance(),
										new TaskParams(res,
												null,
												new CellCoord(0,0),
												new CellCoord(res.getXRange(),res.getYRange()),
												-1,
												new Double[0],
												1));
								System.out.println("starting matrixProcessing-thread for first matrix");
								Thread t = new Thread(pc);
								t.start();
								// join waits for this run to end before the next skim is read, so
								// runs on res never overlap.
								t.join();							
							}
							else{
								MemoryMatrix<Double> tmp = fiom.convertGraphContainerToMemMatrixNumericallySorted(
										fiom.readGraphFile(s.getPart(0)));
								
								ProcessingControl pc = new ProcessingControl(numberThreads, 
										IProcessingPlan.Type.LINEWISE, 
										ICollectingPlan.Type.CONS,
										TaskFactory.Type.EVL,
										model,
										new CriteriaCompliance(),
										new TaskParams(res,
												tmp, 
												new CellCoord(0,0), 
												new CellCoord(res.getXRange(),res.getYRange()),
												-1, 
												new Double[0],
												1));
								
								// This constructor gets only the EVL type, so each task is given
								// the eval function for this user group and skim here.
								for(ITask t:pc.getTasks())
									((EvalTask)t).setBewFunction(model.getEvalFuncPerUserGroup(u, s));
								System.out.println("starting matrixProcessing-thread for follow-matrix");
								Thread t = new Thread(pc);
								t.start();
								t.join();								
							}
								
						} catch (IOException e) {
							// A skim that fails to read is skipped; if it was the first one, res
							// stays null and the next matching skim counts as first.
							e.printStackTrace();
						} catch (InterruptedException e) {
							// After an interrupted join, the loop goes on with the next skim.
							e.printStackTrace();
						}
					}
				}
				try {
					// A pair with matching skims that could not be read sends a packet with a null
					// container, which the writer counts without writing. Pairs with no matching
					// skim send none, as the writer stops after the counted pairs.
					if(res!=null)
						results.put(new GraphContJobPacket(fiom.convertMemMatrixToGraphContainerNumericallySorted(res),
							u.toString()+"_"+v.toString()));
					else if(matched)
						results.put(new GraphContJobPacket(null,u.toString()+"_"+v.toString()));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Counts the pairs with at least one matching skim; for example, 2 user groups × 3 vsys ids
	 * with 4 matching pairs gives 4.
	 */
	private int numberOfEvaluations(NonEmptyUserGroupProvider uGrpIds,
			NonEmptyVsysIdProvider vsysIds, NonEmptySkimProvider skimIds) {
		int counter = 0;
		for(Identificator u:uGrpIds.getIds()){
			for(Identificator v:vsysIds.getIds()){
				
				boolean hasCombiActiveSkims = false;
				
				for(Identificator s:skimIds.getIds()){
					if(model.getSkimMatrixActive(s, u) && model.getVsysPrefix(v) != null
							&& new File(s.getPart(0)).getName().startsWith(model.getVsysPrefix(v)))
						hasCombiActiveSkims = true;
				}
				if(hasCombiActiveSkims)
					counter++;
			}
		}
		return counter;
	}

	/**
	 * Called from the writer's thread, so the observers are notified on that thread.
	 */
	public void writerFinished() {
		setChanged();
		notifyObservers(new ComputationEvent(this,ComputationEvent.Type.COMP_END,""));
	}
	
}
