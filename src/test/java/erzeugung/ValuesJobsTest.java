/*
 * Exercises SSG values, production and attraction rates, and elasticities through table edits,
 * sliders, group-wise checkboxes and the controllers' load and store methods, and checks the
 * MemoryModel and the written files. Model values are addressed by zone index and SSG index and,
 * in cubes, by a user group root index as the third coordinate. structure() fixes the data before
 * each test. Group-wise files key rows by zone group. Stored group-wise files have a row per
 * group, default group 0 included, with blank cells where the group's zones differ or hold no
 * value.
 */
package erzeugung;

import static erzeugung.ErzeugungFixture.find;
import static erzeugung.ErzeugungFixture.read;
import static erzeugung.ErzeugungFixture.table;
import static erzeugung.ErzeugungFixture.tm;
import static erzeugung.ErzeugungFixture.write;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import erzeugung.controller.ARPerUserGroupController;
import erzeugung.controller.PRPerUserGroupController;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.TableModelEvent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * SSG values, rates and elasticities through the views' table models and the
 * controllers. User groups: an unnamed one (root 0), W-A (root 1, sink elastic), A-W (root 2,
 * source elastic). W-A produces from EW, AP and attracts with EW; A-W produces from AP and
 * attracts with EW, AP. Zones Z1, Z2 in group G1 and Z3 in G2.
 */
public class ValuesJobsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Built anew for each test, and structure() fills it before the test runs.
	 */
	private ErzeugungFixture f = new ErzeugungFixture();

	@Before
	public void structure() throws Exception {
		f.uGrpCtrl.addEmptyLine();
		f.zoneCtrl.loadFile(file("#Zone;Zonenname;Zonengruppe;\nZ1;a;G1;\nZ2;b;G1;\nZ3;c;G2;\n"));
		f.uGrpCtrl.loadFile(file("#Nutzergruppe;RSB Quelle;RSB Ziel;QZG-Typ;\nW-A;unelas;elas;type1;\nA-W;elas;unelas;type2;\n"));
		f.ssgCtrl.loadFile(file("#SSG;W-A;A-W;\nEW;QZ;Z;\nAP;Q;QZ;\n"));
	}

	/**
	 * Counter that makes every input file name unique within a test.
	 */
	private int n;

	private String file(String text) throws Exception {
		return write(tmp.getRoot(), "in" + (n++) + ".txt", text);
	}

	private String out(String name) {
		return tmp.getRoot() + "/" + name;
	}

	/**
	 * Value at a zone index and an SSG index; the SSG file gives EW index 0 and AP index 1.
	 */
	private double v(int zone, int ssg) {
		return f.model.getSsgValues().getValue(zone, ssg);
	}

	/**
	 * Moves the view's first slider, which picks the user group shown. Value 1 selects A-W, whose
	 * production tables show only AP.
	 */
	private static void slider(Object view, int value) {
		find((java.awt.Component) view, JSlider.class).setValue(value);
	}

	@Test
	public void editSsgValuesPerZoneAndPerGroup() {
		JTable t = table(f.ssgValView);
		// setValueAt takes German text and stores a double.
		t.setValueAt("1,5", 0, 0);
		assertEquals(1.5, v(0, 0), 0);
		// The editor refuses text that is no number and hands on German decimals.
		assertTrue(t.editCellAt(1, 1));
		((JTextField) t.getEditorComponent()).setText("x");
		assertFalse(t.getCellEditor().stopCellEditing());
		((JTextField) t.getEditorComponent()).setText("2,5");
		assertTrue(t.getCellEditor().stopCellEditing());
		assertEquals(2.5, v(1, 1), 0);
		// The renderer shows the stored value in German format again.
		assertEquals("2,5", ((JLabel) t.prepareRenderer(t.getCellRenderer(1, 1), 1, 1)).getText());
		// The checkbox switches to group-wise rows 0, G1 and G2, hence three rows.
		find(f.ssgValView, JCheckBox.class).doClick();
		assertEquals(3, t.getRowCount());
		// Row 1 is G1, so the value goes to every zone of the group, Z1 and Z2.
		t.setValueAt("4", 1, 0);
		assertEquals(4.0, v(0, 0), 0);
		assertEquals(4.0, v(1, 0), 0);
		assertEquals(4.0, (Double) t.getValueAt(1, 0), 0);
		// Z1's AP was never set while Z2 holds 2.5, so the group cell shows null.
		assertNull(t.getValueAt(1, 1));
	}

	@Test
	public void loadStoreSsgValuesPerZoneAndPerGroup() throws Exception {
		// Z1's row stops after AP, so only v(0, 1) is set from it. AP comes first in this file's
		// columns.
		f.ssgValCtrl.loadFile(file("#Zone;AP;EW;\nZ3;1.0;2.0;\nZ1;3.0;\n"));
		assertEquals(2.0, v(2, 0), 0);
		assertEquals(3.0, v(0, 1), 0);
		// Rows and columns are matched by id, whatever their order in the file.
		f.ssgValCtrl.loadGroupwiseFile(file("#Zonengruppe;AP;EW;\nG2;7.0;\nG1;5.0;6.0;\n"));
		// G2 gives only an AP value, so Z3 keeps EW 2.0 from the zone file, while G1 sets both
		// columns on Z1 and Z2.
		assertEquals(7.0, v(2, 1), 0);
		assertEquals(2.0, v(2, 0), 0);
		assertEquals(6.0, v(1, 0), 0);
		assertEquals(5.0, v(0, 1), 0);
		f.ssgValCtrl.storeFile(out("z.txt"), tm(f.ssgValView));
		// Stored files use model order, EW before AP, whatever order the file that was loaded
		// used.
		assertEquals("#Zone;EW;AP;\r\nZ1;6.0;5.0;\r\nZ2;6.0;5.0;\r\nZ3;2.0;7.0;\r\n", read(out("z.txt")));
		// Z2's AP becomes 9.0, so Z1 and Z2 now differ on AP and G1's AP cell is written empty.
		// Group 0 has no zones and stays empty.
		f.model.getSsgValues().setValue(1, 1, 9.0);
		f.ssgValCtrl.storeGroupwiseFile(out("g.txt"), tm(f.ssgValView));
		assertEquals("#Zonengruppe;EW;AP;\r\n0;;;\r\nG1;6.0;;\r\nG2;2.0;7.0;\r\n", read(out("g.txt")));
	}

	@Test
	public void editLoadStoreProductionRatesOfTheSliderGroup() throws Exception {
		JTable t = table(f.prView);
		// Slider 0 shows W-A, which produces from EW and AP: two columns.
		assertEquals(2, t.getColumnCount());
		// Row 0 is Z1 and column 1 is AP, so the value lands at zone 0, SSG 1, root 1.
		t.setValueAt("2", 0, 1);
		assertEquals(2.0, f.model.getProdRates().getValue(0, 1, 1), 0);
		slider(f.prView, 1);
		assertEquals(1, t.getColumnCount());
		assertEquals("AP", t.getColumnName(0));
		find(f.prView, JCheckBox.class).doClick();
		// Group-wise row 1 is G1, so the value goes to A-W at root 2 for G1's zones.
		t.setValueAt("1,5", 1, 0);
		assertEquals(1.5, f.model.getProdRates().getValue(1, 1, 2), 0);
		// Groups are matched by id, and a trailing empty cell is skipped.
		f.prCtrl.loadGroupwiseFile(file("#Zonengruppe;AP;\nG2;3.0;\n0;\n"), 1, tm(f.prView));
		assertEquals(3.0, f.model.getProdRates().getValue(2, 1, 2), 0);
		// Z1 keeps 1.5 because G1 is absent from the file and the row for 0 has no value.
		assertEquals(1.5, f.model.getProdRates().getValue(0, 1, 2), 0);
		// The int argument is the slider position of the group being loaded.
		f.prCtrl.loadFile(file("#Zone;AP;\nZ2;4.0;\n"), 1, tm(f.prView));
		// The columns stored are those of the group on the slider.
		f.prCtrl.storeFile(out("z.txt"), 1, tm(f.prView));
		// Z2 took 4.0 from the zone file and Z3 got 3.0 through G2.
		assertEquals("#Zone;AP;\r\nZ1;1.5;\r\nZ2;4.0;\r\nZ3;3.0;\r\n", read(out("z.txt")));
		f.prCtrl.storeGroupwiseFile(out("g.txt"), 1, tm(f.prView));
		// G1 is blank because Z1 holds 1.5 and Z2 holds 4.0.
		assertEquals("#Zonengruppe;AP;\r\n0;;\r\nG1;;\r\nG2;3.0;\r\n", read(out("g.txt")));
	}

	@Test
	public void editLoadStoreAttractionRates() throws Exception {
		JTable t = table(f.arView);
		// W-A attracts only with EW, so at slider 0 there is one column.
		assertEquals(1, t.getColumnCount());
		t.setValueAt("0,5", 2, 0);
		assertEquals(0.5, f.model.getAttRates().getValue(2, 0, 1), 0);
		slider(f.arView, 1);
		// File columns are matched by id; A-W attracts with both EW and AP.
		f.arCtrl.loadFile(file("#Zone;AP;EW;\nZ1;2.0;3.0;\n"), 1, tm(f.arView));
		assertEquals(2.0, f.model.getAttRates().getValue(0, 1, 2), 0);
		f.arCtrl.storeFile(out("z.txt"), 1, tm(f.arView));
		// Zones that were never set are written as 0.0 in the zone file.
		assertEquals("#Zone;EW;AP;\r\nZ1;3.0;2.0;\r\nZ2;0.0;0.0;\r\nZ3;0.0;0.0;\r\n", read(out("z.txt")));
	}

	@Test
	public void editLoadStoreProductionElasticitiesAndRefreshTheTable() throws Exception {
		JTable t = table(f.prElasView);
		// At slider 0 W-A has an inelastic source side, so no columns; A-W's source side is
		// elastic.
		assertEquals(0, t.getColumnCount());
		slider(f.prElasView, 1);
		assertEquals(1, t.getColumnCount());
		// Two numbers separated by a space make an elasticity pair.
		t.setValueAt("0,5 1,5", 0, 0);
		assertArrayEquals(new Double[] {0.5, 1.5}, f.model.getProdElasticities().getValue(0, 1, 2));
		// A load refreshes the table.
		List<TableModelEvent> events = new ArrayList<TableModelEvent>();
		t.getModel().addTableModelListener(events::add);
		f.prElasCtrl.loadFile(file("#Zone;AP;\nZ2;[0.8,1.2];\n"), 1, tm(f.prElasView));
		assertFalse(events.isEmpty());
		assertArrayEquals(new Double[] {0.8, 1.2}, (Double[]) t.getValueAt(1, 0));
		f.prElasCtrl.storeFile(out("z.txt"), 1, tm(f.prElasView));
		// Pairs are written in brackets with a comma. Z3 was never set and shows the default
		// [1.0,1.0].
		assertEquals("#Zone;AP;\r\nZ1;[0.5,1.5];\r\nZ2;[0.8,1.2];\r\nZ3;[1.0,1.0];\r\n", read(out("z.txt")));
	}

	@Test
	public void editLoadStoreAttractionElasticities() throws Exception {
		JTable t = table(f.arElasView);
		// W-A's sink side is elastic and attracts with EW, so slider 0 shows one column.
		assertEquals(1, t.getColumnCount());
		// Row 2 is Z3: the pair is stored at zone 2, SSG 0 (EW), root 1.
		t.setValueAt("0,5 2", 2, 0);
		assertArrayEquals(new Double[] {0.5, 2.0}, f.model.getAttElasticities().getValue(2, 0, 1));
		List<TableModelEvent> events = new ArrayList<TableModelEvent>();
		t.getModel().addTableModelListener(events::add);
		f.arElasCtrl.loadGroupwiseFile(file("#Zonengruppe;EW;\nG1;[0.7,0.9];\n"), 0, tm(f.arElasView));
		assertFalse(events.isEmpty());
		// G1 holds zones 0 and 1; zone 1 is checked here.
		assertArrayEquals(new Double[] {0.7, 0.9}, f.model.getAttElasticities().getValue(1, 0, 1));
		f.arElasCtrl.storeGroupwiseFile(out("g.txt"), 0, tm(f.arElasView));
		// G2 holds only Z3, so its edited pair is written for G2. Group 0 has no zones and stays
		// empty.
		assertEquals("#Zonengruppe;EW;\r\n0;;\r\nG1;[0.7,0.9];\r\nG2;[0.5,2.0];\r\n", read(out("g.txt")));
	}

	@Test
	public void onlyUnnamedUserGroupsGiveRateTablesWithoutColumns() {
		// A separate fixture without the structure() data, so the only user group is unnamed.
		ErzeugungFixture g = new ErzeugungFixture();
		g.zoneCtrl.addEmptyLine();
		table(g.zoneView).setValueAt("Z1", 0, 0);
		g.ssgCtrl.addEmptyLine();
		table(g.ssgView).setValueAt("EW", 0, 0);
		// Every view is told of the unnamed group; none may throw.
		g.uGrpCtrl.addEmptyLine();
		assertEquals(0, table(g.prView).getColumnCount());
		assertEquals(0, table(g.arView).getColumnCount());
		// With no named user group, the production table model is not consistent.
		assertFalse(tm(g.prView).isConsistent());
	}

	@Test
	public void ratesPerUserGroupGoToTheNamedGroupAndSsg() throws Exception {
		String in = file("#Nutzergruppe;AP;EW;\nA-W;2.0;3.0;\n");
		// Controllers for rates per user group are built on the fixture's model, outside the
		// fixture's observer wiring.
		new PRPerUserGroupController(f.model, f.fiom).readGRForUserGroupsFromFile(in);
		new ARPerUserGroupController(f.model, f.fiom).readGRForUserGroupsFromFile(in);
		// The per-group tables are indexed by user group root and SSG: A-W is root 2 and AP is
		// index 1.
		assertEquals(2.0, f.model.getProdRatesPerUserGroup().getValue(2, 1), 0);
		assertEquals(3.0, f.model.getAttRatesPerUserGroup().getValue(2, 0), 0);
		// Reading also spreads the rates into the zone cubes at root 2. Zone 2 is checked for
		// production and zone 1 for attraction.
		assertEquals(2.0, f.model.getProdRates().getValue(2, 1, 2), 0);
		assertEquals(3.0, f.model.getAttRates().getValue(1, 0, 2), 0);
	}
}
