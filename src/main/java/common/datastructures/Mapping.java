/*
 * Stores a many-to-many relation as two maps of sets, one per direction, which put keeps in step.
 */
package common.datastructures;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * A many-to-many map: a key maps to zero, one or more values, and a value to zero, one or more keys.
 * @param <K> key type
 * @param <V> value type
 */
public class Mapping<K, V> {

	private final HashMap<K, Set<V>> forward = new HashMap<K, Set<V>>();
	private final HashMap<V, Set<K>> backward = new HashMap<V, Set<K>>();

	/**
	 * Both sides are filled, e.g. put(k1,v1), put(k1,v2), put(k2,v1) gives k1 to {v1,v2} and v1 to
	 * {k1,k2}; a repeated pair changes nothing.
	 */
	public void put(K key, V value) {
		Set<V> values = forward.get(key);
		if (values == null) {
			values = new HashSet<V>();
			forward.put(key, values);
		}
		values.add(value);
		Set<K> keys = backward.get(value);
		if (keys == null) {
			keys = new HashSet<K>();
			backward.put(value, keys);
		}
		keys.add(key);
	}

	public Set<K> getKeySet() {
		return forward.keySet();
	}

	public Set<V> getValueForKey(K key) {
		Set<V> values = forward.get(key);
		if (values == null) {
			return Collections.<V>emptySet();
		}
		// The stored set itself is returned, so adding to it would change only the forward side;
		// an unknown key gives an immutable empty set.
		return values;
	}

	public Set<V> getValueSet() {
		return backward.keySet();
	}

	public Set<K> getKeyForValue(V value) {
		Set<K> keys = backward.get(value);
		if (keys == null) {
			return Collections.<K>emptySet();
		}
		return keys;
	}
}
