/*
 * Starts the distribution program on the Swing event thread. It sets the Windows look and feel,
 * builds a computation controller with its own FileIOManager and a view that observes it, then
 * puts the view into a titled Gui as one tab. Any of the caught exceptions stops the steps that
 * follow, so the window is shown only when all earlier steps succeed.
 */
package main;

import common.localisation.Localisation;

import verteilung.controller.ComputationController;
import verteilung.view.ComputationView;
import verteilung.view.Gui;

import pribeVan.FileIOManager;

import java.io.IOException;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class VerteilungMain {

  public static void main(String[] args){
    
    SwingUtilities.invokeLater(new Runnable(){
      public void run(){
        try{
          // A runtime without this look-and-feel class throws ClassNotFoundException here, so none
          // of the later steps run.
          UIManager.setLookAndFeel(
              "com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
          
          //utils
          FileIOManager fiom = new FileIOManager();
          
          //Computation sub
          ComputationController compCtrl = new ComputationController(fiom);
          // The view gets the controller so that it can forward user actions to it.
          ComputationView compView = new ComputationView(compCtrl);
          // Controller changes reach the view through Observable.
          compCtrl.addObserver(compView);
          
          // Gui ///////////////////////////////////////////////////////////////
          Gui gui = new Gui("SIMON - "+Localisation.getLocaleGuiTerm("DIST_TITLE"));
          // The localised COMPUTATION term becomes the tab title.
          gui.addView(compView, Localisation.getLocaleGuiTerm("COMPUTATION"));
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
          e.printStackTrace();
        }
      }
    });
  }
}
