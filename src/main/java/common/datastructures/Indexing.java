/*
 * Numbers keys densely from 0 in first-put order, with a map from key to index and a list from
 * index to key that put keeps in step.
 */
package common.datastructures;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * A bijection between keys and the consecutive indices 0, 1, 2, ... in the order of their first put.
 * @param <K> key type
 */
public class Indexing<K> {

	private final HashMap<K, Integer> indices = new HashMap<K, Integer>();
	private final ArrayList<K> keys = new ArrayList<K>();

	/**
	 * Gives the key the next index; a key already present keeps its index and adds none.
	 * @param key the key
	 */
	public void put(K key) {
		if (!indices.containsKey(key)) {
			// The current size is the next free index, e.g. put a, b, a gives a=0, b=1 and size 2.
			indices.put(key, keys.size());
			keys.add(key);
		}
	}

	public Set<K> getKeySet() {
		// The map's own key set, in hash order rather than index order; getKeySetInIndexedOrder
		// gives index order.
		return indices.keySet();
	}

	/**
	 * @param key the key
	 * @return its index
	 * @throws IllegalArgumentException if the key was never put
	 */
	public Integer getValueForKey(K key) {
		Integer i = indices.get(key);
		if (i == null) {
			throw new IllegalArgumentException("Unknown key: " + key);
		}
		return i;
	}

	public ArrayList<K> getKeySetInIndexedOrder() {
		return new ArrayList<K>(keys);
	}

	public int size() {
		return keys.size();
	}
}
