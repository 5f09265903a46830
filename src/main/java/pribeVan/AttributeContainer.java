package pribeVan;

import common.datastructures.Indexing;

import java.util.ArrayList;

/**
 * Datenstruktur zum Speichern der Daten einer Knotenattributdatei
 *
 */
public class AttributeContainer implements IFileDataContainer {
	
	/**
	 * Attribute names from the header line; the first name is the row-key column, so attribute
	 * index i is stored in column i-1 of values.
	 */
	private Indexing<String> attribMap;
	/**
	 * Row keys (data[0] of each put), giving each row its index in values.
	 */
	private Indexing<String> rowMap;
	private String[][] values;

	
	/**
	 * Konstruktor für einen AttributeContainer
	 * @param numberOfNodes Anzahl der Zeilen. Nicht ändernedbar.
	 * @param attribMap Indizierung der Attribute. Entspricht den Spaltennamen
	 */
	public AttributeContainer(int numberOfNodes, Indexing<String> attribMap) {
		this.attribMap = attribMap;
		this.rowMap = new Indexing<String>();
		values = new String[numberOfNodes][attribMap.size()-1];
	}


	/***
	 * Füge einen neuen Eintrag in den AttributeContainer ein
	 * @param data Das Daten array. data[0] ist der Index für die Zeilendaten, alle weiteren Indizierungen geben die Elemente an, die in die einzelnen Attribute gespeichert werden sollen. data.length darf höchstens dem Wert attribMap.size() entsprechen.
	 */
	public synchronized void put(String[] data){
		
		rowMap.put(data[0]);
		int rowId = rowMap.getValueForKey(data[0]);
		for (int i=1; i<data.length; i++) {
			values[rowId][i-1] = data[i];
		}
	}

	
	/**
	 * Gibt eine Liste der Attributnamen zurück
	 * @return Liste der Attributnamen
	 */
	public String[] getAttribHeaders() {
		ArrayList<String> res = attribMap.getKeySetInIndexedOrder(); 
		return res.toArray(new String[res.size()]);
		
	}
	
	/**
	 * Gibt die Liste der Zeilen
	 * @return Liste der Zeilenelemente
	 */
	public String[] getRowHeaders() {
		ArrayList<String> res = rowMap.getKeySetInIndexedOrder(); 
		return res.toArray(new String[res.size()]);
	}
	
	/**
	 * Gibt das Element der Zeile row und des Attributs attrib zurück
	 * @param row Der Zeilenname
	 * @param attrib Der Attributname
	 * @return Daten
	 */
	public String getValue(String row, String attrib) {
		int rowId = this.rowMap.getValueForKey(row);
		// Column 0 of the file is the row key and has no slot in values, hence the -1.
		int attribId = this.attribMap.getValueForKey(attrib); 
		return values[rowId][attribId-1];
	}
	
	

}
