package pribeVan;

import common.datastructures.Mapping;

import java.util.Set;

/**
 * Container-Class für Mapping-Files. Speichern "inputs maps to zero, one or more outputs" oder "Outputs map to zero, one or more inputs"
 *
 */
public class MappingContainer implements IFileDataContainer {

	Mapping<String, String> map = new Mapping<String, String>();
	
	/**
	 * Synchronized because parse threads share the container. Only data[0] maps to data[1];
	 * further columns are ignored.
	 */
	public synchronized void put(String[] data){

		map.put(data[0], data[1]);
	}
	
	
	public Set<String> getKeySet() {
		return this.map.getKeySet();
	} 
	
	public Set<String> getValueSetForKey(String key) {
		return this.map.getValueForKey(key);
	}
	
	public Set<String> getValueSet() {
		return this.map.getValueSet();
	}
	
	public Set<String> getKeySetForValue(String val) {
		return this.map.getKeyForValue(val);
	}

}
