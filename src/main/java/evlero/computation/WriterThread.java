/*
 * Takes result packets from the queue until numberGroups of them have arrived, and writes each
 * packet that has a container to a text file. Then it calls writerFinished on the Computation.
 * With numberGroups 0 it ends at once and reports the end.
 */
package evlero.computation;

import pribeVan.FileIOManager;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.BlockingQueue;

public class WriterThread implements Runnable {

	private BlockingQueue<GraphContJobPacket> results;
	private String resPath;
	private FileIOManager fiom;
	private Computation comp;
	/**
	 * The number of packets to take, as counted by Computation.numberOfEvaluations.
	 */
	private int numberGroups;

	public WriterThread(BlockingQueue<GraphContJobPacket> results,
			String resPath,
			FileIOManager fiom,
			Computation computation,
			int numberGroups) {
		this.results = results;
		this.resPath = resPath;
		this.fiom = fiom;
		this.comp = computation;
		this.numberGroups = numberGroups;
	}

	@Override
	public void run() {
		int counter = 0;
		GraphContJobPacket c = null;
		// Every packet increases the counter. Packets with a null container are not written.
		while(counter<numberGroups){			
			c=null;
			try {
				// take blocks until Computation puts the next packet.
				c = results.take();	
				if(c.getContainer()==null){
					counter++;
					continue;
				}
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			System.out.println("writerthread took jobpacket nr. " + counter);
			try {
				System.out.println("writing " + c.getName());
				// Writes <user group>_<vsys>.txt into the folder resPath.
				fiom.writeGraphFile(resPath + File.separator + c.getName() + ".txt", c.getContainer());
			} catch (IOException e) {
				e.printStackTrace();
			}
			counter++;
		}
		// Reached only after the counter hits numberGroups.
		comp.writerFinished();
	}

}
