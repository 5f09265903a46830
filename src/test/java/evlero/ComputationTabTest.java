/*
 * Drives the evlero computation through the fixture: adds groups, Vsys entries and skim files,
 * chooses evaluation functions in the table as a user would, runs the controller and checks the
 * result folder. One helper waits on the progress bar; another scans all thread stacks for
 * Computation.run, so a test can confirm that the background work has really ended and not only
 * the bar.
 */
package evlero;

import static evlero.EvleroFixture.edit;
import static evlero.EvleroFixture.find;
import static evlero.EvleroFixture.read;
import static evlero.EvleroFixture.table;
import static evlero.EvleroFixture.tm;
import static evlero.EvleroFixture.write;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import bewertung.functions.FunctionFactory.ScalarFunction;

import evlero.computation.Computation;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.JProgressBar;
import javax.swing.JTable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Jobs of the computation tab.
 */
public class ComputationTabTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private EvleroFixture f = new EvleroFixture();

	/** Computes into res and waits for the end shown by the progress bar. */
	private JProgressBar compute(File res) throws InterruptedException {
		f.compCtrl.setResultPath(res.getAbsolutePath());
		f.compCtrl.compute();
		JProgressBar bar = find(f.compView, JProgressBar.class);
		assertTrue(bar.isIndeterminate());
		// Waits at most 200 × 50 ms = 10 s and returns the bar even if it is still indeterminate,
		// leaving the verdict to the caller.
		for (int i = 0; i < 200 && bar.isIndeterminate(); i++)
			Thread.sleep(50);
		return bar;
	}

	/** Whether a thread still runs a computation. */
	private static boolean computing() {
		// Matches by class and method name, so any thread with Computation.run anywhere on its
		// stack counts as computing.
		for (StackTraceElement[] st : Thread.getAllStackTraces().values())
			for (StackTraceElement e : st)
				if (e.getClassName().equals(Computation.class.getName()) && e.getMethodName().equals("run"))
					return true;
		return false;
	}

	@Test
	public void writesTheProductOfTheFunctionsOfEachGroupsActiveSkimsPerVsys() throws Exception {
		f.addGroups("W-A", "A-W");
		f.addVsys("car", "car");
		f.addVsys("bus", "bus");
		// a Vsys without prefix matches no skim
		f.vsysCtrl.addEmptyLine();
		// Row 2 is the third Vsys; only its id is set, its prefix stays empty.
		edit(table(f.vsysView), 2, 0, "rail");
		File dir = tmp.newFolder("skims");
		// Each skim line holds origin;destination;value for a two-zone net, the order the result
		// lines are checked in below.
		File tt0 = write(new File(dir, "car.tt0"), "1;1;1", "1;2;2", "2;1;4", "2;2;8");
		File dis = write(new File(dir, "car.dis"), "1;1;1", "1;2;4", "2;1;16", "2;2;25");
		File bus = write(new File(dir, "bus.tt0"), "1;1;3", "1;2;3", "2;1;3", "2;2;3");
		// car.tt0 and car.dis are active and bus.tt0 is not; loading with index 0 puts these flags
		// on W-A.
		File list = write(tmp.newFile("skims.att"), "#SKIM;ACTIVE;", tt0 + ";true;", bus + ";false;", dis + ";true;");
		f.skimCtrl.loadFile(list.getAbsolutePath(), 0, tm(f.skimView));
		JTable t = table(f.evalView);
		// For W-A, row 0 gets POT with parameter 1 and row 1 gets POT with "0,5", which the
		// decimal comma makes 0.5.
		edit(t, 0, 2, ScalarFunction.POT);
		edit(t, 0, 3, "1");
		edit(t, 1, 2, ScalarFunction.POT);
		edit(t, 1, 3, "0,5");

		File res = tmp.newFolder("res");
		assertFalse(compute(res).isIndeterminate());
		// the computation ends too, although five pairs after the last with a result have none
		for (int i = 0; i < 100 && computing(); i++)
			Thread.sleep(50);
		assertFalse(computing());

		// W-A, car: tt0^-1 * dis^-0.5 cell by cell; A-W has no active skim, bus none for W-A
		assertEquals(Arrays.asList("W-A_car.txt"), Arrays.asList(res.list()));
		List<String> lines = read(new File(res, "W-A_car.txt"));
		double[] v = new double[4];
		for (int i = 0; i < 4; i++) {
			String[] p = lines.get(i).split(";");
			assertEquals(Arrays.asList("1;1", "1;2", "2;1", "2;2").get(i), p[0] + ";" + p[1]);
			v[i] = Double.parseDouble(p[2]);
		}
		// Cell 1;2 traced: tt0 = 2 and dis = 4 give 2^-1 × 4^-0.5 = 0.5 × 0.5; cell 2;2 gives 8^-1
		// × 25^-0.5 = 0.125 × 0.2.
		assertArrayEquals(new double[] { 1 * 1, 0.5 * 0.5, 0.25 * 0.25, 0.125 * 0.2 }, v, 1e-12);
	}

	@Test
	public void endsWhenTheSkimsOfAPairCannotBeRead() throws Exception {
		f.addGroups("W-A");
		f.addVsys("car", "car");
		// The listed car.tt0 is never written, so reading this pair's skims fails.
		File list = write(tmp.newFile("skims.att"), "#SKIM;ACTIVE;", new File(tmp.getRoot(), "car.tt0") + ";true;");
		f.skimCtrl.loadFile(list.getAbsolutePath(), 0, tm(f.skimView));
		File res = tmp.newFolder("res");
		assertFalse(compute(res).isIndeterminate());
		// The computation still ends, as the bar shows, and writes no file.
		assertEquals(0, res.list().length);
	}
}
