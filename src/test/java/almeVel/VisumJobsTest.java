/*
 * Runs the four Visum jobs through the controllers that use them. Each test writes a version file
 * into a temporary folder and reads the results back from the tables of the fixture views.
 */
package almeVel;

import static org.junit.Assert.assertEquals;

import bewertung.controller.Controller;

import erzeugung.ErzeugungFixture;
import evlero.EvleroFixture;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The four Visum jobs, each through the controller its program joins, with the JACOB stand-in of
 * stubs/ and a version file made here.
 */
public class VisumJobsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Writes the given lines to net.ver in the temporary folder and returns its absolute path.
	 */
	private String version(String... lines) throws Exception {
		return EvleroFixture.write(tmp.newFile("net.ver"), lines).getAbsolutePath();
	}

	/**
	 * Flattens the table row by row, taking the listed columns of each row in order, as strings.
	 */
	private static List<String> rows(JTable t, int... cols) {
		List<String> l = new ArrayList<>();
		for (int r = 0; r < t.getRowCount(); r++)
			for (int c : cols)
				l.add(String.valueOf(t.getValueAt(r, c)));
		return l;
	}

	@Test
	public void generationLoadsZonesNamesAndGroups() throws Exception {
		ErzeugungFixture f = new ErzeugungFixture();
		// The version lists TSystems before Zones, so zones must be found after another section.
		f.zoneCtrl.readZonesFromVisumFile(version("[TSystems]", "P;Pkw", "[Zones]", "12;Mitte;1", "7;Nord;2"));
		JTable t = ErzeugungFixture.table(f.zoneView);
		// Each zone contributes its id, name and group; the group column is expected to read "1.0"
		// and "2.0".
		assertEquals(Arrays.asList("12", "Mitte", "1.0", "7", "Nord", "2.0"), rows(t, 0, 1, 2));
	}

	@Test
	public void evaluationLoadsVsysIds() throws Exception {
		EvleroFixture f = new EvleroFixture();
		// Here Zones comes before TSystems, and only the Vsys ids, read from the first column, are
		// expected.
		f.vsysCtrl.readVsysFromVisumFile(version("[Zones]", "1;Mitte;1", "[TSystems]", "P;Pkw", "OV;Bus und Bahn"));
		assertEquals(Arrays.asList("P", "OV"), rows(EvleroFixture.table(f.vsysView), 0));
	}

	@Test
	public void evaluationAddsTheSkimFoldersOfTheOperations() throws Exception {
		EvleroFixture f = new EvleroFixture();
		f.addGroups("W-A");
		File dir = tmp.newFolder("skims");
		EvleroFixture.write(new File(dir, "car.tt0"), "1;1;1");
		// The folder appears in two operations and one operation has an empty path, yet the
		// expected table lists car.tt0 only once.
		f.skimCtrl.readSkimFromVisumComputation(version("[Operations]", "1;" + tmp.getRoot(), "2;" + dir, "2;" + dir, "2;"),
				EvleroFixture.tm(f.skimView));
		assertEquals(Arrays.asList(new File(dir, "car.tt0").getPath()), rows(EvleroFixture.table(f.skimView), 1));
	}

	@Test
	public void evaluationV1ComputesKenngroessenWithTheChosenVersion() throws Exception {
		Controller c = new Controller();
		// Has no assertion; the test passes when the call returns without an exception.
		c.generateKenngroessenMatrizenByVisum(version("[Operations]", "2;" + tmp.getRoot()));
	}
}
