/*
 * Starts the generation GUI on the Swing event thread. It builds one shared in-memory model, file
 * manager and slider synchronizer, then nine controller/view pairs. Every view observes both the
 * model and its own controller. The value views also observe the matrix or cube object they show,
 * so changes made directly to those objects reach them. The views are grouped into a structure tab
 * pane, a values tab pane and a computation tab, and the window is shown last.
 */
package main;

import common.localisation.Localisation;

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
import erzeugung.model.AbstractModel;
import erzeugung.model.MemoryModel;
import erzeugung.view.ARPerZoneView;
import erzeugung.view.AttElasticityView;
import erzeugung.view.ComputationView;
import erzeugung.view.Gui;
import erzeugung.view.PRPerZoneView;
import erzeugung.view.ProdElasticityView;
import erzeugung.view.SsgValuesView;
import erzeugung.view.SsgView;
import erzeugung.view.UserGroupSliderSynchronicity;
import erzeugung.view.UserGroupView;
import erzeugung.view.ZoneView;

import pribeVan.FileIOManager;

import java.io.IOException;

import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class ErzeugungMain {

  public static void main(String[] args){
    
    SwingUtilities.invokeLater(new Runnable(){
      public void run(){
        try{
          UIManager.setLookAndFeel(
              "com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
          
          //utils
          FileIOManager fiom = new FileIOManager();
          
          //model
          AbstractModel model = new MemoryModel();
          
          //utils
          UserGroupSliderSynchronicity sync = new UserGroupSliderSynchronicity();
          
          //Zone sub
          ZoneController zoneCtrl = new ZoneController(model, fiom);
          ZoneView zoneView = new ZoneView(model, zoneCtrl);
          model.addObserver(zoneView);
          // Each view is added to both the model and its controller, so it is notified of changes
          // from either source.
          zoneCtrl.addObserver(zoneView);
          
          // Ssg sub
          SsgController ssgCtrl = new SsgController(model, fiom);
          SsgView ssgView = new SsgView(model, ssgCtrl);
          model.addObserver(ssgView);
          ssgCtrl.addObserver(ssgView);
          
          // UserGroup sub
          UserGroupController uGrpCtrl = new UserGroupController(model, fiom);
          UserGroupView uGrpView = new UserGroupView(model, uGrpCtrl);
          model.addObserver(uGrpView);
          uGrpCtrl.addObserver(uGrpView);
          
          //Ssg values sub
          SsgValuesController ssgValCtrl = new SsgValuesController(model, fiom);
          SsgValuesView ssgValView = new SsgValuesView(model, ssgValCtrl);
          model.addObserver(ssgValView);
          // The next line casts the SSG values object to AbstractMatrix so the view can observe
          // it. A different runtime type would throw ClassCastException and end setup in an
          // uncaught exception.
          ssgValCtrl.addObserver(ssgValView);
          ((AbstractMatrix)(model.getSsgValues())).addObserver(ssgValView);
          
          //PRPerZone sub
          PRPerZoneController prZoneCtrl = new PRPerZoneController(model, fiom);
          PRPerZoneView prZoneView = new PRPerZoneView(model, prZoneCtrl, sync);
          model.addObserver(prZoneView);
          // The production rates object is cast to AbstractCube and observed by this view. The
          // attraction rates and both elasticity objects below follow the same pattern.
          prZoneCtrl.addObserver(prZoneView);
          ((AbstractCube)(model.getProdRates())).addObserver(prZoneView);

          //ARPerZone sub
          ARPerZoneController arZoneCtrl = new ARPerZoneController(model, fiom);
          ARPerZoneView arZoneView = new ARPerZoneView(model, arZoneCtrl, sync);
          model.addObserver(arZoneView);
          arZoneCtrl.addObserver(arZoneView);
          ((AbstractCube)(model.getAttRates())).addObserver(arZoneView);
          
          //Prod elasticity sub
          ProdElasController grElasCtrl = new ProdElasController(model, fiom);
          ProdElasticityView prElasView = new ProdElasticityView(
              model, grElasCtrl, sync);
          model.addObserver(prElasView);
          grElasCtrl.addObserver(prElasView);
          ((AbstractCube)(model.getProdElasticities())).addObserver(prElasView);

          //Att elasticity sub
          AttElasController arElasCtrl = new AttElasController(model, fiom);
          AttElasticityView arElasView = new AttElasticityView(
              model, arElasCtrl, sync);
          model.addObserver(arElasView);
          arElasCtrl.addObserver(arElasView);
          ((AbstractCube)(model.getAttElasticities())).addObserver(arElasView);

          //Computation sub
          ComputationController compCtrl = new ComputationController(model, fiom);
          ComputationView compView = new ComputationView(model, compCtrl);
          model.addObserver(compView);
          compCtrl.addObserver(compView);
          
          // Gui ///////////////////////////////////////////////////////////////
          Gui gui = new Gui("SIMON - "+Localisation.getLocaleGuiTerm("GEN_TITLE"));
          // Two nested tab panes group the structure views and the value views under single
          // top-level tabs.
          JTabbedPane strucPane = new JTabbedPane();
          JTabbedPane valPane = new JTabbedPane();

          strucPane.addTab(Localisation.getLocaleGuiTerm("ZONES"), zoneView);
          strucPane.addTab(Localisation.getLocaleGuiTerm("USERGRPS"), uGrpView);
          strucPane.addTab(Localisation.getLocaleGuiTerm("SSGS"), ssgView);
          
          // The SSGS label is used in both panes: here for values, above for structure.
          valPane.addTab(Localisation.getLocaleGuiTerm("SSGS"), ssgValView);
          valPane.addTab(Localisation.getLocaleGuiTerm("PR_ELAS"), prElasView);
          valPane.addTab(Localisation.getLocaleGuiTerm("AR_ELAS"), arElasView);
          valPane.addTab(Localisation.getLocaleGuiTerm("PR_ZONES"), prZoneView);
          valPane.addTab(Localisation.getLocaleGuiTerm("AR_ZONES"), arZoneView);
          
          // The top level gets three entries: the two panes and the computation view.
          gui.addView(strucPane, Localisation.getLocaleGuiTerm("STRUCTURE"));
          gui.addView(valPane, Localisation.getLocaleGuiTerm("VALUES"));
          gui.addView(compView, Localisation.getLocaleGuiTerm("COMPUTATION"));
          // Called only after every pane and view is added.
          gui.createAndShowGUI();
        }catch (ClassNotFoundException e) {
          e.printStackTrace();
        }catch (InstantiationException e) {
          e.printStackTrace();
        }catch (IllegalAccessException e) {
          e.printStackTrace();
        }catch (UnsupportedLookAndFeelException e) {
          e.printStackTrace();
        }catch (IOException e) {
          // A failure anywhere in setup is printed, and the GUI is never shown.
          e.printStackTrace();
        }
      }
    });
  }
}
