/*
 * Starts the evaluation program on the Swing event thread. It builds the Controller and the Gui,
 * wires them in both directions and shows the window.
 */
package main;

import bewertung.controller.Controller;
import bewertung.view.Gui;

import java.io.IOException;

import javax.swing.SwingUtilities;
import javax.swing.UnsupportedLookAndFeelException;

public class BewertungV1Main {

  public static void main(String[] args) {
    
    // Swing components are built and shown only on the event dispatch thread.
    SwingUtilities.invokeLater(new Runnable(){
      public void run(){
        try{
          Controller control = new Controller();
          Gui gui = new Gui();
          // Every button and table handler calls the controller, and the Gui rebuilds its tables
          // on the controller's messages.
          gui.attachController(control);
          // The Gui is registered as an observer after the controller is attached, and before the
          // window is shown.
          control.addObserver(gui);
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
