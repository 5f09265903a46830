/*
 * Schedules one worker per non-empty user group, choosing the worker class from the group's type,
 * and starts a writer thread that consumes their result packets. A token queue filled with one
 * token per processor limits how many workers run at once: run takes a token before each start,
 * and each worker puts one back when done. The result queue holds at most two packets, so workers
 * wait when the writer falls behind.
 */
package erzeugung.computation;

import common.datastructures.Indexing;
import common.events.ComputationEvent;
import common.localisation.Localisation;

import erzeugung.filteredIdProvider.NonEmptyUserGroupIdProvider;
import erzeugung.model.IModel;
import erzeugung.model.Identificator;
import erzeugung.model.UserGroup.RSB;

import pribeVan.FileIOManager;

import java.util.Observable;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class Computation extends Observable implements Runnable {
	
	private IModel model;
	private String resPath;
	private FileIOManager fiom;
	private volatile BlockingQueue<String> threadTokens;
	private volatile BlockingQueue<AttributeContJobPacket> results;
	
	public static final String TOKEN = "T";
	
	public Computation(IModel model, String resPath, FileIOManager fiom) {
		this.model = model;
		this.resPath = resPath;
		this.fiom = fiom;
		this.threadTokens = new LinkedBlockingQueue<String>();
		for(int i=0;i<Runtime.getRuntime().availableProcessors();i++) {
			threadTokens.offer(TOKEN);
		}
		results = new LinkedBlockingQueue<AttributeContJobPacket>(Math.min(2, Runtime.getRuntime().availableProcessors()));
		
	}
	
	public void run() {
		NonEmptyUserGroupIdProvider uGrpIds = new NonEmptyUserGroupIdProvider(model);
		// The writer receives the group count and this instance, and runs alongside the workers
		// from here on.
		WriterThread wt = new WriterThread(results, resPath, fiom, this, uGrpIds.size());
		Thread t = new Thread(wt);
		t.start();
		
		AbstractQZGAlgoType algo = null;
		
		int counter = 0;
		
		for(int i=0; i < uGrpIds.size(); i++) {
			Identificator group = uGrpIds.get(i);
			
			System.out.println(model.getUGrpQZGType(group.getPart(0), group.getPart(1)));
			switch(model.getUGrpQZGType(group.getPart(0), group.getPart(1))) {
			
			case TYPE_1:
				
				algo = new QZGAlgoType1(model, buildHeaderForUserGroup(group),
						model.getUGrpSourceRsb(group.getPart(0), group.getPart(1)),
						model.getUGrpSinkRsb(group.getPart(0), group.getPart(1)), i,
						results, threadTokens, counter);
				break;
				
			case TYPE_2:
				
				algo = new QZGAlgoType2(model, buildHeaderForUserGroup(group),
						model.getUGrpSourceRsb(group.getPart(0), group.getPart(1)),
						model.getUGrpSinkRsb(group.getPart(0), group.getPart(1)), i,
						results, threadTokens, counter);
				break;
				
			case TYPE_3:
				
				algo = new QZGAlgoType3(model, buildHeaderForUserGroup(group),
						model.getUGrpSourceRsb(group.getPart(0), group.getPart(1)),
						model.getUGrpSinkRsb(group.getPart(0), group.getPart(1)), i,
						results, threadTokens, counter);
				break;
				
			default:
				algo = null;
				break;
			}
			
			counter++;
			// wait for a free token so no more algorithm threads run than there are processors
			try {
				threadTokens.take();
			} catch (InterruptedException e) {
				// Restores the interrupt flag and stops starting further groups.
				Thread.currentThread().interrupt();
				break;
			}
			
			
			t = new Thread(algo);
			t.start();
		}
		
	}

	/**
	 * Builds the column names for one group: zone, then Q_min and Q_max for an elastic source or
	 * just Q, then the same pattern for Z. Example: an elastic source with a fixed sink gives
	 * zone, Q_min, Q_max, Z. Workers size each row by this header.
	 */
	private Indexing<String> buildHeaderForUserGroup(Identificator i) {
		Indexing<String> header = new Indexing<String>();
		
		header.put(Localisation.getLocaleGuiTerm("ZONE"));
		if(model.getUGrpSourceRsb(i.getPart(0), i.getPart(1))==RSB.ELAS) {
			header.put("Q_min");
			header.put("Q_max");
		}else {
			header.put("Q");
		}
		if(model.getUGrpSinkRsb(i.getPart(0), i.getPart(1))==RSB.ELAS) {
			header.put("Z_min");
			header.put("Z_max");
		}else {
			header.put("Z");
		}
		return header;
	}
	

	
	public void writerFinished() {
		// notifyObservers does nothing unless the changed flag is set first.
		super.setChanged();
		super.notifyObservers(new ComputationEvent(this, ComputationEvent.Type.COMP_END, ""));
	}
}
