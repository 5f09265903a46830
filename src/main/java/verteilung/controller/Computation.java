package verteilung.controller;

import pribeVan.AttributeContainer;
import pribeVan.GraphContainer;

import java.util.concurrent.CyclicBarrier;

/**
 * Splits the trip distribution over one thread per available processor. Once every thread has
 * reported back, it hands the assembled result to the controller.
 */
public class Computation {

	private GraphContainer eval;
	private AttributeContainer srcTraffic;
	private AttributeContainer trgtTraffic;
	
	private ComputationController control;
	
	private double[][] trips;
	private double[][] norms;
	private double[][] srcTrafficSimple;
	private double[][] trgtTrafficSimple;
	private double[][] evalSimple;
	
	/**
	 * nop is fixed at construction, and ready() compares the finished count against it. It must
	 * therefore equal the number of threads started in doIt.
	 */
	private int nop,numberOfThreadsFinished;

	private GraphContainer distribution;

	/**
	 * Each thread converts only its own rows of the inputs but reads all rows afterwards, so every
	 * thread waits here until all have converted theirs.
	 */
	private CyclicBarrier converted;

	public Computation(GraphContainer effort, AttributeContainer srcTraffic, AttributeContainer trgtTraffic,ComputationController control) {
		this.eval=effort;
		this.srcTraffic=srcTraffic;
		this.trgtTraffic=trgtTraffic;
		this.control=control;
		
		nop=Runtime.getRuntime().availableProcessors();
		numberOfThreadsFinished=0;
		converted=new CyclicBarrier(nop);
	}

	public void awaitConverted() {
		try {
			converted.await();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void doIt(){
		//simplifies access on data
		srcTrafficSimple= new double[srcTraffic.getRowHeaders().length][srcTraffic.getAttribHeaders().length-1];
		trgtTrafficSimple= new double[srcTraffic.getRowHeaders().length][srcTraffic.getAttribHeaders().length-1];
		evalSimple= new double[srcTraffic.getRowHeaders().length][srcTraffic.getRowHeaders().length];
	
		//initialise trips and norms
		trips = new double[srcTrafficSimple.length][srcTrafficSimple.length];
		norms = new double[srcTrafficSimple.length][srcTrafficSimple[0].length];
		
		distribution = new GraphContainer(srcTrafficSimple.length);
		
		//one thread per processor, each computing its own block of rows
		for(int i=0;i<nop;i++){
			ComputationThread ct = new ComputationThread(eval,srcTraffic,trgtTraffic,evalSimple,srcTrafficSimple,trgtTrafficSimple,trips,norms,distribution,i,nop,this);
			Thread ctThread=new Thread(ct);
			ctThread.start();
			
		}
	}

	/**
	 * Each worker calls this when done; synchronized so concurrent increments are not lost. The
	 * last caller runs processResults on its own worker thread.
	 */
	public synchronized void ready() {
		numberOfThreadsFinished++;
		System.out.println("ein thread ist fertig");
		if(numberOfThreadsFinished==nop){
			System.out.println("verteilung fertig berechnet");
			control.processResults(distribution);
		}
	}
}
