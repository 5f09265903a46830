/*
 * Tests the skim table: reading a folder adds one skim per file, the active column shows and sets
 * the flag of the group the slider selects, the row buttons select a row or set active for all
 * groups, and storing, loading and deleting lines keep the flags with their skims. Each test
 * starts from groups W-A and A-W and a folder with car.tt0, car.xyz and a subfolder.
 */
package evlero;

import static evlero.EvleroFixture.edit;
import static evlero.EvleroFixture.read;
import static evlero.EvleroFixture.slider;
import static evlero.EvleroFixture.table;
import static evlero.EvleroFixture.tm;
import static evlero.EvleroFixture.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import evlero.view.SkimButtonHandler;

import erzeugung.model.Identificator;

import java.io.File;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JTable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Jobs of the skim tab.
 */
public class SkimTabTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private EvleroFixture f = new EvleroFixture();
	private JTable t = table(f.skimView);
	private File dir;

	@Before
	public void addFolder() throws Exception {
		f.addGroups("W-A", "A-W");
		dir = tmp.newFolder("skims");
		write(new File(dir, "car.tt0"), "1;1;1");
		write(new File(dir, "car.xyz"), "1;1;1");
		// The subfolder must not become a row, as the count of 2 below shows.
		new File(dir, "sub").mkdir();
		f.skimCtrl.readSkimFromPath(dir.getAbsolutePath(), tm(f.skimView));
	}

	private String path(String name) {
		return new File(dir, name).getPath();
	}

	/** The table row of the file; the folder lists its files in no fixed order. */
	private int row(String name) {
		// There are only two rows, so a file not in row 0 is in row 1.
		return path(name).equals(t.getValueAt(0, 1)) ? 0 : 1;
	}

	@Test
	public void addsEveryFileOfAFolderAndShowsItsExplanation() {
		assertEquals(2, t.getRowCount());
		// Sorting on the path column puts car.tt0 first; the unknown suffix xyz has the
		// explanation "undefiniert" and new skims start inactive.
		t.getRowSorter().toggleSortOrder(1);
		assertEquals(Arrays.asList(path("car.tt0"), "Fahrzeit t0 (unbelastet)", false),
				Arrays.asList(t.getValueAt(0, 1), t.getValueAt(0, 2), t.getValueAt(0, 3)));
		assertEquals(Arrays.asList(path("car.xyz"), "undefiniert"), Arrays.asList(t.getValueAt(1, 1), t.getValueAt(1, 2)));
	}

	@Test
	public void ticksActiveForTheGroupOfTheSlider() {
		slider(f.skimView).setValue(1);
		// Slider 1 selects A-W, the second group added; only that group's flag changes.
		assertTrue(edit(t, row("car.tt0"), 3, true));
		assertEquals(true, f.model.getSkimMatrixActive(new Identificator(path("car.tt0")), new Identificator("A", "W")));
		assertEquals(false, f.model.getSkimMatrixActive(new Identificator(path("car.tt0")), new Identificator("W", "A")));
		slider(f.skimView).setValue(0);
		// Back at slider 0 the table shows W-A's own flag, still false.
		assertEquals(false, t.getValueAt(row("car.tt0"), 3));
	}

	@Test
	public void buttonsSelectTheRowAndApplyActiveToAllGroups() {
		int r = row("car.xyz");
		assertTrue(edit(t, r, 3, true));
		// Columns 0 and 5 share the button editor; clicking column 0 selects the row.
		SkimButtonHandler h = (SkimButtonHandler) t.getDefaultEditor(JButton.class);
		t.editCellAt(r, 0);
		((JButton) t.getEditorComponent()).doClick();
		assertEquals(r, t.getSelectedRow());
		t.editCellAt(r, 5);
		((JButton) h.getTableCellEditorComponent(t, null, true, r, 5)).doClick();
		assertEquals(null, t.getCellEditor());
		for (Identificator g : f.model.getUserGroupIDs())
			assertEquals(true, f.model.getSkimMatrixActive(new Identificator(path("car.xyz")), g));
	}

	@Test
	public void storesAndLoadsTheSkimListWithTheShownGroupsFlags() throws Exception {
		slider(f.skimView).setValue(1);
		assertTrue(edit(t, row("car.tt0"), 3, true));
		File file = tmp.newFile("skims.att");
		// Only the flags of the slider's group are written; the folder gives no fixed file order,
		// so the lines are sorted before comparing.
		f.skimCtrl.storeFile(file.getAbsolutePath(), slider(f.skimView).getValue(), tm(f.skimView));
		java.util.List<String> lines = read(file);
		java.util.Collections.sort(lines);
		assertEquals(Arrays.asList("#Kenngrößenmatrix;Aktiv;", path("car.tt0") + ";true;", path("car.xyz") + ";false;"), lines);

		EvleroFixture g = new EvleroFixture();
		g.addGroups("W-A", "A-W");
		// Loading with index 1 puts the flags on A-W and leaves W-A false.
		g.skimCtrl.loadFile(file.getAbsolutePath(), 1, tm(g.skimView));
		assertEquals(f.model.getSkimMatrixIDs(), g.model.getSkimMatrixIDs());
		assertEquals(true, g.model.getSkimMatrixActive(new Identificator(path("car.tt0")), new Identificator("A", "W")));
		assertEquals(false, g.model.getSkimMatrixActive(new Identificator(path("car.tt0")), new Identificator("W", "A")));
	}

	@Test
	public void addsDeletesMarkedAndDeletesAllKeepingTheGroupsAligned() {
		assertTrue(edit(t, row("car.xyz"), 3, true));
		// An empty line adds a skim with a null id as the third row.
		f.skimCtrl.addEmptyLine();
		assertEquals(3, t.getRowCount());
		t.setRowSelectionInterval(row("car.tt0"), row("car.tt0"));
		f.skimCtrl.delLineSet(tm(f.skimView).getMarkedLineCodes());
		// Deleting the marked car.tt0 keeps the order of the rest, and car.xyz's flag moves with
		// it to row 0.
		assertEquals(Arrays.asList(new Identificator(path("car.xyz")), new Identificator((String) null)), f.model.getSkimMatrixIDs());
		assertEquals(true, t.getValueAt(0, 3));
		f.skimCtrl.delAllLines();
		assertEquals(0, t.getRowCount());
	}
}
