/*
 * Loads the three inputs, starts the distribution computation, then writes the result file and
 * relays progress to its own observers. Each setter reads its input file through the file manager
 * as soon as a path is given. compute builds a Computation over whatever was last loaded, and that
 * Computation calls processResults back once its last worker thread is done. File-manager events
 * are re-sent with this controller as their source, so views need to observe only the controller.
 */
package verteilung.controller;

import common.events.ComputationEvent;
import common.events.IOEvent;

import pribeVan.AttributeContainer;
import pribeVan.FileIOManager;
import pribeVan.GraphContainer;

import java.io.IOException;
import java.util.Observable;
import java.util.Observer;

public class ComputationController extends Observable implements Observer {

	private FileIOManager fiom;
	private String resPath;
	
	//input data
	private GraphContainer effort;
	private AttributeContainer srcTraffic;
	private AttributeContainer trgtTraffic;

	private Computation comp;
	
	public ComputationController(FileIOManager fiom){
		this.fiom=fiom;
		
		//register to fiom
		fiom.addObserver(this);
	}
	
	public void compute() {
		// Without a result path nothing is started; the exception is created only to print a stack
		// trace.
		if(resPath==null)
			try {
				throw new Exception("kein speicherpfad angegeben");
			} catch (Exception e) {
				e.printStackTrace();
			}
		
		else{
			this.setChanged();
			this.notifyObservers(new ComputationEvent(this,ComputationEvent.Type.COMP_START,""));
			comp = new Computation(effort, srcTraffic,trgtTraffic, this);
			comp.doIt();
		}
	}
	
	public void setEffortPath(String path) {
		try {
			effort = fiom.readGraphFile(path);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public void setSourceTrafficPath(String absolutePath) {
		try {
			srcTraffic=fiom.readAttributFile(absolutePath);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public void setTargetTrafficPath(String absolutePath) {
		try {
			trgtTraffic=fiom.readAttributFile(absolutePath);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}


	public void setResultPath(String absolutePath) {
		this.resPath=absolutePath;
	}

	/**
	 * Runs on whichever computation thread finished last, so COMP_END and the write events reach
	 * observers from that thread.
	 */
	public void processResults(GraphContainer res) {
		this.setChanged();
		this.notifyObservers(new ComputationEvent(this,ComputationEvent.Type.COMP_END,""));
		try {
			fiom.writeGraphFile(resPath, res);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void update(Observable o, Object arg) {
		if(o==fiom){
			
			if(((IOEvent)arg).getType()==IOEvent.Type.WRITING){
				System.out.println("schreibe");
				this.setChanged();
				this.notifyObservers(new IOEvent(this,IOEvent.Type.WRITING,""));
			}
			
			if(((IOEvent)arg).getType()==IOEvent.Type.READING){
				System.out.println("lese");
				this.setChanged();
				this.notifyObservers(new IOEvent(this,IOEvent.Type.READING,""));
			}
			
			// Both finishing types are forwarded as FINISHED_READING, the one type the view reacts
			// to by stopping its progress bar.
			if(((IOEvent)arg).getType()==IOEvent.Type.FINISHED_READING
					||((IOEvent)arg).getType()==IOEvent.Type.FINISHED_WRITING){
				System.out.println("IO-operation beendet");
				this.setChanged();
				this.notifyObservers(new IOEvent(this,IOEvent.Type.FINISHED_READING,""));
			}
		}
			
	}

}
