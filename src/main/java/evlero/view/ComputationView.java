package evlero.view;

import evlero.controller.ComputationController;
import evlero.model.IModel;

import common.events.ComputationEvent;
import common.localisation.Localisation;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * Component which displays a button for running evaluations.
 * Has access to result path (by dialog) and starts upon-button-pressure the computation with
 * all prerequisites. Grants soft source communication, controlled by external 
 * controller to avoid deeper direct acces - e.g. from main- window.
 * 
 */
public class ComputationView extends JPanel implements
		ActionListener, Observer {
/**
 * source ref
 */
	private IModel model;
/**
 * chooser for result path
 */
	private JButton chooseResultFileFolderButton;
/**
 * computation trigger
 */
	private JButton computeButton;
/**
 * computation progress
 */
	private JProgressBar compBar;
/**
 * control layer
 */
	private ComputationController control;

	/**
	 * constructor
	 * @param model the source model
	 * @param control the associated controller
	 */
	public ComputationView (IModel model, ComputationController control) {
		super ();
		this.model = model;
		this.control = control;
		
		this.setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));

		chooseResultFileFolderButton = new JButton (Localisation.getLocaleGuiTerm("CHOOSE_RESULT_FOLDER"));
		chooseResultFileFolderButton.setAlignmentX(Component.CENTER_ALIGNMENT);
		chooseResultFileFolderButton.addActionListener(this);
		add (chooseResultFileFolderButton);
		
		computeButton = new JButton (Localisation.getLocaleGuiTerm("COMPUTE_EVAL"));
		computeButton.setAlignmentX(Component.CENTER_ALIGNMENT);
		computeButton.addActionListener(this);
		add (computeButton);
		
		// The range is 0 to 100, but no value is ever set here. The bar only switches between
		// indeterminate and idle on computation events.
		compBar = new JProgressBar (0,100);
		compBar.setSize(200, 50);
		compBar.setIndeterminate(false);
		add (compBar);
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == computeButton) {
			// Delegated to the controller, so the view never starts work on the model itself.
			control.compute ();
		}
		if (e.getSource() == chooseResultFileFolderButton) {
			JFileChooser fc = new JFileChooser ();
			// Only directories can be chosen. The result path is passed on as an absolute path
			// string.
			fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			int ret = fc.showOpenDialog(this);
			// Cancelling or closing the dialog leaves the result path unchanged.
			if (ret == JFileChooser.APPROVE_OPTION) {
				control.setResultPath(fc.getSelectedFile().getAbsolutePath());
			}
		}

	}
	
	private void updateStatus() {
	}


	public void update(Observable o, Object arg) {
		if (!(arg instanceof ComputationEvent)) {
			updateStatus ();
		}
		if ((arg instanceof ComputationEvent)) {
			// COMP_START starts the indeterminate animation, and COMP_END stops it. Other event
			// types do not change the bar.
			if (((ComputationEvent)arg).getType() == ComputationEvent.Type.COMP_START) {
				compBar.setIndeterminate(true);
			}
			if (((ComputationEvent)arg).getType() == ComputationEvent.Type.COMP_END) {
				compBar.setIndeterminate(false);
			}
		}

	}

}
