/*
 * Exercises the Bewertung controller through its public table-editing and computation methods,
 * recording every notification in order through a single observer. JUnit builds a new instance for
 * each test, so the controller, the message list and the latch never carry over between tests.
 * Tests build Kenngroessen rows, user groups, evaluation functions per group and Kenngroesse, and
 * composition functions per group and vsys. They then check the tables, the message sequence and,
 * for the computation, the files written into the project folder. The latch lets the computation
 * tests wait for KOMP_CMPTD instead of assuming the files exist when computeKompFunctions returns.
 */
package bewertung.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import bewertung.functions.FunctionFactory.CompFunction;
import bewertung.functions.FunctionFactory.ScalarFunction;

import common.constants.VisumKenngroessenKuerzel;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the controller as main.BewertungV1Main joins it, with an observer in place of the Gui.
 */
public class ControllerTest {

	/**
	 * Each test gets a fresh directory that is removed afterwards, so folder names such as
	 * "skims", "in" or "out" can be reused from test to test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Controller control = new Controller();
	/**
	 * Every argument passed to the observer, in arrival order; tests compare it with expected
	 * Message sequences or read its last entry.
	 */
	private List<Object> messages = new ArrayList<Object>();
	/**
	 * Counted down on the first KOMP_CMPTD. With a count of one, await returns true as soon as a
	 * computation reports completion, and returns false on timeout if none does, as after a
	 * cancel.
	 */
	private CountDownLatch computed = new CountDownLatch(1);

	{
		// The instance initializer runs after the field initializers above, so the observer is
		// registered before any test or helper calls the controller and sees every message.
		control.addObserver((o, arg) -> {
			messages.add(arg);
			if (arg == Controller.Message.KOMP_CMPTD) {
				computed.countDown();
			}
		});
	}

	/**
	 * The most recent message; it throws IndexOutOfBoundsException when nothing has been sent yet,
	 * because size() - 1 is then -1.
	 */
	private Object last() {
		return messages.get(messages.size() - 1);
	}

	/**
	 * Writes a 2x2 matrix as from;to;value lines with CRLF endings, filling the cells row by row
	 * from v, so at least four values are needed. Example: 1, 2, 3, 4 gives "1;1;1.0" through
	 * "2;2;4.0", because a double concatenates with a decimal point.
	 */
	private File matrix(File dir, String name, double... v) throws Exception {
		File f = new File(dir, name);
		Files.writeString(f.toPath(), "1;1;" + v[0] + "\r\n1;2;" + v[1] + "\r\n2;1;" + v[2] + "\r\n2;2;" + v[3] + "\r\n");
		return f;
	}

	/**
	 * Adds a Kenngroesse row with an empty definition. The controller table adds a leading index
	 * column, so vsys, kuerzel, definition and path later sit at columns 1 to 4.
	 */
	private void addKenngroesse(String vsys, String kuerzel, String path) {
		control.addRowKenngroessenTable(new Object[] {vsys, kuerzel, "", path});
	}

	/**
	 * Linear search for the first row whose column 0 equals key. Failing with an AssertionError
	 * instead of returning null keeps callers from dereferencing a missing row.
	 */
	private Object[] row(Object[][] table, Object key) {
		for (Object[] r : table) {
			if (key.equals(r[0])) {
				return r;
			}
		}
		throw new AssertionError("no row " + key);
	}

	@Test
	public void importsEveryFileOfAFolderAsKenngroesse() throws Exception {
		File dir = tmp.newFolder("skims");
		File tt0 = matrix(dir, "Bus.TT0", 1, 2, 3, 4);
		// A name with two dots is split at the last dot: vsys becomes "Pkw.ab" and kuerzel "xyz".
		matrix(dir, "Pkw.ab.xyz", 1, 2, 3, 4);
		// The subdirectory gives no row, which is why the table below holds only the two files.
		new File(dir, "sub").mkdir();

		control.importEvalMatrizes(dir.getPath());

		assertEquals(dir.getPath(), control.getMatPath());
		// An import sends exactly two messages, the path change before the table change.
		assertEquals(Arrays.asList(Controller.Message.PTH_CHNGD, Controller.Message.TBL_EVAL_CHNGD), messages);
		Object[][] table = control.getEvalMatTable();
		assertEquals(2, table.length);
		// Column 2 holds the kuerzel, so the rows are keyed by it whatever order the folder
		// listing gives.
		HashMap<Object, Object[]> byKuerzel = new HashMap<Object, Object[]>();
		for (Object[] r : table) {
			byKuerzel.put(r[2], r);
		}
		// The definition shown for TT0 is expected to equal the lookup of its lower-case form; xyz
		// has none and gets the fixed text checked below.
		String def = VisumKenngroessenKuerzel.getDefinitionForLowerCaseAbbrev("tt0");
		assertTrue(def != null);
		// subList(1, 5) skips the index column and compares vsys, kuerzel, definition and the
		// absolute file path.
		assertEquals(Arrays.asList("Bus", "TT0", def, tt0.getAbsolutePath()), Arrays.asList(byKuerzel.get("TT0")).subList(1, 5));
		assertEquals("Pkw.ab", byKuerzel.get("xyz")[1]);
		assertEquals("unbekannte Kenngroesse", byKuerzel.get("xyz")[3]);
	}

	/** A file name without a dot is taken whole as vsys, with an empty kuerzel. */
	@Test
	public void importTakesANameWithoutADotAsVsys() throws Exception {
		File dir = tmp.newFolder("skims");
		matrix(dir, "Bus", 1, 2, 3, 4);

		control.importEvalMatrizes(dir.getPath());

		assertEquals(Arrays.asList("Bus", ""), Arrays.asList(control.getEvalMatTable()[0]).subList(1, 3));
		assertEquals(Controller.Message.TBL_EVAL_CHNGD, last());
	}

	/** A path that lists no files (as "" after the project folder was chosen) imports nothing. */
	@Test
	public void importOfAnUnreadableFolderAddsNothing() {
		// The folder "missing" is never created, so listing it yields no files.
		control.setProjPath(tmp.getRoot().getPath());
		control.importEvalMatrizes(new File(tmp.getRoot(), "missing").getPath());

		assertEquals(0, control.getEvalMatTable().length);
		// Even an import that finds nothing still sends TBL_EVAL_CHNGD, so a view refreshes.
		assertEquals(Controller.Message.TBL_EVAL_CHNGD, last());
	}

	@Test
	public void addsAndEditsAKenngroesseByHand() {
		control.addRowKenngroessenTable(new Object[] {"Bus", "ttc", "Fahrzeit", "/d/Bus.ttc"});
		assertEquals(Arrays.asList(0, "Bus", "ttc", "Fahrzeit", "/d/Bus.ttc"), Arrays.asList(control.getEvalMatTable()[0]));
		assertEquals(Controller.Message.TBL_EVAL_CHNGD, last());

		// Column 0 is the row index and does not take edits: writing 7 leaves it at 0, while
		// columns 1 to 4 take the new values.
		control.alterKenngroessenTable(0, 0, 7);
		control.alterKenngroessenTable(0, 1, "Tram");
		control.alterKenngroessenTable(0, 2, "jrt");
		control.alterKenngroessenTable(0, 3, "Reisezeit");
		control.alterKenngroessenTable(0, 4, "/d/Tram.jrt");
		assertEquals(Arrays.asList(0, "Tram", "jrt", "Reisezeit", "/d/Tram.jrt"), Arrays.asList(control.getEvalMatTable()[0]));
		// One message for the add and one for each of the five edits, the ignored index edit
		// included: 6 in total.
		assertEquals(6, messages.size());
	}

	@Test
	public void addsAndNamesUserGroupsWithATabEach() {
		control.addRowNutzergruppen();
		control.addRowNutzergruppen();
		// The name goes to column 1. Writing 5 to column 0 of row 0 is ignored, so the ids stay 0
		// and 1.
		control.alterNgrTable(1, 1, "Pendler");
		control.alterNgrTable(0, 0, 5);

		Object[][] groups = control.getNGrTable();
		assertEquals(2, groups.length);
		assertEquals(Arrays.asList(0, 1), Arrays.asList(groups[0][0], groups[1][0]));
		assertEquals("Pendler", groups[1][1]);
		assertEquals(Controller.Message.TBL_NGR_CHNGD, last());
		// Each group owns its own evaluation matrix and composition matrix, one per tab, so both
		// lists grow with the group count.
		assertEquals(groups.length, control.getNGrXKGrBewMatrices().size());
		assertEquals(groups.length, control.getNGrXKGrKompMatrices().size());
	}

	@Test
	public void assignsAnEvaluationFunctionPerGroupAndKenngroesse() {
		control.addRowNutzergruppen();
		control.addRowNutzergruppen();
		addKenngroesse("Bus", "a", "");
		// Arguments: group 1, Kenngroesse row 0, column 3 for the function, then the function and
		// its parameters. The parameters are shown as text, so {5} becomes "5.0".
		control.alterNgrXKgrBewTable(1, 0, 3, ScalarFunction.CONST, new double[] {5});

		assertEquals(Arrays.asList(0, "Bus", "a", ScalarFunction.CONST, "5.0"), Arrays.asList(control.getNGrXKGrBewMatrices().get(1)[0]));
		// Group 0 was never assigned a function and keeps NOT_DEF, so each group has its own
		// matrix.
		assertEquals(ScalarFunction.NOT_DEF, control.getNGrXKGrBewMatrices().get(0)[0][3]);
		assertEquals(Controller.Message.TBL_FUNC_BW_CHNGD, last());
	}

	/** IDENT shows as IDENT; too few parameters keep the former function and refresh. */
	@Test
	public void identShowsAndMissingParametersKeepTheFunction() {
		control.addRowNutzergruppen();
		addKenngroesse("Bus", "a", "");
		addKenngroesse("Bus", "b", "");
		// IDENT takes no parameters, so an empty array is enough to set it.
		control.alterNgrXKgrBewTable(0, 0, 3, ScalarFunction.IDENT, new double[0]);
		control.alterNgrXKgrBewTable(0, 1, 3, ScalarFunction.EXP, new double[] {1, 2});
		control.alterNgrXKgrBewTable(0, 1, 3, ScalarFunction.CONST, new double[0]);

		Object[][] mat = control.getNGrXKGrBewMatrices().get(0);
		assertEquals(ScalarFunction.IDENT, mat[0][3]);
		assertEquals(ScalarFunction.EXP, mat[1][3]);
		assertEquals(Controller.Message.TBL_FUNC_BW_CHNGD, last());
	}

	/** One row per VSys; a function without weights keeps the former one. */
	@Test
	public void assignsACompositionFunctionPerGroupAndVsys() {
		control.addRowNutzergruppen();
		addKenngroesse("Bus", "a", "");
		addKenngroesse("Bus", "b", "");
		addKenngroesse("Pkw", "c", "");
		// The row is picked by vsys name, not by index. Weights 1 and 2 line up with Kenngroessen
		// a and b in that order.
		control.alterNgrXKgrKompTable(0, "Bus", 2, CompFunction.SUM, new double[] {1, 2});
		control.alterNgrXKgrKompTable(0, "Bus", 2, CompFunction.MEAN, new double[0]);

		Object[][] mat = control.getNGrXKGrKompMatrices().get(0);
		// Three Kenngroessen but only two vsys, so there are two rows, Bus and Pkw.
		assertEquals(2, mat.length);
		assertEquals(CompFunction.SUM, row(mat, "Bus")[2]);
		// Column 1 lists the vsys' Kenngroessen joined by " , " and column 3 the weights in the
		// same order; the patterns allow trailing whitespace.
		assertTrue(((String) row(mat, "Bus")[1]).matches("a , b\\s*"));
		assertTrue(((String) row(mat, "Bus")[3]).matches("1.0 , 2.0\\s*"));
		// A vsys that never got a function keeps NOT_DEF.
		assertEquals(CompFunction.NOT_DEF, row(mat, "Pkw")[2]);
		assertEquals(Controller.Message.TBL_FUNC_CMP_CHNGD, last());
	}

	/**
	 * Three Bus matrices A = [1,2;3,4], B = [10,20;30,40], C (constant 5), weights 1, 2, 3:
	 * SUM = A + 2B + 15 = [36,57;78,99], MEAN = SUM / 3 = [12,19;26,33].
	 */
	private File prepareComputation() throws Exception {
		File in = tmp.newFolder("in");
		File out = tmp.newFolder("out");
		addKenngroesse("Bus", "a", matrix(in, "Bus.a", 1, 2, 3, 4).getPath());
		addKenngroesse("Bus", "b", matrix(in, "Bus.b", 10, 20, 30, 40).getPath());
		// The values of c do not matter, because CONST 5 replaces every cell; with weight 3 its
		// share is 3 * 5 = 15.
		addKenngroesse("Bus", "c", matrix(in, "Bus.c", 100, 200, 300, 400).getPath());
		CompFunction[] comp = {CompFunction.SUM, CompFunction.MEAN};
		// Group 0 gets SUM and group 1 gets MEAN over the same evaluation functions, so the result
		// files differ by group index and function name.
		for (int g = 0; g < 2; g++) {
			control.addRowNutzergruppen();
			control.alterNgrXKgrBewTable(g, 0, 3, ScalarFunction.IDENT, new double[0]);
			control.alterNgrXKgrBewTable(g, 1, 3, ScalarFunction.IDENT, new double[0]);
			control.alterNgrXKgrBewTable(g, 2, 3, ScalarFunction.CONST, new double[] {5});
			control.alterNgrXKgrKompTable(g, "Bus", 2, comp[g], new double[] {1, 2, 3});
		}
		// The project folder is set last; the results are written into it.
		control.setProjPath(out.getPath());
		assertEquals(Controller.Message.PTH_CHNGD, last());
		return out;
	}

	/** The file lies inside the project folder, and MEAN divides by 3. */
	@Test
	public void computesSumAndMeanOfThreeMatricesIntoTheProjectFolder() throws Exception {
		File out = prepareComputation();
		// The files are read only after the latch shows KOMP_CMPTD, within up to 20 seconds.
		control.computeKompFunctions();
		assertTrue(computed.await(20, TimeUnit.SECONDS));

		// The result file is named vsys.groupIndex.function. Cell 1;2: 2 + 2 * 20 + 15 = 57, and
		// MEAN gives 57 / 3 = 19.
		assertEquals(Arrays.asList("1;1;36.0", "1;2;57.0", "2;1;78.0", "2;2;99.0"), Files.readAllLines(new File(out, "Bus.0.SUM").toPath()));
		assertEquals(Arrays.asList("1;1;12.0", "1;2;19.0", "2;1;26.0", "2;2;33.0"), Files.readAllLines(new File(out, "Bus.1.MEAN").toPath()));
	}

	/** A matrix that cannot be read leaves its vsys unwritten, and the computation still ends. */
	@Test
	public void anUnreadableMatrixSkipsItsVsysAndTheComputationEnds() throws Exception {
		File in = tmp.newFolder("in");
		File out = tmp.newFolder("out");
		addKenngroesse("Bus", "a", matrix(in, "Bus.a", 1, 2, 3, 4).getPath());
		// Bus.b is never written, so reading it fails and no Bus result may appear.
		addKenngroesse("Bus", "b", new File(in, "Bus.b").getPath());
		addKenngroesse("Pkw", "c", matrix(in, "Pkw.c", 1, 2, 3, 4).getPath());
		control.addRowNutzergruppen();
		for (int k = 0; k < 3; k++) {
			control.alterNgrXKgrBewTable(0, k, 3, ScalarFunction.IDENT, new double[0]);
		}
		control.alterNgrXKgrKompTable(0, "Bus", 2, CompFunction.SUM, new double[] {1, 1});
		// Pkw has a single Kenngroesse, so it takes a single weight.
		control.alterNgrXKgrKompTable(0, "Pkw", 2, CompFunction.SUM, new double[] {1});
		control.setProjPath(out.getPath());
		control.computeKompFunctions();

		assertTrue(computed.await(10, TimeUnit.SECONDS));
		// Only Pkw's file exists, and KOMP_CMPTD still arrives despite the failed Bus input.
		assertEquals(Arrays.asList("Pkw.0.SUM"), Arrays.asList(out.list()));
	}

	@Test
	public void cancelStopsTheComputationBeforeAnythingIsWritten() throws Exception {
		File out = prepareComputation();
		control.computeKompFunctions();
		// The cancel follows the start immediately, before any result can be written.
		control.cancelCompute();

		assertFalse(computed.await(2, TimeUnit.SECONDS));
		assertEquals(0, out.list().length);
	}
}
