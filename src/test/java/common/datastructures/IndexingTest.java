/*
 * Checks that Indexing gives consecutive indices in first-insertion order, and that putting an
 * existing key again neither adds an entry nor moves its index.
 */
package common.datastructures;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class IndexingTest {

	@Test
	public void putOfDuplicateKeepsIndexAndAddsNone() {
		Indexing<String> idx = new Indexing<String>();
		idx.put("a");
		idx.put("b");
		idx.put("a");
		idx.put("c");
		assertEquals(3, idx.size());
		assertEquals(0, (int) idx.getValueForKey("a"));
		assertEquals(2, (int) idx.getValueForKey("c"));
		assertEquals(Arrays.asList("a", "b", "c"), idx.getKeySetInIndexedOrder());
	}
}
