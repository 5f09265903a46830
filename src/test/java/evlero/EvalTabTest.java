/*
 * Tests the evaluation function table: it shows one row per skim active for the group the slider
 * selects, its function and parameter cells edit the model's function for that group and skim, and
 * store and load write and read the shown group's functions as lines of Vsys-suffix, suffix,
 * function name and parameters. Each test starts from groups W-A and A-W, Vsys car and bus, and a
 * skim list loaded for each group index.
 */
package evlero;

import static evlero.EvleroFixture.edit;
import static evlero.EvleroFixture.read;
import static evlero.EvleroFixture.slider;
import static evlero.EvleroFixture.table;
import static evlero.EvleroFixture.tm;
import static evlero.EvleroFixture.write;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import bewertung.functions.FunctionFactory.ScalarFunction;
import bewertung.functions.IScalarFunction;

import erzeugung.model.Identificator;

import java.io.File;
import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Jobs of the evaluation functions tab.
 */
public class EvalTabTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private EvleroFixture f = new EvleroFixture();
	/**
	 * Built from the fixture's view at construction, so it is the same table for the whole test.
	 */
	private JTable t = table(f.evalView);
	private File skims;

	/** Groups W-A and A-W, Vsys car and bus; bus.dis is active for W-A only, car.tt0 for both. */
	private void build(EvleroFixture g) throws Exception {
		g.addGroups("W-A", "A-W");
		g.addVsys("car", "car");
		g.addVsys("bus", "bus");
		g.skimCtrl.loadFile(skims.getAbsolutePath(), 0, tm(g.skimView));
		// The second list is reached by replacing "skims" with "skims1" in the path and is loaded
		// for group index 1, A-W.
		g.skimCtrl.loadFile(skims.getAbsolutePath().replace("skims", "skims1"), 1, tm(g.skimView));
	}

	@Before
	public void setUp() throws Exception {
		// The skim paths need not exist, since only listing and activity are read here; "TRUE"
		// counts as active just like "true".
		skims = write(tmp.newFile("skims.att"), "#SKIM;ACTIVE;", "/d/bus.dis;true;", "/d/car.tt0;TRUE;");
		write(tmp.newFile("skims1.att"), "#SKIM;ACTIVE;", "/d/bus.dis;false;", "/d/car.tt0;true;");
		build(f);
	}

	private IScalarFunction func(String group, String skim) {
		// "W-A" splits into a two-part group id; the skim id is the whole path.
		return f.model.getEvalFuncPerUserGroup(new Identificator(group.split("-")), new Identificator(skim));
	}

	@Test
	public void showsOneRowPerActiveSkimOfTheSliderGroup() {
		// W-A has both skims active, so 2 rows; A-W has only car.tt0, so 1.
		assertEquals(2, t.getRowCount());
		slider(f.evalView).setValue(1);
		assertEquals(1, t.getRowCount());
		// Vsys comes from the prefix "car", the explanation from the suffix tt0, the formula from
		// the default identity, which takes no parameters.
		assertEquals(Arrays.asList("car", "Fahrzeit t0 (unbelastet)", "A_{i,j}"), Arrays.asList(t.getValueAt(0, 0),
				t.getValueAt(0, 1), t.getValueAt(0, 2)));
		assertArrayEquals(new double[0], (double[]) t.getValueAt(0, 3), 0);
		// The formula cell is rendered as an icon on a label.
		assertNotNull(((JLabel) t.prepareRenderer(t.getCellRenderer(0, 2), 0, 2)).getIcon());
	}

	@Test
	public void choosesTheFunctionAndKeepsItForUndefined() {
		// Row 1 of W-A is car.tt0; the change reaches W-A only, and A-W keeps IDENT.
		assertTrue(edit(t, 1, 2, ScalarFunction.POT));
		assertEquals(ScalarFunction.POT, func("W-A", "/d/car.tt0").getType());
		assertEquals(ScalarFunction.IDENT, func("A-W", "/d/car.tt0").getType());
		edit(t, 1, 2, ScalarFunction.NOT_DEF);
		// Choosing NOT_DEF keeps the POT function, shown with its exponent still unset as -0.0.
		assertEquals("A_{i,j}^{-0.0}", t.getValueAt(1, 2));
	}

	@Test
	public void editsTheParametersOfTheRowsFunctionChecked() {
		slider(f.evalView).setValue(1);
		assertTrue(edit(t, 0, 2, ScalarFunction.POT));
		// the only row is car.tt0 of A-W, although bus.dis comes first in the model
		assertFalse(edit(t, 0, 3, "1   2"));
		assertFalse(edit(t, 0, 3, "x"));
		assertTrue(edit(t, 0, 3, "1,5"));
		assertArrayEquals(new double[] { 1.5 }, func("A-W", "/d/car.tt0").getParams(), 0);
	}

	@Test
	public void storesAndLoadsTheFunctionsOfTheShownGroup() throws Exception {
		edit(t, 1, 2, ScalarFunction.POT);
		edit(t, 1, 3, "1,5");
		File file = tmp.newFile("funcs.att");
		f.evalCtrl.storeFile(file.getAbsolutePath(), 0, tm(f.evalView));
		// bus.dis keeps ident with empty parameters, car.tt0 stores pot with its single parameter.
		assertEquals(Arrays.asList("#VSys;Kürzel;Funktion;Parameter;", "bus-dis;dis;ident;();", "car-tt0;tt0;pot;(1.5);"), read(file));

		EvleroFixture g = new EvleroFixture();
		build(g);
		// CONST on row 0 first, so the load has to change it back to the stored ident.
		edit(table(g.evalView), 0, 2, ScalarFunction.CONST);
		g.evalCtrl.loadFile(file.getAbsolutePath(), 0, tm(g.evalView));
		assertEquals(Arrays.asList("A_{i,j}", "A_{i,j}^{-1.5}"), Arrays.asList(table(g.evalView).getValueAt(0, 2),
				table(g.evalView).getValueAt(1, 2)));
		// an undefined function leaves the one there, a Vsys without prefix matches nothing
		g.vsysCtrl.addEmptyLine();
		edit(table(g.vsysView), 2, 0, "rail");
		// "undefined" leaves car.tt0's POT in place, and rail has no prefix, so its const line
		// reaches no skim.
		write(file, "#VSys;Kürzel;Funktion;Parameter;", "car;tt0;undefined;();", "rail;tt0;const;(2.0);");
		g.evalCtrl.loadFile(file.getAbsolutePath(), 0, tm(g.evalView));
		assertEquals("A_{i,j}^{-1.5}", table(g.evalView).getValueAt(1, 2));
	}

	@Test
	public void storesAndLoadsTheFunctionsOfSeveralSkimsOfOneVsys() throws Exception {
		// Loading a list with car.dis adds it to the skims already there, giving W-A three rows;
		// rows 1 and 2 are car.tt0 and car.dis of the same Vsys.
		f.skimCtrl.loadFile(write(skims, "#SKIM;ACTIVE;", "/d/car.dis;true;").getAbsolutePath(), 0, tm(f.skimView));
		edit(t, 1, 2, ScalarFunction.POT);
		edit(t, 2, 2, ScalarFunction.CONST);
		File file = tmp.newFile("funcs.att");
		f.evalCtrl.storeFile(file.getAbsolutePath(), 0, tm(f.evalView));
		edit(t, 1, 2, ScalarFunction.IDENT);
		edit(t, 2, 2, ScalarFunction.IDENT);
		f.evalCtrl.loadFile(file.getAbsolutePath(), 0, tm(f.evalView));
		// Both functions come back, so store and load keep two skims of one Vsys apart.
		assertEquals(Arrays.asList(ScalarFunction.POT, ScalarFunction.CONST),
				Arrays.asList(func("W-A", "/d/car.tt0").getType(), func("W-A", "/d/car.dis").getType()));
	}

	@Test
	public void loadsAStoredFileWhoseSkimBelongsToNoVsys() throws Exception {
		edit(t, 1, 2, ScalarFunction.POT);
		table(f.vsysView).setRowSelectionInterval(1, 1);
		// Deleting row 1 of the Vsys table removes bus, leaving bus.dis with no Vsys; its key is
		// then stored as null-dis.
		f.vsysCtrl.delLineSet(tm(f.vsysView).getMarkedLineCodes());
		File file = tmp.newFile("funcs.att");
		f.evalCtrl.storeFile(file.getAbsolutePath(), 0, tm(f.evalView));
		assertEquals("null-dis;dis;ident;();", read(file).get(1));
		edit(t, 1, 2, ScalarFunction.CONST);
		f.evalCtrl.loadFile(file.getAbsolutePath(), 0, tm(f.evalView));
		// The load still restores car.tt0's POT over CONST, although the file holds a skim of no
		// Vsys.
		assertEquals("A_{i,j}^{-0.0}", t.getValueAt(1, 2));
	}
}
