/*
 * Starts the evaluation computation on its own thread and passes its end event on to this
 * controller's observers. setResultPath has to be called before compute. Without a path, or when
 * the model yields no non-empty Vsys or user group, compute only prints a stack trace and starts
 * nothing. Otherwise observers first get a COMP_START event, then a Computation built from the
 * model, path and IO manager runs in a new thread. update forwards its COMP_END event unchanged
 * and only logs IO manager events to the console.
 */
package evlero.controller;

import evlero.computation.Computation;
import evlero.filteredIdProvider.NonEmptyUserGroupProvider;
import evlero.filteredIdProvider.NonEmptyVsysIdProvider;
import evlero.model.AbstractModel;

import common.events.ComputationEvent;
import common.events.IOEvent;

import pribeVan.FileIOManager;

import java.util.Observable;
import java.util.Observer;

/**
 * ComputationController triggert die Berechnung der Praeferenzindizes, vermittelt zwischen Model und Comp., verwaltet IO-Manager
 * 
 *
 */
public class ComputationController extends Observable implements Observer {

	private FileIOManager fiom;
	private AbstractModel model;
	private String resPath;

	private Computation comp;

	/**
	 * Konstruktor
	 * 
	 * @param model
	 *            Referenz auf das Datenmodell
	 * @param fiom
	 *            Referenz auf den IO-Manager
	 */
	public ComputationController(AbstractModel model, FileIOManager fiom) {
		this.fiom = fiom;
		this.model = model;
		this.fiom.addObserver(this);
	}

	/**
	 * Triggert Bewertungsberechnung
	 * 
	 */
	public void compute() {

		if (this.resPath == null) {
			try {
				throw new Exception("kein speicherpfad angegeben");

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		else if (new NonEmptyVsysIdProvider(this.model).size() == 0
				|| new NonEmptyUserGroupProvider(model).size() == 0) {
			try {
				throw new Exception("struktur-eingaben nicht vollstaendig");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		else {
			this.setChanged();
			this.notifyObservers(new ComputationEvent(this, ComputationEvent.Type.COMP_START, ""));

			this.comp = new Computation(this.model, this.resPath, this.fiom);
			// Registered before the thread starts, so the COMP_END event of a quick run is not
			// missed.
			this.comp.addObserver(this);
			Thread t = new Thread(this.comp);
			t.start();
		}
	}

	/**
	 * Setzt Speicherpfad des Ergebniscubes
	 * 
	 * @param path
	 *            Speicherpfad
	 */
	public void setResultPath(String path) {
		this.resPath = path;
	}

	/**
	 * Empfaengt ComputationEvents vom Computationobjekt und IOEvents vom IO-Manager
	 */
	@Override
	public void update(Observable o, Object arg) {
		// Only COMP_END from the current Computation is forwarded, as the same event object; its
		// other events are dropped.
		if (o == this.comp && ((ComputationEvent) arg).getType() == ComputationEvent.Type.COMP_END) {
			this.setChanged();
			this.notifyObservers(arg);
		}
		
		if (o == this.fiom) {
			if (((IOEvent) arg).getType() == IOEvent.Type.WRITING)
				System.out.println("schreibe");

			if (((IOEvent) arg).getType() == IOEvent.Type.FINISHED_READING)
				System.out.println("fertig mit lesen oder schreiben");
		}
	}
}
