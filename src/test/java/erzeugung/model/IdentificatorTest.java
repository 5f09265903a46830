/*
 * Checks the value semantics of Identificator: equality and hash code follow the ordered parts and
 * treat null parts as equal, toString joins parts with delim so that splitting gives the parts
 * back, and an empty or null part makes the whole id empty.
 */
package erzeugung.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class IdentificatorTest {

	@Test
	public void equalityIsByPartsAndNullSafe() {
		assertEquals(new Identificator("W", "A"), new Identificator("W", "A"));
		assertEquals(new Identificator("W", "A").hashCode(), new Identificator("W", "A").hashCode());
		// A single null passed as a String and an array holding one null build equal ids, which is
		// what contains relies on below.
		assertEquals(new Identificator((String) null), new Identificator(new String[] {null}));
		assertTrue(Arrays.asList(new Identificator("Z1"), new Identificator((String) null))
				.contains(new Identificator((String) null)));
		assertNotEquals(new Identificator("W", "A"), new Identificator("A", "W"));
		// The number of parts counts: one part never equals two parts, even when the second one is
		// null.
		assertNotEquals(new Identificator("W"), new Identificator("W", null));
		assertNotEquals(new Identificator("W"), "W");
	}

	@Test
	public void toStringSplitsBackOnDelim() {
		Identificator id = new Identificator("W", "A");
		String[] parts = id.toString().split(Identificator.delim);
		assertEquals(id, new Identificator(parts[0], parts[1]));
		assertEquals("Z1", new Identificator("Z1").toString());
		// Null parts print as the text "null", so such an id does not split back into nulls.
		assertEquals("null" + Identificator.delim + "null", new Identificator(null, null).toString());
	}

	@Test
	public void anUnnamedPartMakesTheIdEmpty() {
		assertTrue(new Identificator("").isEmpty());
		assertTrue(new Identificator("W", null).isEmpty());
		assertFalse(new Identificator("W", "A").isEmpty());
	}
}
