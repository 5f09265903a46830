/*
 * Computes, for one block of origin rows, how the source traffic of each row is split over all
 * target rows. Each instance converts its own rows of the input containers into the shared arrays.
 * It then waits at the barrier of the Computation so that every row of the arrays is filled. After
 * that it computes its norms and trips, writes its rows into the shared result graph and reports
 * to the Computation with ready.
 */
package verteilung.controller;

import pribeVan.AttributeContainer;
import pribeVan.GraphContainer;

public class ComputationThread implements Runnable {

	private double[][] evalSimple, srcTrafficSimple, trgtTrafficSimple;
	private Computation comp;
	private int idxStart, idxEnd;
	private double[][] trips;
	private double[][] norms;
	private GraphContainer eval;
	private AttributeContainer srcTraffic;
	private AttributeContainer trgtTraffic;
	private int starterNumber;
	private String[] rows;
	private String[] attribs;
	private GraphContainer distribution;

	public ComputationThread(GraphContainer effort, AttributeContainer srcTraffic,
			AttributeContainer trgtTraffic, double[][] effortSimple, double[][] srcTrafficSimple,
			double[][] trgtTrafficSimple, double[][] trips, double[][] norms,
			GraphContainer distribution, int starterNumber, int nop,
			Computation computation) {
		this.evalSimple=effortSimple;
		this.srcTrafficSimple=srcTrafficSimple;
		this.trgtTrafficSimple=trgtTrafficSimple;
		this.eval=effort;
		this.srcTraffic=srcTraffic;
		this.trgtTraffic=trgtTraffic;
		this.comp=computation;
		this.trips=trips;
		this.norms=norms;
		this.distribution=distribution;
		this.starterNumber=starterNumber;
		this.rows = srcTraffic.getRowHeaders();
		this.attribs = srcTraffic.getAttribHeaders();
		
		// Rows are split as floor(k*N/nop) to floor((k+1)*N/nop), so the blocks cover every row
		// once; N=10 and nop=4 give [0,2), [2,5), [5,7), [7,10). With fewer rows than threads some
		// blocks are empty, but those threads still reach the barrier and call ready, which both
		// count up to nop.
		idxStart=(int)Math.floor((double)starterNumber*(double)srcTrafficSimple.length/(double)nop);
		idxEnd=(int)Math.floor((double)(starterNumber+1)*(double)srcTrafficSimple.length/(double)nop);
		System.out.println("thread "+starterNumber+" : idxStart="+idxStart+" idxEnd="+idxEnd);
	}

	@Override
	public void run() {
		System.out.println("thread "+starterNumber+" : konvertiere container");
		convertTrafficContainer();
		comp.awaitConverted();
		
		System.out.println("thread "+starterNumber+" : berechne normierungen");
		computeNorms(norms);

		// trips[i][j] sums, over groups n, the source traffic of row i times the share
		// eval[i][j]*trgt[j][n] / norm[i][n]. With an eval row of [1,3], target [2,2] and source
		// 40, the weights 2 and 6 over a norm of 8 give trips of 10 and 30.
		for (int i = idxStart; i < idxEnd; i++) {
			for (int j = 0; j < srcTrafficSimple.length; j++) {
				trips[i][j] = 0.0;
					for (int n = 0; n < srcTrafficSimple[0].length; n++) {
						trips[i][j] += zaehler(i, j, n)
								/ nenner(i, n)
								* srcTrafficSimple[i][n];
					}
			}
		}
		
		System.out.println("thread "+starterNumber+" : konvertiere fahrten-daten");
		convertArrayToGraphContainer();
		comp.ready();
	}

	private void convertArrayToGraphContainer() {
		
		for(int i=this.idxStart;i<this.idxEnd;i++)
			for(int j=0;j<this.trips.length;j++){
				distribution.put(new String[]{
						rows[i],rows[j],
						String.valueOf(trips[i][j])});
			}
		
	}

	private void convertTrafficContainer() {
		
		//konvertiere trgtTraffic
		for(int i=this.idxStart; i<this.idxEnd; i++)
			for(int j=0; j<this.srcTrafficSimple[0].length; j++)
				trgtTrafficSimple[i][j]=Double.parseDouble(trgtTraffic.getValue(rows[i],attribs[j+1]));
		System.out.println("thread "+this.starterNumber+" : zielverkehr konvertiert");
		
		//konvertiere srcTraffic
		for(int i=this.idxStart; i<this.idxEnd; i++)
			for(int j=0; j<this.srcTrafficSimple[0].length; j++)
				srcTrafficSimple[i][j]=Double.parseDouble(srcTraffic.getValue(rows[i],attribs[j+1]));
		System.out.println("thread "+this.starterNumber+" : quellverkehr konvertiert");

		//konvertiere effort
		for(int i=this.idxStart; i<this.idxEnd; i++)
			for(int j=0; j<this.srcTrafficSimple.length; j++)
				evalSimple[i][j]=eval.getValue(rows[i],rows[j]);
		System.out.println("thread "+this.starterNumber+" : aufwand konvertiert");
	}

	private void computeNorms(double[][] norms) {
		for (int i = this.idxStart; i < this.idxEnd; i++) {
			for (int n = 0; n < srcTrafficSimple[0].length; n++) {
				double res = 0.0;
				for (int j = 0; j < srcTrafficSimple.length; j++)
					res += zaehler(i, j, n);
				norms[i][n] = res;
			}
		}

	}

	private double nenner(int i, int n) {
		return norms[i][n];
	}

	private double zaehler(int from, int to, int uGrp) {
		return this.evalSimple[from][to]*trgtTrafficSimple[to][uGrp]
		       		;
	}
	
}
