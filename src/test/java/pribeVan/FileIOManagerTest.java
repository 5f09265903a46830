/*
 * Exercises FileIOManager on temporary files: matrix files in semicolon, whitespace and Visum $O
 * formats are read into a GraphContainer and written back, containers are converted to arrays or
 * MemoryMatrix and back in numeric key order, attribute files go through AttributeContainer,
 * observers receive IOEvents, and every read must release its file handle.
 */
package pribeVan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import common.datastructures.Indexing;
import common.events.IOEvent;

import erzeugung.model.MemoryMatrix;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileIOManagerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final FileIOManager fiom = new FileIOManager();

	private String file(String name, String text) throws Exception {
		File f = tmp.newFile(name);
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return f.getPath();
	}

	/**
	 * The 2x2 matrix every reading test expects; 1.0E-4 and 0.0001 in the files give the same
	 * double, and a key set of size 2 shows that no extra key was read.
	 */
	private static void assertMatrix(GraphContainer g) {
		assertEquals(2, g.getKeySet().size());
		assertEquals(0.0, g.getValue("1", "1"), 0.0);
		assertEquals(12.5, g.getValue("1", "2"), 0.0);
		assertEquals(7.25, g.getValue("2", "1"), 0.0);
		assertEquals(1.0E-4, g.getValue("2", "2"), 0.0);
	}

	@Test
	public void matrixFileRoundTripWithEvents() throws Exception {
		List<IOEvent.Type> events = new ArrayList<IOEvent.Type>();
		fiom.addObserver((o, arg) -> events.add(((IOEvent) arg).getType()));
		GraphContainer g = fiom.readGraphFile(file("m.csv", "1;1;0.0\r\n1;2;12.5\r\n2;1;7.25\r\n2;2;1.0E-4\r\n"));
		assertMatrix(g);
		String out = tmp.getRoot() + "/out.csv";
		fiom.writeGraphFile(out, g);
		assertEquals("1;1;0.0\r\n1;2;12.5\r\n2;1;7.25\r\n2;2;1.0E-4\r\n",
				new String(Files.readAllBytes(new File(out).toPath()), StandardCharsets.UTF_8));
		assertMatrix(fiom.readGraphFile(out));
		// Only the first four events are checked; the second read adds more after them.
		assertEquals(Arrays.asList(IOEvent.Type.READING, IOEvent.Type.FINISHED_READING, IOEvent.Type.WRITING,
				IOEvent.Type.FINISHED_READING), events.subList(0, 4));
	}

	@Test
	public void readsWhitespaceAndVisumOFormatsAndStopsAtEof() throws Exception {
		// Comment lines, blank lines and tab or multi-space separators are accepted, and reading
		// stops at eof, so 3 3 9 never adds a third key.
		assertMatrix(fiom.readGraphFile(file("w.txt", "# comment\n\n1  1\t0\n1 2 12.5\n\n2 1 7.25\n2 2 0.0001\neof\n3 3 9\n")));
		// The $O header, the * line and the line after it add no entries, as the key count of 2
		// shows.
		assertMatrix(fiom.readGraphFile(file("o.mtx", "$O;D3\n* Zeitintervall\n0.00 24.00\n\n1 1 0\n1 2 12.5\n2 1 7.25\n2 2 0.0001\n")));
	}

	@Test
	public void numericConversionsSortKeysAsNumbers() throws Exception {
		GraphContainer g = fiom.readGraphFile(file("n.csv", "10;10;1\n10;2;2\n2;10;3\n2;2;4\n"));
		// Keys sort as 2 before 10, unlike text order: a[0] is row 2 (2->2 = 4, 2->10 = 3) and
		// a[1] is row 10 (10->2 = 2, 10->10 = 1).
		double[][] a = fiom.convertGraphContainerToArrayNumericallySorted(g);
		assertArrayEquals(new double[] { 4, 3 }, a[0], 0.0);
		assertArrayEquals(new double[] { 2, 1 }, a[1], 0.0);
		assertEquals(2.0, fiom.convertArrayToGraphContainerNumericallySorted(a).getValue("10", "2"), 0.0);
		MemoryMatrix<Double> m = fiom.convertGraphContainerToMemMatrixNumericallySorted(g);
		// Index 0 is key 2 and index 1 is key 10, so cell (0, 1) is 2->10, value 3.
		assertEquals(3.0, m.getValue(0, 1), 0.0);
		assertEquals(3.0, fiom.convertMemMatrixToGraphContainerNumericallySorted(m).getValue("2", "10"), 0.0);
	}

	@Test
	public void attributeFileRoundTrip() throws Exception {
		AttributeContainer in = fiom.readAttributFile(file("a.csv", "#Zone;Q;Z;\r\n1;120.0;80.0;\r\n2;40.0;95.5;\r\n"));
		assertArrayEquals(new String[] { "Zone", "Q", "Z" }, in.getAttribHeaders());
		assertArrayEquals(new String[] { "1", "2" }, in.getRowHeaders());
		assertEquals("95.5", in.getValue("2", "Z"));

		Indexing<String> header = new Indexing<String>();
		for (String h : new String[] { "Zone", "Q", "Z" }) {
			header.put(h);
		}
		AttributeContainer c = new AttributeContainer(2, header);
		// A null value is written as the text null, as the expected file shows.
		c.put(new String[] { "7", "1.5", null });
		c.put(new String[] { "3", "2.0", "x" });
		String out = tmp.getRoot() + "/b.csv";
		fiom.writeAttributeFile(c, out);
		assertEquals("#Zone;Q;Z;\r\n7;1.5;null;\r\n3;2.0;x;\r\n",
				new String(Files.readAllBytes(new File(out).toPath()), StandardCharsets.UTF_8));
		AttributeContainer back = fiom.readAttributFile(out);
		// Rows come back in file order, 7 before 3, not sorted.
		assertArrayEquals(new String[] { "7", "3" }, back.getRowHeaders());
		assertEquals("x", back.getValue("3", "Z"));
	}

	private static int openFiles() {
		// Counts the open descriptors of this process through the Linux /proc file system.
		return new File("/proc/self/fd").list().length;
	}

	@Test
	public void readsCloseTheirFiles() throws Exception {
		String graph = file("g.csv", "1;1;0.0\r\n1;2;12.5\r\n2;1;7.25\r\n2;2;1.0E-4\r\n");
		String attributes = file("z.csv", "#Zone;Q;\r\n1;120.0;\r\n");
		String mapping = file("map.csv", "1;A\r\n2;B\r\n");
		int before = openFiles();
		fiom.readGraphFile(graph);
		fiom.readAttributFile(attributes);
		assertEquals("[A]", fiom.readMappingFile(mapping).getValueSetForKey("1").toString());
		// An equal count after three reads shows that each of them closed its file.
		assertEquals(before, openFiles());
	}
}
