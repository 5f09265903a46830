/*
 * Builds a model of two zones and two SSGs with three user groups, one for each QZG type, then
 * runs the computation controller into a temporary folder and compares each result file with
 * values worked out from the inputs set here. The controller computes in the background, so the
 * test polls the progress bar of the computation view until it leaves indeterminate mode. Each
 * input block below feeds one of the three expected files at the end.
 */
package erzeugung.computation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import erzeugung.ErzeugungFixture;
import erzeugung.model.ICube;
import erzeugung.model.MemoryModel;
import erzeugung.model.SettlementStrucFactor.Usage;
import erzeugung.model.UserGroup.QZGType;
import erzeugung.model.UserGroup.RSB;

import java.io.File;

import javax.swing.JProgressBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Compute from the computation controller and check each result file against numbers
 * worked out by hand, one user group per QZG type.
 */
public class ComputationJobTest {
	/**
	 * Fresh folder per test that receives the result files, one per user group named
	 * source-sink.txt.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The cube is addressed zone, SSG, user group; the bound 2 matches the two zones this test
	 * adds, so both zones get the same value.
	 */
	private static <T> void fill(ICube<T> cube, int ssg, int grp, T v) {
		for (int z = 0; z < 2; z++) cube.setValue(z, ssg, grp, v);
	}

	/**
	 * Splits the file on CRLF, checks the header, then expects one line per zone named Z1, Z2 in
	 * order, each with exactly one cell per expected number, compared within 1e-9.
	 */
	private static void assertRows(File file, String header, double[][] rows) throws Exception {
		String[] lines = ErzeugungFixture.read(file.getPath()).split("\r\n");
		assertEquals(header, lines[0]);
		// The line count check fails on extra or missing zone lines, which the row loop alone
		// would not notice.
		assertEquals(rows.length + 1, lines.length);
		for (int r = 0; r < rows.length; r++) {
			String[] cells = lines[r + 1].split(";");
			assertEquals("Z" + (r + 1), cells[0]);
			assertEquals(rows[r].length + 1, cells.length);
			for (int c = 0; c < rows[r].length; c++)
				assertEquals(rows[r][c], Double.parseDouble(cells[c + 1]), 1e-9);
		}
	}

	@Test
	public void computesOneFilePerUserGroupForEachQzgType() throws Exception {
		ErzeugungFixture f = new ErzeugungFixture();
		MemoryModel m = f.model;
		m.addZone("Z1");
		m.addZone("Z2");
		m.addSsg("EW");
		m.addSsg("AP");
		m.addUserGroup("W", "A");
		m.addUserGroup("A", "W");
		m.addUserGroup("S", "S");
		m.setUGrpSinkRsb("W", "A", RSB.ELAS);
		m.setUGrpSourceRsb("A", "W", RSB.ELAS);
		m.setUGrpQZGType("A", "W", QZGType.TYPE_2);
		m.setUGrpQZGType("S", "S", QZGType.TYPE_3);
		m.setSsgUsageByUGrp("EW", "A", "W", Usage.Z);
		m.setSsgUsageByUGrp("AP", "A", "W", Usage.Q);
		m.doNotify();
		// Zone Z1 has EW = 10 and AP = 20, zone Z2 has EW = 30 and AP = 40; these SSG values enter
		// every expected row below.
		double[][] v = {{10, 20}, {30, 40}};
		for (int z = 0; z < 2; z++)
			for (int s = 0; s < 2; s++) m.getSsgValues().setValue(z, s, v[z][s]);
		// W-A, TYPE_1: P = 1, 0.5; A = 0.2, 1; attraction elasticity [0.5, 2].
		fill(m.getProdRates(), 0, 0, 1.0);
		fill(m.getProdRates(), 1, 0, 0.5);
		fill(m.getAttRates(), 0, 0, 0.2);
		fill(m.getAttRates(), 1, 0, 1.0);
		fill(m.getAttElasticities(), 0, 0, new Double[] {0.5, 2.0});
		fill(m.getAttElasticities(), 1, 0, new Double[] {0.5, 2.0});
		// A-W, TYPE_2: P = 2, 1; A = 0.5, 3; production elasticity [0.8, 1.2].
		fill(m.getProdRates(), 0, 1, 2.0);
		fill(m.getProdRates(), 1, 1, 1.0);
		fill(m.getAttRates(), 0, 1, 0.5);
		fill(m.getAttRates(), 1, 1, 3.0);
		fill(m.getProdElasticities(), 1, 1, new Double[] {0.8, 1.2});
		// S-S, TYPE_3: P = 1, 1; A = 1, 2; production elasticity 2, attraction elasticity 0.5.
		fill(m.getProdRates(), 0, 2, 1.0);
		fill(m.getProdRates(), 1, 2, 1.0);
		fill(m.getAttRates(), 0, 2, 1.0);
		fill(m.getAttRates(), 1, 2, 2.0);
		for (int s = 0; s < 2; s++) {
			fill(m.getProdElasticities(), s, 2, new Double[] {2.0, 2.0});
			fill(m.getAttElasticities(), s, 2, new Double[] {0.5, 0.5});
		}

		// The result path must be set before compute, since the files are looked up in the
		// temporary root afterwards.
		f.compCtrl.setResultPath(tmp.getRoot().getPath());
		JProgressBar bar = ErzeugungFixture.find(f.compView, JProgressBar.class);
		f.compCtrl.compute();
		// compute returns while the work still runs, so the bar is indeterminate right after the
		// call.
		assertTrue(bar.isIndeterminate());
		// Waits at most 300 × 100 ms = 30 s; if time runs out the following assertion fails
		// instead of the test hanging.
		for (int i = 0; i < 300 && bar.isIndeterminate(); i++) Thread.sleep(100);
		assertFalse(bar.isIndeterminate());

		// W-A: production 20, 50 (sum 70); attraction 22, 46 (sum 68); f = 70/68.
		double f1 = 70.0 / 68.0;
		// Zone Z1 traced: production 10 × 1 + 20 × 0.5 = 20, attraction 10 × 0.2 + 20 × 1 = 22, so
		// Z_min = 22 × 70/68 × 0.5.
		assertRows(new File(tmp.getRoot(), "W-A.txt"), "#Zone;Q;Z_min;Z_max;",
				new double[][] {{20, 22 * f1 * 0.5, 22 * f1 * 2}, {50, 46 * f1 * 0.5, 46 * f1 * 2}});
		// A-W: f = (20 + 40) / (5 + 15) = 3; Q = V(AP) * 3 * 3 * [0.8, 1.2]; Z = V(EW) * 2.
		assertRows(new File(tmp.getRoot(), "A-W.txt"), "#Zone;Q_min;Q_max;Z;",
				new double[][] {{144, 216, 20}, {288, 432, 60}});
		// S-S: f = 100 / 160; Q = (10 + 40) * f * 2 = 62.5; Z = 50 * f * 0.5.
		assertRows(new File(tmp.getRoot(), "S-S.txt"), "#Zone;Q;Z;",
				new double[][] {{62.5, 15.625}, {137.5, 34.375}});
	}
}
