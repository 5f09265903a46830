package pribeVan;

import java.util.concurrent.BlockingQueue;

/**
 * Parse-Thread zum parallelen Verarbeiten input-relevanter Daten aus Dateien
 *
 */
public class LineParseThread extends Thread {

	private ILineParseLogic logic; // Logic für LineParseThread
	private BlockingQueue<String> buffer; // buffer von dem Informationen gelesen werden
	private IFileDataContainer container; // container, in den die Informationen geschrieben werden
	
	public LineParseThread(ILineParseLogic logic, IFileDataContainer container, BlockingQueue<String> buffer) {
		this.logic = logic;
		this.container = container;
		this.buffer = buffer;
	}
	
	/**
	 * Ends only when parseLine returns null for the EOF marker; an interrupt is printed and the
	 * loop keeps taking lines.
	 */
	public void run() {
		
		
		String[] line = null;

		while (true) {
			try {				
				line = logic.parseLine(buffer.take());
				
				if (line == null) { // falls ende erreicht wurde (mit logic=parseLine)
					return;
				} 
				
				container.put(line);
				
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
