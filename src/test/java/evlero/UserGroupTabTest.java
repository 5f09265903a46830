/*
 * Drives the user group tab through a fresh EvleroFixture per test: groups are added, cells of the
 * tab's table are edited, marked rows are deleted, files are stored and loaded and a profile is
 * applied, and each step is checked in the model's group IDs and in the skim and eval tabs that
 * depend on them. Groups are given as source-sink text, so "W-A" stands for Identificator("W",
 * "A").
 */
package evlero;

import static evlero.EvleroFixture.edit;
import static evlero.EvleroFixture.read;
import static evlero.EvleroFixture.slider;
import static evlero.EvleroFixture.table;
import static evlero.EvleroFixture.tm;
import static evlero.EvleroFixture.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import erzeugung.controller.WASUserGroupProfile;
import erzeugung.model.Identificator;

import java.io.File;
import java.util.Arrays;

import javax.swing.JTable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Jobs of the user group tab.
 */
public class UserGroupTabTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private EvleroFixture f = new EvleroFixture();
	/**
	 * Initialized after f, since field initializers run in order; it is the table of the same view
	 * for the whole test.
	 */
	private JTable t = table(f.uGrpView);

	@Test
	public void editsSourceAndSinkAndRefusesADuplicatePair() {
		f.addGroups("W-A", "A-A");
		assertEquals(Arrays.asList(new Identificator("W", "A"), new Identificator("A", "A")), f.model.getUserGroupIDs());
		// Source W on row 1 would make W-A, the pair already on row 0, so the edit is refused;
		// sink S instead gives the unique pair A-S.
		assertFalse(edit(t, 1, 0, "W"));
		assertTrue(edit(t, 1, 1, "S"));
		assertEquals(new Identificator("A", "S"), f.model.getUserGroupIDs().get(1));
	}

	@Test
	public void addsDeletesMarkedAlsoHalfEmptyAndDeletesAll() {
		f.addGroups("W-A", "A-W");
		f.uGrpCtrl.addEmptyLine();
		// Only the source of the new row is set, so row 2 is a half-empty S with no sink; it is
		// deleted first, then row 0 (W-A), which leaves A-W.
		assertTrue(edit(t, 2, 0, "S"));
		t.setRowSelectionInterval(2, 2);
		f.uGrpCtrl.delLineSet(tm(f.uGrpView).getMarkedLineCodes());
		t.setRowSelectionInterval(0, 0);
		f.uGrpCtrl.delLineSet(tm(f.uGrpView).getMarkedLineCodes());
		assertEquals(Arrays.asList(new Identificator("A", "W")), f.model.getUserGroupIDs());
		f.uGrpCtrl.delAllLines();
		assertEquals(0, t.getRowCount());
	}

	@Test
	public void storesAndLoadsGroupsAlsoWhenSkimsExist() throws Exception {
		f.addGroups("W-A", "A-W");
		f.uGrpCtrl.addEmptyLine();
		File file = tmp.newFile("groups.att");
		f.uGrpCtrl.storeFile(file.getAbsolutePath(), tm(f.uGrpView));
		// The empty line is not written, so after the header only the two complete pairs remain.
		assertEquals(Arrays.asList("#Nutzergruppe;", "W-A;", "A-W;"), read(file));

		EvleroFixture g = new EvleroFixture();
		g.skimCtrl.addEmptyLine();
		g.uGrpCtrl.loadFile(file.getAbsolutePath());
		// Loading the same file a second time must not duplicate the groups.
		g.uGrpCtrl.loadFile(file.getAbsolutePath());
		assertEquals(Arrays.asList(new Identificator("W", "A"), new Identificator("A", "W")), g.model.getUserGroupIDs());
		// the skim added before has a flag and a function for the loaded groups
		assertEquals(false, table(g.skimView).getValueAt(0, 3));
		assertEquals("A_{i,j}", g.model.getEvalFuncPerUserGroup(new Identificator("A", "W"),
				g.model.getSkimMatrixIDs().get(0)).getLatexTerm());
	}

	@Test
	public void appliesTheWasProfile() {
		f.addGroups("X-Y");
		f.skimCtrl.addEmptyLine();
		f.uGrpCtrl.delAllLines();
		f.uGrpCtrl.addProfile(new WASUserGroupProfile());
		assertEquals(Arrays.asList(new Identificator("W", "A"), new Identificator("A", "W"), new Identificator("W", "S"),
				new Identificator("S", "W"), new Identificator("S", "S")), f.model.getUserGroupIDs());
		assertEquals(5, tm(f.skimView).getUserGrpSubList().size());
		// After the profile the skim tab lists all five groups, and S-S starts inactive for the
		// skim that was added before.
		assertEquals(false, f.model.getSkimMatrixActive(f.model.getSkimMatrixIDs().get(0), new Identificator("S", "S")));
	}

	@Test
	public void skimAndEvalTabsKeepTheirGroupWhenAnEmptyRowBeforeItIsDeleted() throws Exception {
		f.addGroups("W-A");
		f.uGrpCtrl.addEmptyLine();
		f.uGrpCtrl.loadFile(write(tmp.newFile("groups.att"), "#Nutzergruppe;", "A-W;", "S-S;").getAbsolutePath());
		write(new File(tmp.newFolder("skims"), "car.tt0"), "1;1;1");
		f.skimCtrl.readSkimFromPath(new File(tmp.getRoot(), "skims").getAbsolutePath(), tm(f.skimView));
		slider(f.skimView).setValue(1);
		slider(f.evalView).setValue(1);
		assertTrue(edit(table(f.skimView), 0, 3, true));
		// Row 1 is the empty line added above; deleting it must not shift the group the sliders
		// picked (index 1, which the checks below expect to be A-W).
		t.setRowSelectionInterval(1, 1);
		f.uGrpCtrl.delLineSet(tm(f.uGrpView).getMarkedLineCodes());
		// the sliders still show A-W, and so do the tables
		assertEquals(true, table(f.skimView).getValueAt(0, 3));
		assertEquals(1, table(f.evalView).getRowCount());
	}
}
