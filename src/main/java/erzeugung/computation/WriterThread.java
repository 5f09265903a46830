package erzeugung.computation;

import pribeVan.FileIOManager;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.BlockingQueue;

/**
 * Enthält die Logik zum schreiben der Attraktionen.
 * Nimmt aus der BlockingQueue results eine fertig berechnete Matrix zum schreiben, bis alle
 * Matrizen geschrieben worden sind.
 *
 */
public class WriterThread implements Runnable {

	private BlockingQueue<AttributeContJobPacket> results;					// Enthält die fertigen Jobs
	
	private String resPath;													// Zu speichernder "PfadVerzeichnis"
	private FileIOManager fiom;												// FileIOManager
	private Computation comp;												// Zentrale Steuereinheit
	private int numberGroups;												// Anzahl betroffener Nutzergruppen
	
	
	public WriterThread(BlockingQueue<AttributeContJobPacket> results,
			String resPath, FileIOManager fiom, Computation computation, int numberGroups) {
		
		super();
		this.results = results;
		this.resPath = resPath;
		this.fiom = fiom;
		this.comp = computation;
		this.numberGroups = numberGroups;
	}

	@Override
	public void run() {
		
		// Takes exactly numberGroups packets, one per user group. If fewer are ever queued, take()
		// blocks and writerFinished() is never reached.
		for (int counter = 0; counter < numberGroups; counter++) {
			
			AttributeContJobPacket c = null;

			try {
				c = results.take();
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}

			System.out.println("writerthread took jobpacket nr. " + counter);
				try {
					System.out.println("writing " + c.getName());
					// Each matrix goes to its own file in resPath. For example, resPath "out" and
					// name "G1" give "out/G1.txt" ("out\G1.txt" on Windows).
					fiom.writeAttributeFile(c.getContainer(), new File(resPath, c.getName()
							+ ".txt").getPath());
				} catch (IOException e) {				
					e.printStackTrace();
				}

		}
		
		// Called once after the loop, even if some writes threw IOException.
		comp.writerFinished();

	}

}
