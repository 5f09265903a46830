package pribeVan;

import common.datastructures.Indexing;

import java.util.Set;

/**
 * Container Klasse für Graphen. Die Werte sind als Matrix gespeichert
 *
 */
public class GraphContainer implements IFileDataContainer {

	private Indexing<String> nodeMap;
	private double[][] values;
	
	/**
	 * Konstruktor für einen Graphen-Container
	 * @param numberOfNodes Anzahl der Knoten. Nicht änderbar.
	 */
	public GraphContainer(int numberOfNodes) {
		values = new double[numberOfNodes][numberOfNodes];
		this.nodeMap = new Indexing<String>();
	}
	
	/**
	 * Synchronized because several LineParseThreads call put concurrently. A repeated pair
	 * overwrites the earlier value; data[2] must parse as a double.
	 */
	public synchronized void put(String[] data){
		
		if (!nodeMap.getKeySet().contains(data[0])) {
			nodeMap.put(data[0]);
		}
		
		if (!nodeMap.getKeySet().contains(data[1])) {
			nodeMap.put(data[1]);
		}
		int from = nodeMap.getValueForKey(data[0]);
		int to = nodeMap.getValueForKey(data[1]);
		values[from][to] = Double.parseDouble(data[2]);
	}
	
	public Set<String> getKeySet() {
		return this.nodeMap.getKeySet();
	} 
	
	public Indexing<String> getNodeMap() {
		return nodeMap;
	}
	
	/**
	 * Gibt die Verbindungsdaten von from nach to zurück
	 * @param from Knoten von
	 * @param to Knoten nach
	 * @return Wert der Verbindung
	 */
	public double getValue(String from, String to) {
		int fromId = this.nodeMap.getValueForKey(from);
		int toId = this.nodeMap.getValueForKey(to);
		return values[fromId][toId]; 
	}

}
