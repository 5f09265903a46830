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

	public void put(K key, V value) {
		forward.computeIfAbsent(key, k -> new HashSet<V>()).add(value);
		backward.computeIfAbsent(value, v -> new HashSet<K>()).add(key);
	}

	public Set<K> getKeySet() {
		return forward.keySet();
	}

	public Set<V> getValueForKey(K key) {
		return forward.getOrDefault(key, Collections.<V>emptySet());
	}

	public Set<V> getValueSet() {
		return backward.keySet();
	}

	public Set<K> getKeyForValue(V value) {
		return backward.getOrDefault(value, Collections.<K>emptySet());
	}
}
