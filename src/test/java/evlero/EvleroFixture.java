/*
 * Wires one evlero model to its checkers, controllers and views in field order, so every view
 * exists once the constructor runs; the constructor then registers the views as model observers
 * and the computation view as an observer of its controller. Static helpers find components by
 * type in a view's tree, drive table editors as a user would, and write or read UTF-8 text files;
 * instance helpers add Vsys and groups by adding a line and editing its cells.
 */
package evlero;

import evlero.controller.ComputationController;
import evlero.controller.EvalController;
import evlero.controller.SkimController;
import evlero.controller.UserGroupController;
import evlero.controller.VsysController;
import evlero.model.MemoryModel;
import evlero.view.AbstractFilteredIDAwareTableModel;
import evlero.view.ComputationView;
import evlero.view.EvalView;
import evlero.view.SkimView;
import evlero.view.UserGroupView;
import evlero.view.VsysView;

import common.inputChecking.CompatibilityChecker;
import common.inputChecking.IDChecker;
import common.inputChecking.NumberChecker;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.JTextField;

import pribeVan.FileIOManager;

/**
 * Joins model, checkers, controllers and views as main.BewertungV2Main does, without the frame.
 */
public class EvleroFixture {
	public FileIOManager fiom = new FileIOManager();
	public MemoryModel model = new MemoryModel();
	public NumberChecker numCheck = new NumberChecker();
	public CompatibilityChecker compCheck = new CompatibilityChecker();
	/**
	 * Field initialisers run top to bottom, so the model exists before the checker and every
	 * controller and view that take it.
	 */
	public IDChecker idCheck = new IDChecker(model);
	public VsysController vsysCtrl = new VsysController(model, fiom);
	public VsysView vsysView = new VsysView(model, vsysCtrl, compCheck, idCheck);
	public UserGroupController uGrpCtrl = new UserGroupController(model, fiom);
	public UserGroupView uGrpView = new UserGroupView(model, uGrpCtrl, compCheck, idCheck);
	public SkimController skimCtrl = new SkimController(model, fiom);
	public SkimView skimView = new SkimView(model, skimCtrl, compCheck, idCheck);
	public EvalController evalCtrl = new EvalController(model, fiom);
	public EvalView evalView = new EvalView(model, evalCtrl, numCheck, 10);
	public ComputationController compCtrl = new ComputationController(model, fiom);
	public ComputationView compView = new ComputationView(model, compCtrl);

	/**
	 * Without these registrations the views would not refresh after model changes, and tables read
	 * by the tests would show stale rows.
	 */
	public EvleroFixture() {
		model.addObserver(vsysView);
		model.addObserver(uGrpView);
		model.addObserver(skimView);
		model.addObserver(evalView);
		compCtrl.addObserver(compView);
	}

	/** The first component of the given type inside c. */
	public static <T> T find(Container c, Class<T> type) {
		for (Component k : c.getComponents()) {
			if (type.isInstance(k)) return type.cast(k);
			if (k instanceof Container) {
				T t = find((Container) k, type);
				if (t != null) return t;
			}
		}
		return null;
	}

	public static JTable table(Container view) {
		return find(view, JTable.class);
	}

	public static AbstractFilteredIDAwareTableModel tm(Container view) {
		return (AbstractFilteredIDAwareTableModel) table(view).getModel();
	}

	public static JSlider slider(Container view) {
		return find(view, JSlider.class);
	}

	/** Types a value into a cell through its editor, as a user does; false if the editor refuses it. */
	public static boolean edit(JTable t, int row, int col, Object value) {
		t.editCellAt(row, col);
		Component ed = t.getEditorComponent();
		// The editor type decides what value must be passed: a String for text fields, a Boolean
		// for check boxes, a list item for combo boxes; a wrong type throws ClassCastException.
		if (ed instanceof JTextField) ((JTextField) ed).setText((String) value);
		else if (ed instanceof JCheckBox) ((JCheckBox) ed).setSelected((Boolean) value);
		else ((JComboBox<?>) ed).setSelectedItem(value);
		// stopCellEditing returns false when the editor refuses the value; cancelling then ends
		// the edit so the next call starts clean.
		boolean ok = t.getCellEditor() == null || t.getCellEditor().stopCellEditing();
		if (!ok) t.getCellEditor().cancelCellEditing();
		return ok;
	}

	/** Adds a Vsys as "add line" and the editors do. */
	public void addVsys(String id, String prefix) {
		vsysCtrl.addEmptyLine();
		// The new empty line is the last row; column 0 takes the id and column 1 the prefix.
		int row = table(vsysView).getRowCount() - 1;
		edit(table(vsysView), row, 0, id);
		edit(table(vsysView), row, 1, prefix);
	}

	/** Adds user groups source-sink as "add line" and the editors do. */
	public void addGroups(String... ids) {
		for (String id : ids) {
			uGrpCtrl.addEmptyLine();
			int row = table(uGrpView).getRowCount() - 1;
			// "W-A" gives source W in column 0 and sink A in column 1; an id with no '-' throws.
			edit(table(uGrpView), row, 0, id.split("-")[0]);
			edit(table(uGrpView), row, 1, id.split("-")[1]);
		}
	}

	public static File write(File f, String... lines) throws IOException {
		// Each line gets a line separator, and an existing file is overwritten.
		Files.write(f.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
		return f;
	}

	public static List<String> read(File f) throws IOException {
		return Files.readAllLines(f.toPath(), StandardCharsets.UTF_8);
	}
}
