/*
 * Builds the whole Erzeugung object graph for tests without a frame. One MemoryModel and one
 * FileIOManager are shared by a controller and view pair per table, and a single slider
 * synchronizer is shared by the four rate and elasticity views. The constructor registers each
 * view as an observer of both the model and its controller. The value, rate and elasticity views
 * also observe their own matrix or cube. Static helpers find the JTable and its table model inside
 * a view's component tree and write or read UTF-8 files.
 */
package erzeugung;

import erzeugung.controller.ARPerZoneController;
import erzeugung.controller.AttElasController;
import erzeugung.controller.ComputationController;
import erzeugung.controller.PRPerZoneController;
import erzeugung.controller.ProdElasController;
import erzeugung.controller.SsgController;
import erzeugung.controller.SsgValuesController;
import erzeugung.controller.UserGroupController;
import erzeugung.controller.ZoneController;
import erzeugung.model.AbstractCube;
import erzeugung.model.AbstractMatrix;
import erzeugung.model.MemoryModel;
import erzeugung.view.ARPerZoneView;
import erzeugung.view.AbstractFilteredIDAwareTableModel;
import erzeugung.view.AttElasticityView;
import erzeugung.view.ComputationView;
import erzeugung.view.PRPerZoneView;
import erzeugung.view.ProdElasticityView;
import erzeugung.view.SsgValuesView;
import erzeugung.view.SsgView;
import erzeugung.view.UserGroupSliderSynchronicity;
import erzeugung.view.UserGroupView;
import erzeugung.view.ZoneView;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Observable;

import javax.swing.JTable;

import pribeVan.FileIOManager;

/**
 * Joins model, controllers and views as main.ErzeugungMain does, without the frame.
 */
public class ErzeugungFixture {
	/**
	 * The fields are public so tests can reach any controller, any view or the model. They are
	 * initialised top to bottom, so each controller exists before the view built from it.
	 */
	public FileIOManager fiom = new FileIOManager();
	public MemoryModel model = new MemoryModel();
	/**
	 * One instance is handed to all four rate and elasticity views.
	 */
	public UserGroupSliderSynchronicity sync = new UserGroupSliderSynchronicity();
	public ZoneController zoneCtrl = new ZoneController(model, fiom);
	public ZoneView zoneView = new ZoneView(model, zoneCtrl);
	public SsgController ssgCtrl = new SsgController(model, fiom);
	public SsgView ssgView = new SsgView(model, ssgCtrl);
	public UserGroupController uGrpCtrl = new UserGroupController(model, fiom);
	public UserGroupView uGrpView = new UserGroupView(model, uGrpCtrl);
	public SsgValuesController ssgValCtrl = new SsgValuesController(model, fiom);
	public SsgValuesView ssgValView = new SsgValuesView(model, ssgValCtrl);
	public PRPerZoneController prCtrl = new PRPerZoneController(model, fiom);
	public PRPerZoneView prView = new PRPerZoneView(model, prCtrl, sync);
	public ARPerZoneController arCtrl = new ARPerZoneController(model, fiom);
	public ARPerZoneView arView = new ARPerZoneView(model, arCtrl, sync);
	public ProdElasController prElasCtrl = new ProdElasController(model, fiom);
	public ProdElasticityView prElasView = new ProdElasticityView(model, prElasCtrl, sync);
	public AttElasController arElasCtrl = new AttElasController(model, fiom);
	public AttElasticityView arElasView = new AttElasticityView(model, arElasCtrl, sync);
	public ComputationController compCtrl = new ComputationController(model, fiom);
	public ComputationView compView = new ComputationView(model, compCtrl);

	public ErzeugungFixture() {
		join(zoneView, zoneCtrl);
		join(ssgView, ssgCtrl);
		join(uGrpView, uGrpCtrl);
		join(ssgValView, ssgValCtrl);
		((AbstractMatrix) model.getSsgValues()).addObserver(ssgValView);
		join(prView, prCtrl);
		((AbstractCube) model.getProdRates()).addObserver(prView);
		join(arView, arCtrl);
		((AbstractCube) model.getAttRates()).addObserver(arView);
		join(prElasView, prElasCtrl);
		((AbstractCube) model.getProdElasticities()).addObserver(prElasView);
		join(arElasView, arElasCtrl);
		((AbstractCube) model.getAttElasticities()).addObserver(arElasView);
		join(compView, compCtrl);
	}

	/**
	 * Registers the view with the model and with the controller, so both sources notify the same
	 * view.
	 */
	private void join(java.util.Observer view, Observable ctrl) {
		model.addObserver(view);
		ctrl.addObserver(view);
	}

	/** The first component of the given type inside the view. */
	public static <T> T find(Component c, Class<T> type) {
		if (type.isInstance(c)) return type.cast(c);
		if (c instanceof Container)
			for (Component k : ((Container) c).getComponents()) {
				T t = find(k, type);
				if (t != null) return t;
			}
		return null;
	}

	public static JTable table(Component view) {
		return find(view, JTable.class);
	}

	public static AbstractFilteredIDAwareTableModel tm(Component view) {
		// Throws ClassCastException if the view's table uses any other kind of model.
		return (AbstractFilteredIDAwareTableModel) table(view).getModel();
	}

	/**
	 * Overwrites an existing file and returns its path as a String, the form in which tests hand
	 * files to the controllers' load methods.
	 */
	public static String write(File dir, String name, String text) throws IOException {
		File f = new File(dir, name);
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return f.getPath();
	}

	/**
	 * Reads the file byte for byte, so tests can compare CRLF line endings exactly.
	 */
	public static String read(String path) throws IOException {
		return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
	}
}
