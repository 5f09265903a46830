/*
 * Starts the evaluation GUI on the Swing event thread. It sets the Windows look and feel and
 * creates one in-memory model and one file manager that all parts share. It then wires five
 * controller/view pairs and adds each view as a tab. Four of the views observe the model, and the
 * computation view observes its controller. Any exception during setup is printed, and the window
 * is not shown.
 */
package main;

import evlero.controller.ComputationController;
import evlero.controller.EvalController;
import evlero.controller.SkimController;
import evlero.controller.UserGroupController;
import evlero.controller.VsysController;
import evlero.model.AbstractModel;
import evlero.model.MemoryModel;
import evlero.view.ComputationView;
import evlero.view.EvalView;
import evlero.view.Gui;
import evlero.view.SkimView;
import evlero.view.UserGroupView;
import evlero.view.VsysView;

import common.inputChecking.CompatibilityChecker;
import common.inputChecking.IDChecker;
import common.inputChecking.NumberChecker;
import common.localisation.Localisation;

import pribeVan.FileIOManager;

import java.io.IOException;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class BewertungV2Main {
  
  /**
   * Number of decimal places passed to the evaluation view.
   */
  protected static final int DEC_PLACES = 10;
  
  public static void main(String[] args) {
    
    // Swing components are built on the event dispatch thread, as Swing requires.
    SwingUtilities.invokeLater(new Runnable(){
      public void run(){
        try{
          // If this look and feel is not present, the call throws and control jumps to a catch
          // block. Nothing below it runs, so no window appears.
          UIManager.setLookAndFeel(
              "com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
          
          //utils
          FileIOManager fiom = new FileIOManager();
          
          //model
          AbstractModel model = new MemoryModel();
          
          //checkers
          NumberChecker numCheck = new NumberChecker();
          CompatibilityChecker compCheck = new CompatibilityChecker();
          // The ID checker is given the model. The same checker instances are shared by the vsys,
          // user group and skim views.
          IDChecker idCheck = new IDChecker(model);
          
          // Vsys sub
          VsysController vsysCtrl = new VsysController(model, fiom);
          VsysView vsysView = new VsysView(model, vsysCtrl, compCheck, idCheck);
          model.addObserver(vsysView);

          // UserGroup sub
          UserGroupController uGrpCtrl = new UserGroupController(model, fiom);
          UserGroupView uGrpView = new UserGroupView(
                              model, uGrpCtrl, compCheck, idCheck);
          model.addObserver(uGrpView);

          // Skim sub
          SkimController skimCtrl = new SkimController(model, fiom);
          SkimView skimView = new SkimView(model, skimCtrl, compCheck, idCheck);
          model.addObserver(skimView);

          //Eval sub
          EvalController evalCtrl = new EvalController(model, fiom);
          EvalView evalView = new EvalView(
              model, evalCtrl, numCheck, DEC_PLACES);
          model.addObserver(evalView);
          
          //Computation sub
          ComputationController compCtrl = new ComputationController(model, fiom);
          ComputationView compView = new ComputationView(model, compCtrl);
          // Unlike the other views, this one is registered with its controller, not with the
          // model.
          compCtrl.addObserver(compView);
          
          //gui
          Gui gui = new Gui("SIMON - "+Localisation.getLocaleGuiTerm("EVAL_TITLE"));
          gui.addView(vsysView, Localisation.getLocaleGuiTerm("VSYSS"));
          gui.addView(uGrpView, Localisation.getLocaleGuiTerm("USERGRPS"));
          gui.addView(skimView, Localisation.getLocaleGuiTerm("SKIMS"));
          gui.addView(evalView, Localisation.getLocaleGuiTerm("EVAL_FUNCS"));
          gui.addView(compView, Localisation.getLocaleGuiTerm("COMPUTATION"));
          // Called only after all five views are added.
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
          // Like the other catch blocks, this one only prints the error, leaving the GUI partly
          // built and unshown.
          e.printStackTrace();
        }
      }
    });
  }
}
