/*
 * Checks the structure, starts a Computation on a new thread and relays its completion event to
 * this controller's observers. setResultPath must be called before compute.
 */
package erzeugung.controller;

import common.events.ComputationEvent;
import common.events.IOEvent;

import erzeugung.computation.Computation;
import erzeugung.filteredIdProvider.NonEmptySsgIdProvider;
import erzeugung.filteredIdProvider.NonEmptyUserGroupIdProvider;
import erzeugung.filteredIdProvider.NonEmptyZoneIdProvider;
import erzeugung.model.IModel;

import pribeVan.FileIOManager;

import java.util.Observable;

/**
 * this controller triggers the computation and informs its observers after completion
 *
 */
public class ComputationController extends AbstractGenerationController {
	private String resPath;

	private Computation comp;
	
	public ComputationController(IModel model, FileIOManager fiom) {
		this.fiom = fiom;
		this.model = model;
		this.fiom.addObserver(this);
	}

	/**
	 * check, if all data is in order and start the computational stuff if it is
	 */
	public void compute() {
		// Each failed check only prints a stack trace. It sends no event and starts no
		// computation.
		if (resPath == null) {
			try {
				throw new Exception("kein speicherpfad angegeben");
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if ((new NonEmptyZoneIdProvider(model)).size() == 0
				|| (new NonEmptySsgIdProvider(model)).size() == 0
				|| (new NonEmptyUserGroupIdProvider(model)).size() == 0) {
			try {
				throw new Exception("struktur-eingaben nicht vollstaendig");
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Observers get COMP_START before the worker thread starts.
			setChanged();
			notifyObservers(new ComputationEvent(this,
					ComputationEvent.Type.COMP_START, ""));

			// Only the most recently started Computation is kept, and update compares against it.
			comp = new Computation(model, resPath, fiom);
			comp.addObserver(this);
			Thread t = new Thread(comp);
			t.start();
		}
	}

	@Override
	public void update(Observable o, Object arg) {
		// A COMP_END event is forwarded only when it comes from the current computation. Other
		// event types from it are dropped.
		if (o == comp) {
			if(((ComputationEvent)arg).getType() == ComputationEvent.Type.COMP_END){
				setChanged();
				notifyObservers(arg);
			}
		}
		// Read and write events from the file manager are only logged to the console.
		if (o == fiom) {
			if (((IOEvent)arg).getType() == IOEvent.Type.WRITING) {

				System.out.println("schreibe");
			}
			if (((IOEvent)arg).getType() == IOEvent.Type.FINISHED_READING) {

				System.out.println("fertig mit lesen oder schreiben");
			}
		}

	}

	public void setResultPath(String path) {
		resPath = path;
	}

}
