package pribeVan;

import common.datastructures.Indexing;
import common.events.IOEvent;

import erzeugung.model.MemoryMatrix;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Observable;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Klasse zum verwalten von Dateien
 *
 */
public class FileIOManager extends Observable {

	/**
	 * Number of LineParseThreads, and also the number of EOF markers queued after the last line.
	 */
	private int numberOfProcessors = 1; // anzahl der parse-threads
	private double[][] matrix;
	private Set<String> keysAsString;
	
	
	/**
	 * Capacity of the line queue; the reading thread blocks on put once this many lines wait
	 * unparsed.
	 */
	private static final int BUFFERLIMIT = 10000; // wie viele zeilen aus einer datei werden gleichzeitig maximal behalten
	private static final String WRITE_DELIM = LineDelim.SEMK_DELIM.del;
	
	/**
	 * A data line whose trimmed text equals this word is also taken as the end marker.
	 */
	public static final String EOF = "eof";
	public static final String HEADER_PRFX = "#";
	/**
	 * Used on every platform, not the system line separator.
	 */
	public static final String EOL = "\r\n";
	
	/**
	 * The symbol is searched for in the first line of the file; SV_FORMAT has none and is the
	 * fallback.
	 */
	public static enum FileFormat {
		VIS_O_FORMAT("$O"), SV_FORMAT(null);
		
		public final String symbol;
		
		FileFormat(String s) {
			this.symbol = s;
		}
	}
	
	public static enum LineDelim {
		/**
		 * Both values are regular expressions for String.split; SPACE_DELIM also matches runs of
		 * tabs and spaces.
		 */
		SPACE_DELIM("\\s+"), SEMK_DELIM(";");
		
		public final String del;
		
		LineDelim(String s) {
			this.del = s;
		}
	}
	
	private Indexing<String> readCSVTableHeader(BufferedReader r, LineDelim delim) throws IOException {
		Indexing<String> res = new Indexing<String>();
		String line = r.readLine();
		line = line.replace(HEADER_PRFX, "");
		
		String[] tokens = line.split(delim.del);
		for(String s : tokens) {
			res.put(s);
		}
		
		return res;
	}
	
	/**
	 * Schreibt eine Knotenattributdatei
	 * @param container Daten-Container, der gespeichert werden soll
	 * @param path Pfad zur Datei
	 * @throws IOException
	 */
	public void writeAttributeFile(AttributeContainer container,  String path) throws IOException {

		
		System.out.println("writeAttributeFile evtl synchronized machen, da gleichzeitig geschrieben wird");
		setChanged();
		notifyObservers(new IOEvent(this, IOEvent.Type.WRITING, ""));
		
		
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		BufferedWriter w = new BufferedWriter(new FileWriter(path));
		StringBuilder line;
		// Header line: every name is followed by the delimiter, e.g. "#id;color;" plus EOL. The
		// trailing delimiter gives no extra token on read, since split drops trailing empty
		// strings.
		String attribHeaders[] = container.getAttribHeaders();
		
		// atribHeader schreiben
		line = new StringBuilder(1000);
		for (int i=0; i<attribHeaders.length; i++) {
			line.append(attribHeaders[i]);
			line.append(WRITE_DELIM);
		}
		w.write(HEADER_PRFX+line+EOL);
		
		// daten schreiben
		String rowHeaders[] = container.getRowHeaders();
		for (int i=0; i<rowHeaders.length; i++) {
			// Data line: row key, then the values for attributes 1.., e.g. "n1;red;". Attribute 0
			// is the key column itself.
			line = new StringBuilder(1000);
			line.append(rowHeaders[i]+LineDelim.SEMK_DELIM.del);
			for (int j=1; j<attribHeaders.length; j++) {

				line.append(container.getValue(rowHeaders[i], attribHeaders[j]));
				line.append(WRITE_DELIM);
			}
			w.write(line+EOL);
		}
		
		w.flush();
		w.close();
		
		setChanged();
		notifyObservers(new IOEvent(this, IOEvent.Type.FINISHED_READING, ""));
	}
	
	/**
	 * Liest eine Knotenattributdatei
	 * @param path Pfad zur Datei
	 * @return Container mit Daten
	 * @throws IOException
	 * @throws InterruptedException
	 */
	public AttributeContainer readAttributFile(String path) throws IOException, InterruptedException {
		
		setChanged();
		notifyObservers(new IOEvent(this, IOEvent.Type.READING, ""));
		
		// Attribute files are always read as separated values; the format is not detected from the
		// file.
		FileFormat format = FileFormat.SV_FORMAT;
		
		BufferedReader r = new BufferedReader(new FileReader(path));
		LineDelim delim = determineLineDelim(r, format);
		r.close();
		
		// anzahl der zeilen (knoten) bestimmen
		r = new BufferedReader(new FileReader(path));		
		skipHeader(r, format, delim);
		// Counts distinct keys in column 0 up to the first repeat; in an attribute file each key
		// appears once, so this is the row count.
		int numberOfNodes = determineDimensionSize(r, format, delim, 0);
		r.close();
		
		// attribut_indizierung bestimmen
		r = new BufferedReader(new FileReader(path));
		Indexing<String> attribMap = readCSVTableHeader(r, delim);
		r.close();
			
		// attributecontainer anlegen und daten schreiben
		AttributeContainer container = new AttributeContainer(numberOfNodes, attribMap); 
		r = new BufferedReader(new FileReader(path));
		skipHeader(r, format, delim);
		this.readFileDataParallel(r, format, delim, container);
		r.close();
		
		setChanged();
		notifyObservers(new IOEvent(this, IOEvent.Type.FINISHED_READING, ""));
		
		return container;
		
	}
	
	/**
	 * Liest eine Mapping-Datei
	 * @param path Pfad zu Datei
	 * @return Container mit Daten
	 * @throws IOException
	 * @throws InterruptedException
	 */
	public MappingContainer readMappingFile(String path) throws IOException, InterruptedException {
		
		setChanged();
		notifyObservers(new IOEvent(this, IOEvent.Type.READING, ""));
		
		FileFormat format = FileFormat.SV_FORMAT;
		
		BufferedReader r = new BufferedReader(new FileReader(path));
		LineDelim delim = determineLineDelim(r, format);
		r.close();
		
		MappingContainer container = new MappingContainer();
		
		r = new BufferedReader(new FileReader(path));		
		skipHeader(r, format, delim);
		this.readFileDataParallel(r, format, delim, container);
		r.close();
		
		setChanged();
		notifyObservers(new IOEvent(this, IOEvent.Type.FINISHED_READING, ""));

		return container;
	}
	
		
	/**
	 * Ignoriert alle Kopfzeilen
	 * Annahme wenn Dateiformat 	$O bedeutet eine Kopfzeile immer bis zu einer leeren zeile.
	 * 								Jede Kopfzeile beginnt mit einem # oder ist leer
	 * TODO Komplett überdenken
	 * @param r Buffered Reader der Datei
	 * @param format Format der Datei, siehe FileFormat für mögliche format-arten
	 * @throws IOException Falls r abstürzt
	 */
	private void skipHeader(BufferedReader r, FileFormat format, LineDelim delim) throws IOException {
		
		String line = null;
		if (format == FileFormat.VIS_O_FORMAT) { 
			while ((line=r.readLine()) != null) {
				if ("".equals(line)){
					break;
				}
			}
		} else if (format == FileFormat.SV_FORMAT) {
			r.mark(200);
			while ((line=r.readLine()) != null) {
				if ((line.trim().length() > 0) && (!line.trim().substring(0, 1).equals(HEADER_PRFX))) {
					r.reset(); // erste datenzeile nicht verbrauchen
					break;
				}
				r.mark(200);
			}
		}
	}
	
	/**
	 * schreibt einen Mapping-Datensatz
	 * @param path Pfad zur Ausgabe-Datei
	 * @param container Mapping-Container der geschrieben werden soll
	 * @throws IOException
	 */
	public void writeMappingFile(String path, MappingContainer container) throws IOException {
		
		setChanged();
		notifyObservers(new IOEvent(this, IOEvent.Type.WRITING, ""));
		
		BufferedWriter w = new BufferedWriter(new FileWriter(path));
		// The value set is written with its toString, not split by the delimiter.
		for (String key : container.getKeySet()) {
			w.write(key + WRITE_DELIM + container.getValueSetForKey(key) + EOL);
		}
		w.flush();
		w.close();
		
		setChanged();
		notifyObservers(new IOEvent(this, IOEvent.Type.FINISHED_READING, ""));
	}
	
	/**
	 * Schreibt einen Graphen
	 * @param path Ausgabepfad
	 * @param container Graphen-Container
	 * @throws IOException
	 */
	public void writeGraphFile(String path, GraphContainer container) throws IOException {
		
		setChanged();
		notifyObservers(new IOEvent(this, IOEvent.Type.WRITING, ""));
		
		BufferedWriter w = new BufferedWriter(new FileWriter(path));
		// Writes every ordered pair, including a node to itself, so n nodes give n*n lines.
		for (String from : container.getNodeMap().getKeySetInIndexedOrder()) {
			for (String to : container.getNodeMap().getKeySetInIndexedOrder()) {
				w.write(from + WRITE_DELIM + to + WRITE_DELIM + container.getValue(from, to) + EOL);
			}
		}
		w.flush();
		w.close();
		
		setChanged();
		notifyObservers(new IOEvent(this, IOEvent.Type.FINISHED_READING, ""));
	}
	
	
	/**
	 * Lest einen Graphen-Datensatz
	 * @param path Pfad zur Datei
	 * @return Container mit Daten
	 * @throws IOException
	 * @throws InterruptedException
	 */
	public GraphContainer readGraphFile(String path) throws IOException, InterruptedException {
		
		setChanged();
		notifyObservers(new IOEvent(this, IOEvent.Type.READING, ""));
		
		BufferedReader r = new BufferedReader(new FileReader(path));
		// Only the first line decides the format: "$O" anywhere in it means VIS_O_FORMAT.
		FileFormat format = determineFileFormat(r);
		System.out.println("format : " + format.name());
		r.close();
		
		r = new BufferedReader(new FileReader(path));
		LineDelim delim = determineLineDelim(r, format);
		r.close();
		
		// anzahl der zeilen (knoten) bestimmen
		r = new BufferedReader(new FileReader(path));		
		skipHeader(r, format, delim);
		// Counts column 1 (the target node) until the first repeat. With lines "a;a;1", "a;b;2",
		// "a;a;…" the result is 2, so the first source must list every node before repeating.
		int numberOfNodes = determineDimensionSize(r, format, delim, 1);
		r.close();
		
				
		// graph anlegen und daten schreiben
		GraphContainer container = new GraphContainer(numberOfNodes); 
		r = new BufferedReader(new FileReader(path));
		skipHeader(r, format, delim);
		this.readFileDataParallel(r, format, delim, container);
		r.close();
		
		setChanged();
		notifyObservers(new IOEvent(this, IOEvent.Type.FINISHED_READING, ""));
		
		return container;
	}
	
	/**
	 * Fügt in den Puffer lineBuffer alle nicht leeren Zeilen von der Datei mit dem Reader r ein. 
	 * @param format Gibt das Format der Datei an
	 * @param r Reader für die Datei
	 * @param lineBuffer Puffer in den die Zeilen eingefügt werden
	 * @throws IOException Wenn das Lesen der Datei fehlschlägt
	 * @throws InterruptedException Wenn das Einfügen der Zeilen in den Puffer unterbrochen wird
	 */
	private void fillLineBuffer(FileFormat format, BufferedReader r, LinkedBlockingQueue<String> lineBuffer) throws IOException, InterruptedException {
		String line=null;
		while ((line=r.readLine()) != null) {
			if (line.trim().length() == 0) { // falls leere gezeilen auftauchen ignorieren
				continue;
			}
			lineBuffer.put(line);
		}
		
		for (int i=0; i<numberOfProcessors; i++) {
			lineBuffer.put(EOF); // anzahl der endetagkomponente = anzahl der prozessoren
		}
	}
	
	/**
	 * Bestimmt die Kardinalität des colindex-ten Elementes in der Datei
	 * @param r BufferedReader der Datei
	 * @param format Format der Datei
	 * @param delim Zeilendelim
	 * @param colindex Spalte von der die Kardinalität bestimmt werden soll
	 * @return Kardinalität
	 * @throws IOException
	 */
	private int determineDimensionSize(BufferedReader r, FileFormat format, LineDelim delim, int colindex) throws IOException {
		
		String line=null;
		HashSet<String> nodes = new HashSet<String>();
		String currNode = null;
		boolean allNodesFound = false;
		if (format == FileFormat.VIS_O_FORMAT) {
			while ((line=r.readLine()) != null) {
								
				if (line == null) {
					return 0;
				}
				
				if (line.trim().length() == 0) { // falls leere gezeilen auftauchen ignorieren
					continue;
				}
				
				currNode = line.trim().split("\\s+")[colindex];
				if (nodes.contains(currNode)) {
					allNodesFound = true;
				} else {
					nodes.add(currNode);
				}
				if (allNodesFound) {
					break;
				}
			}
		} else if (format == FileFormat.SV_FORMAT) {
			while ((line=r.readLine()) != null) {
				
				
				if (line == null) {
					return 0;
				}
				
				if (line.trim().length() == 0) { // falls leere gezeilen auftauchen ignorieren
					continue;
				}
				
				currNode = line.trim().split(delim.del)[colindex];
				if (nodes.contains(currNode)) {
					allNodesFound = true;
				} else {
					nodes.add(currNode);
				}
				if (allNodesFound) {
					break;
				}
			}
		}
		
		return nodes.size();
	}
	
	/**
	 * Bestimmt den Delim der Zeilen der Datei
	 * @param r Reader der Datei
	 * @param format Fomrat der Datei
	 * @return Delim
	 * @throws IOException
	 */
	private LineDelim determineLineDelim(BufferedReader r, FileFormat format) throws IOException {
		
		if (format == FileFormat.VIS_O_FORMAT) {
			return LineDelim.SPACE_DELIM;
		} else if (format == FileFormat.SV_FORMAT) {
			
			String line = r.readLine();
			if (line == null) {
				throw new IOException("Datei ist leer");
			}
			
			if (line.contains(LineDelim.SEMK_DELIM.del)) {
				return LineDelim.SEMK_DELIM;
			}
			
			return LineDelim.SPACE_DELIM;
			
		}
		return null;
	}
	
	/**
	 * Bestimmt anhand des Headers das Format der Eingabedatei
	 * @param r Reader der Datei
	 * @return Dateiformat
	 * @throws IOException
	 */
	private FileFormat determineFileFormat(BufferedReader r) throws IOException {
		String line = r.readLine();
		if (line == null) {
			throw new IOException("Datei ist leer");
		}
		
		if (line.contains(FileFormat.VIS_O_FORMAT.symbol)) {
			return FileFormat.VIS_O_FORMAT;
		} 
		
		return FileFormat.SV_FORMAT;

	}
	
	/**
	 * Liest die Datei mit dem FileBufferedReader r über mehrere Threads ein. Hierzu werden ParseThreads benutzt. 
	 * @param r FileBufferedReader
	 * @param format Gibt das Format der Datei an 
	 * @param container DataContainer in den die Daten geschrieben werden sollen
	 * @throws IOException Wenn das Lesen der Datei fehlschlägt
	 * @throws InterruptedException Wenn das Lesen der Daten der Datei unterbrochen wird
	 */
	private void readFileDataParallel(BufferedReader r, FileFormat format, LineDelim delim, IFileDataContainer container) throws IOException, InterruptedException {
		
		LinkedList<Thread> threads = new LinkedList<Thread>();
		LinkedBlockingQueue<String> lineBuffer = new LinkedBlockingQueue<String> (BUFFERLIMIT);
		
		// Threads are started before the queue is filled; the queue holds at most BUFFERLIMIT
		// lines, so a larger file needs consumers already draining it.
		for (int i=0; i<numberOfProcessors; i++) {
			threads.add(new LineParseThread(new SepValLineParseLogic(delim.del), container, lineBuffer));
		}
		
		for (Thread t : threads) { // alle ParseThreads starten
			t.start();
		}
		fillLineBuffer(format, r, lineBuffer); // puffer füllen. Muss alle eof auch noch einfügen
		
		// Returns only after all threads have taken their EOF, so the container is complete for
		// the caller.
		for (Thread t : threads) {
			try {
				t.join();
			} catch (InterruptedException e) {
			}
		}
		
	}
	
	
	
	public GraphContainer convertArrayToGraphContainerLexicallySorted(double[][] matrix) {
		GraphContainer graph = new GraphContainer(matrix.length);
		ArrayList<String> l = new ArrayList<String>(keysAsString);
		Collections.sort(l);
			for (int i=0; i<l.size(); i++) {
				for (int j=0; j<l.size(); j++) {
					graph.put(new String[] {l.get(i), l.get(j), String.valueOf(matrix[i][j])});
				}
			}
			return graph;
	}
	
	public GraphContainer convertArrayToGraphContainerNumericallySorted(double[][] matrix) {
		GraphContainer graph = new GraphContainer(matrix.length);
		ArrayList<Integer> l = new ArrayList<Integer>();
		
		for (String s : keysAsString) {
			l.add(Integer.parseInt(s));
		}
		Collections.sort(l);
		
		for (int i=0; i<l.size(); i++) {
			for (int j=0; j<l.size(); j++) {
				graph.put(new String[] {(l.get(i)+""), (l.get(j)+""), String.valueOf(matrix[i][j])});
			}
		}
		return graph;
	}
	
	/**
	 * Also stores the key set in keysAsString, which the conversions back to a GraphContainer rely
	 * on.
	 */
	public double[][] convertGraphContainerToArrayLexicallySorted(GraphContainer graph) {
		matrix = new double[graph.getKeySet().size()][graph.getKeySet().size()];
		keysAsString = graph.getKeySet();

		ArrayList<String> l = new ArrayList<String>(keysAsString);
		Collections.sort(l);
			
		for (int i=0; i<l.size(); i++) {
			for (int j=0; j<l.size(); j++) {
				matrix[i][j] = graph.getValue(l.get(i), l.get(j));
			}
		}
		return matrix;
	}
	
	public double[][] convertGraphContainerToArrayNumericallySorted(GraphContainer graph) {
		matrix = new double[graph.getKeySet().size()][graph.getKeySet().size()];
		keysAsString = graph.getKeySet();

		LinkedList<Integer> keysAsInteger = new LinkedList<Integer>();
		for (String k : keysAsString) {
			keysAsInteger.add(Integer.parseInt(k));
		}
		Collections.sort(keysAsInteger);
			
		for (int i=0; i<keysAsInteger.size(); i++) {
			for (int j=0; j<keysAsInteger.size(); j++) {
				matrix[i][j] = graph.getValue((keysAsInteger.get(i)+""), (keysAsInteger.get(j)+""));
			}
		}
		return matrix;
	}
	
	/**
	 * Unset cells default to 0.0; the matrix grows by one step in each dimension per key before
	 * values are set.
	 */
	public MemoryMatrix<Double> convertGraphContainerToMemMatrixNumericallySorted(GraphContainer graph) {
		MemoryMatrix<Double> matrix = new MemoryMatrix<Double>(0.0);
		keysAsString = graph.getKeySet();

		LinkedList<Integer> keysAsInteger = new LinkedList<Integer>();
		for (String k : keysAsString) {
			keysAsInteger.add(Integer.parseInt(k));
		}
		Collections.sort(keysAsInteger);
		
		for (int i=0; i<keysAsInteger.size(); i++) {
			matrix.increaseXDim();
		}
		for (int i=0; i<keysAsInteger.size(); i++) {
			matrix.increaseYDim();
		}
		
		for (int i=0; i<keysAsInteger.size(); i++) {
			for (int j=0; j<keysAsInteger.size(); j++) {
				matrix.setValue(i, j, graph.getValue((keysAsInteger.get(i)+""), (keysAsInteger.get(j)+"")));
			}
		}
		return matrix;
	}
	
	/**
	 * Uses keysAsString from a previous conversion, so it must follow a convertGraphContainerTo...
	 * call on the same manager.
	 */
	public GraphContainer convertMemMatrixToGraphContainerNumericallySorted(MemoryMatrix<Double> matrix) {
		GraphContainer graph = new GraphContainer(matrix.getXRange());
		ArrayList<Integer> l = new ArrayList<Integer>();
		
		for (String s : keysAsString) {
			l.add(Integer.parseInt(s));
		}
		Collections.sort(l);
		
		for (int i=0; i<l.size(); i++) {
			for (int j=0; j<l.size(); j++) {
				graph.put(new String[] {(l.get(i)+""), (l.get(j)+""), (matrix.getValue(i, j) + "")});
			}
		}
		return graph;
	}
	

	
}
