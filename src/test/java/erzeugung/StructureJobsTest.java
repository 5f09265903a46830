/*
 * Drives zone, user group and SSG editing the way the GUI does: controller calls combined with
 * JTable setValueAt, cell editors, the row sorter and row selection. It then reads the results
 * back from the MemoryModel. Load tests feed semicolon-separated files with a "#" header. Store
 * tests compare the written text, whose lines end in ";" and CRLF. Each test gets a fresh fixture
 * and temporary folder, so model state never leaks between tests.
 */
package erzeugung;

import static erzeugung.ErzeugungFixture.read;
import static erzeugung.ErzeugungFixture.table;
import static erzeugung.ErzeugungFixture.tm;
import static erzeugung.ErzeugungFixture.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import erzeugung.controller.WASUserGroupProfile;
import erzeugung.model.Identificator;
import erzeugung.model.SettlementStrucFactor.Usage;
import erzeugung.model.UserGroup.QZGType;
import erzeugung.model.UserGroup.RSB;
import erzeugung.view.SsgTableModel;
import erzeugung.view.UserGroupTableModel;
import erzeugung.view.ZoneTableModel;

import java.util.Arrays;

import javax.swing.JTable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Zones, user groups and SSGs through the controllers and table models.
 */
public class StructureJobsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private ErzeugungFixture f = new ErzeugungFixture();

	/**
	 * User group ids have two parts, such as W and A; zone and SSG ids have one.
	 */
	private static Identificator id(String... p) {
		return new Identificator(p);
	}

	@Test
	public void editZonesWithUniqueIdsAndNewGroups() {
		f.zoneCtrl.addEmptyLine();
		JTable t = table(f.zoneView);
		t.setValueAt("Z1", 0, 0);
		t.setValueAt("Nord", 0, 1);
		// Column 2 takes a group id. An unknown group is created, so G1 joins the default group 0.
		t.setValueAt("G1", 0, 2);
		// Only one unnamed row can exist at a time.
		f.zoneCtrl.addEmptyLine();
		f.zoneCtrl.addEmptyLine();
		// The third addEmptyLine added nothing, so the ids are Z1 and a single null id.
		assertEquals(Arrays.asList(id("Z1"), id((String) null)), f.model.getZoneIDs());
		assertEquals("Nord", f.model.getNameForZone("Z1"));
		assertEquals(id("G1"), f.model.getZoneGroupForZone("Z1"));
		assertEquals(Arrays.asList(id("0"), id("G1")), f.model.getZoneGroupIDs());
		// The id editor refuses an id that another zone has and accepts a new one.
		assertTrue(t.editCellAt(1, 0));
		((javax.swing.JTextField) t.getEditorComponent()).setText("Z1");
		// A refused id returns false and keeps the editor open, so the next text is tried in the
		// same editor on the still unnamed row.
		assertFalse(t.getCellEditor().stopCellEditing());
		((javax.swing.JTextField) t.getEditorComponent()).setText("Z2");
		assertTrue(t.getCellEditor().stopCellEditing());
		assertEquals(Arrays.asList(id("Z1"), id("Z2")), f.model.getZoneIDs());
	}

	@Test
	public void sortingCyclesAscendingDescendingOriginal() {
		for (String z : new String[] {"B", "C", "A"}) {
			f.zoneCtrl.addEmptyLine();
			// A new row is always last in model order, at index size() - 1.
			table(f.zoneView).setValueAt(z, f.model.getZoneIDs().size() - 1, 0);
		}
		JTable t = table(f.zoneView);
		// After ascending and descending order, the third toggle restores insertion order B, C, A.
		String[] expected = {"ABC", "CBA", "BCA"};
		for (String e : expected) {
			t.getRowSorter().toggleSortOrder(0);
			StringBuilder sb = new StringBuilder();
			for (int r = 0; r < 3; r++) sb.append(t.getValueAt(r, 0));
			assertEquals(e, sb.toString());
		}
	}

	@Test
	public void loadStoreZoneTableWithoutEmptyGroup() throws Exception {
		// Z2's row ends after its name, so Z2 gets the default group 0.
		String in = write(tmp.getRoot(), "zones.txt", "#Zone;Zonenname;Zonengruppe;\nZ1;Nord;G1;\nZ2;Sued;\n");
		f.zoneCtrl.loadFile(in);
		assertEquals(Arrays.asList(id("Z1"), id("Z2")), f.model.getZoneIDs());
		assertEquals("Sued", f.model.getNameForZone("Z2"));
		assertEquals(id("0"), f.model.getZoneGroupForZone("Z2"));
		// A zone without a group adds no empty group.
		assertEquals(Arrays.asList(id("0"), id("G1")), f.model.getZoneGroupIDs());
		String out = tmp.getRoot() + "/zonesOut.txt";
		f.zoneCtrl.storeFile(out, tm(f.zoneView));
		// The stored file writes Z2's group 0 explicitly.
		assertEquals("#Zone;Zonenname;Zonengruppe;\r\nZ1;Nord;G1;\r\nZ2;Sued;0;\r\n", read(out));
	}

	@Test
	public void addDeleteMarkedAndAllZonesInSortedTable() {
		for (String z : new String[] {"B", "A", "C"}) {
			f.zoneCtrl.addEmptyLine();
			table(f.zoneView).setValueAt(z, f.model.getZoneIDs().size() - 1, 0);
		}
		// Reference taken before the deletions, for the assertSame below.
		Object values = f.model.getSsgValues();
		JTable t = table(f.zoneView);
		// After the ascending sort, view row 0 is A. The marked codes must map back to the model
		// so that A, not B (the first model row), is deleted.
		t.getRowSorter().toggleSortOrder(0);
		t.setRowSelectionInterval(0, 0);
		f.zoneCtrl.delLineSet(((ZoneTableModel) tm(f.zoneView)).getMarkedLineCodes());
		assertEquals(Arrays.asList(id("B"), id("C")), f.model.getZoneIDs());
		f.zoneCtrl.delAllLines();
		assertEquals(0, f.model.getZoneIDs().size());
		// The views keep observing the same value objects.
		assertSame(values, f.model.getSsgValues());
	}

	@Test
	public void editUserGroupsAndTheirEnumsThroughTheComboEditors() {
		f.uGrpCtrl.addEmptyLine();
		JTable t = table(f.uGrpView);
		// Columns 0 and 1 hold the two parts of the id. Column 2 holds the source RSB and column 4
		// the QZG type.
		t.setValueAt("W", 0, 0);
		t.setValueAt("A", 0, 1);
		f.uGrpCtrl.addEmptyLine();
		t.setValueAt("A", 1, 0);
		t.setValueAt("W", 1, 1);
		t.setValueAt(RSB.ELAS, 0, 2);
		t.setValueAt(QZGType.TYPE_3, 0, 4);
		assertEquals(Arrays.asList(id("W", "A"), id("A", "W")), f.model.getUserGroupIDs());
		assertEquals(RSB.ELAS, f.model.getUGrpSourceRsb("W", "A"));
		assertEquals(QZGType.TYPE_3, f.model.getUGrpQZGType("W", "A"));
		// Opening the combo editor on another row and closing it keeps that row's value.
		for (int c = 2; c <= 4; c++) {
			assertTrue(t.editCellAt(0, c));
			t.getCellEditor().stopCellEditing();
			assertTrue(t.editCellAt(1, c));
			t.getCellEditor().stopCellEditing();
		}
		// Row A-W was never edited and shows the defaults UNELAS and TYPE_1. Opening and closing
		// each editor wrote back that row's own value, not the previous row's.
		assertEquals(RSB.UNELAS, f.model.getUGrpSourceRsb("A", "W"));
		assertEquals(QZGType.TYPE_1, f.model.getUGrpQZGType("A", "W"));
		assertEquals(RSB.ELAS, f.model.getUGrpSourceRsb("W", "A"));
	}

	@Test
	public void loadStoreUserGroupTable() throws Exception {
		String in = write(tmp.getRoot(), "ug.txt",
				"#Nutzergruppe;RSB Quelle;RSB Ziel;QZG-Typ;\nW-A;elas;unelas;type2;\nA-W;unelas;elas;type3;\n");
		f.uGrpCtrl.loadFile(in);
		assertEquals(Arrays.asList(id("W", "A"), id("A", "W")), f.model.getUserGroupIDs());
		assertEquals(RSB.ELAS, f.model.getUGrpSourceRsb("W", "A"));
		assertEquals(RSB.ELAS, f.model.getUGrpSinkRsb("A", "W"));
		assertEquals(QZGType.TYPE_2, f.model.getUGrpQZGType("W", "A"));
		String out = tmp.getRoot() + "/ugOut.txt";
		f.uGrpCtrl.storeFile(out, tm(f.uGrpView));
		assertEquals("#Nutzergruppe;RSB Quelle;RSB Ziel;QZG-Typ;\r\nW-A;elas;unelas;type2;\r\nA-W;unelas;elas;type3;\r\n",
				read(out));
	}

	@Test
	public void rowsEndingEarlyInUserGroupAndSsgFilesKeepTheDefaults() throws Exception {
		f.uGrpCtrl.loadFile(write(tmp.getRoot(), "ug.txt",
				"#Nutzergruppe;RSB Quelle;RSB Ziel;QZG-Typ;\nW-A;elas;\nA-W;unelas;elas;type3;\n"));
		assertEquals(Arrays.asList(id("W", "A"), id("A", "W")), f.model.getUserGroupIDs());
		assertEquals(RSB.ELAS, f.model.getUGrpSourceRsb("W", "A"));
		// W-A's row stops after the source RSB, so its sink RSB keeps the default UNELAS.
		assertEquals(RSB.UNELAS, f.model.getUGrpSinkRsb("W", "A"));
		assertEquals(QZGType.TYPE_3, f.model.getUGrpQZGType("A", "W"));
		f.ssgCtrl.loadFile(write(tmp.getRoot(), "ssg.txt", "#SSG;W-A;A-W;\nEW;Z;\nAP;Q;Z;\n"));
		// EW's row gives only a W-A code, so its A-W usage keeps the default QZ, while AP reads Z.
		assertEquals(Usage.QZ, f.model.getSsgUsageByUGrp("EW", "A", "W"));
		assertEquals(Usage.Z, f.model.getSsgUsageByUGrp("AP", "A", "W"));
	}

	@Test
	public void addDeleteMarkedDeleteAllUserGroupsAndApplyProfile() {
		f.uGrpCtrl.addEmptyLine();
		table(f.uGrpView).setValueAt("W", 0, 0);
		f.uGrpCtrl.addEmptyLine();
		// Row 1 is the still unnamed second group. Deleting it leaves W with a null second part.
		table(f.uGrpView).setRowSelectionInterval(1, 1);
		f.uGrpCtrl.delLineSet(((UserGroupTableModel) tm(f.uGrpView)).getMarkedLineCodes());
		assertEquals(Arrays.asList(id("W", null)), f.model.getUserGroupIDs());
		Object rates = f.model.getProdRates();
		f.uGrpCtrl.delAllLines();
		// After delAllLines the profile fills in five fixed groups. The rate cube stays the same
		// object throughout.
		f.uGrpCtrl.addProfile(new WASUserGroupProfile());
		assertEquals(Arrays.asList(id("W", "A"), id("A", "W"), id("W", "S"), id("S", "W"), id("S", "S")),
				f.model.getUserGroupIDs());
		assertSame(rates, f.model.getProdRates());
		// Row 1, A-W, gets TYPE_2 from the profile.
		assertEquals(QZGType.TYPE_2, table(f.uGrpView).getValueAt(1, 4));
	}

	@Test
	public void editSsgsAndUsagePerUserGroupThenDelete() {
		f.uGrpCtrl.addProfile(new WASUserGroupProfile());
		f.ssgCtrl.addEmptyLine();
		JTable t = table(f.ssgView);
		// One column for the SSG id plus one usage column for each of the five profile groups.
		assertEquals(6, t.getColumnCount());
		t.setValueAt("EW", 0, 0);
		f.ssgCtrl.addEmptyLine();
		t.setValueAt("AP", 1, 0);
		// Column 2 is the second profile group, A-W. W-A in column 1 keeps the default QZ.
		t.setValueAt(Usage.Z, 1, 2);
		assertEquals(Usage.Z, f.model.getSsgUsageByUGrp("AP", "A", "W"));
		assertEquals(Usage.QZ, f.model.getSsgUsageByUGrp("AP", "W", "A"));
		t.setRowSelectionInterval(0, 0);
		f.ssgCtrl.delLineSet(((SsgTableModel) tm(f.ssgView)).getMarkedLineCodes());
		assertEquals(Arrays.asList(id("AP")), f.model.getSsgIDs());
		f.ssgCtrl.delAllLines();
		assertEquals(0, f.model.getSsgIDs().size());
	}

	@Test
	public void ssgTableRoundTripKeepsUsages() throws Exception {
		// The header lists the user groups, and loading creates them in the model in file order.
		String in = write(tmp.getRoot(), "ssg.txt", "#SSG;W-A;A-W;\nEW;Q;Z;\nAP;QZ;Q;\n");
		f.ssgCtrl.loadFile(in);
		assertEquals(Arrays.asList(id("W", "A"), id("A", "W")), f.model.getUserGroupIDs());
		assertEquals(Usage.Z, f.model.getSsgUsageByUGrp("EW", "A", "W"));
		String out = tmp.getRoot() + "/ssgOut.txt";
		f.ssgCtrl.storeFile(out, tm(f.ssgView));
		// The stored codes load again.
		ErzeugungFixture g = new ErzeugungFixture();
		g.ssgCtrl.loadFile(out);
		for (String s : new String[] {"EW", "AP"})
			for (Identificator u : f.model.getUserGroupIDs())
				assertEquals(f.model.getSsgUsageByUGrp(s, u.getPart(0), u.getPart(1)),
						g.model.getSsgUsageByUGrp(s, u.getPart(0), u.getPart(1)));
	}
}
