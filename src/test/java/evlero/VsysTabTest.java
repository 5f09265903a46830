/*
 * Checks the transport system tab, whose table columns are id, prefix and name: edits with their
 * uniqueness checks, deleting marked rows and all rows, and a stored and reloaded .att file in
 * which empty cells stay empty.
 */
package evlero;

import static evlero.EvleroFixture.edit;
import static evlero.EvleroFixture.read;
import static evlero.EvleroFixture.table;
import static evlero.EvleroFixture.tm;
import static evlero.EvleroFixture.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import erzeugung.model.Identificator;

import java.io.File;
import java.util.Arrays;

import javax.swing.JTable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Jobs of the Vsys tab.
 */
public class VsysTabTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private EvleroFixture f = new EvleroFixture();
	private JTable t = table(f.vsysView);

	@Test
	public void editsIdPrefixAndNameWithTheirChecks() {
		f.addVsys("car", "c");
		f.addVsys("bus", "b");
		assertTrue(edit(t, 1, 2, "Linienbus"));
		assertEquals(Arrays.asList("bus", "b", "Linienbus"), Arrays.asList(t.getValueAt(1, 0), t.getValueAt(1, 1), t.getValueAt(1, 2)));
		// a taken id or prefix is refused, an own unchanged prefix is not
		assertFalse(edit(t, 1, 0, "car"));
		assertFalse(edit(t, 1, 1, "c"));
		// Setting row 1's own prefix again is accepted, and the id beside it stays unchanged.
		assertTrue(edit(t, 1, 1, "b"));
		assertEquals("bus", t.getValueAt(1, 0));
		// an id that does not suit Visum is accepted, but marked
		assertTrue(edit(t, 1, 0, "bus stop"));
		assertEquals(new Identificator("bus stop"), f.model.getVsysIDs().get(1));
		// The id with a space is kept in the model, and only the cell renderer's orange background
		// signals it.
		assertEquals(java.awt.Color.ORANGE, t.prepareRenderer(t.getCellRenderer(1, 0), 1, 0).getBackground());
	}

	@Test
	public void addsDeletesMarkedAndDeletesAll() {
		f.addVsys("car", "c");
		f.addVsys("bus", "b");
		f.vsysCtrl.addEmptyLine();
		t.setRowSelectionInterval(2, 2);
		// The empty row 2 goes first, then row 0 (car), so bus is the only row left.
		f.vsysCtrl.delLineSet(tm(f.vsysView).getMarkedLineCodes());
		t.setRowSelectionInterval(0, 0);
		f.vsysCtrl.delLineSet(tm(f.vsysView).getMarkedLineCodes());
		assertEquals(1, t.getRowCount());
		assertEquals("bus", t.getValueAt(0, 0));
		f.vsysCtrl.delAllLines();
		assertEquals(0, t.getRowCount());
	}

	@Test
	public void storesAndLoadsTheTableWithoutNullTexts() throws Exception {
		f.addVsys("car", "c");
		f.vsysCtrl.addEmptyLine();
		assertTrue(edit(t, 1, 0, "bus"));
		File file = tmp.newFile("vsys.att");
		f.vsysCtrl.storeFile(file.getAbsolutePath(), tm(f.vsysView));
		// The empty prefix and name of the edited row are written as empty fields, not as null
		// text.
		assertEquals(Arrays.asList("#VSys;Präfix;Name;", "car;c;;", "bus;;;"), read(file));

		EvleroFixture g = new EvleroFixture();
		write(file, "#VSys;Präfix;Name;", "car;c;Pkw;", "bus;;;");
		g.vsysCtrl.loadFile(file.getAbsolutePath());
		JTable u = table(g.vsysView);
		assertEquals(2, u.getRowCount());
		// Empty fields read back as empty strings in the table, not as null.
		assertEquals(Arrays.asList("car", "c", "Pkw", "bus", "", ""), Arrays.asList(u.getValueAt(0, 0), u.getValueAt(0, 1),
				u.getValueAt(0, 2), u.getValueAt(1, 0), u.getValueAt(1, 1), u.getValueAt(1, 2)));
	}
}
