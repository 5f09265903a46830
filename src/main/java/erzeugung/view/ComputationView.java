package erzeugung.view;

import common.events.ComputationEvent;
import common.events.ComputationEvent.Type;
import common.localisation.Localisation;

import erzeugung.controller.ComputationController;
import erzeugung.model.IModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class ComputationView
	extends JPanel
	implements ActionListener, Observer {
	private IModel model;
	private ComputationController control;
	private JButton chooseResultFileFolderButton;
	private JButton computeButton;
	private JProgressBar compBar;
	/**
	 * General constructor for the class.
	 * 
	 * @param model the model
	 * @param control the controller
	 */
	public ComputationView(IModel model, ComputationController control) {
		this.model = model;
		this.control = control;
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		chooseResultFileFolderButton = new JButton(Localisation.getLocaleGuiTerm("CHOOSE_RESULT_FOLDER"));
		chooseResultFileFolderButton.setAlignmentX(CENTER_ALIGNMENT);
		chooseResultFileFolderButton.addActionListener(this);
		add(chooseResultFileFolderButton);
		computeButton = new JButton(Localisation.getLocaleGuiTerm("COMPUTE_GEN"));
		computeButton.setAlignmentX(CENTER_ALIGNMENT);
		computeButton.addActionListener(this);
		add(computeButton);
		// The range 0 to 100 is never used here; only indeterminate mode is switched on start and
		// end.
		compBar=new JProgressBar(0,100);
		compBar.setSize(200, 50);
		compBar.setIndeterminate(false);
		add(compBar);
	}

	/**
	 *  reacts to input events of the user
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Checked independently, so an event from one button never triggers the other button's
		// action.
		if (e.getSource()==computeButton) {
			control.compute();
		}
		if (e.getSource()==chooseResultFileFolderButton) {
			// show directory dialog for result-path
			JFileChooser fc=new JFileChooser();
			fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			int ret = fc.showOpenDialog(this);
			// If the dialog is cancelled or fails, the previously set result path stays unchanged.
			if (ret==JFileChooser.APPROVE_OPTION) {
				control.setResultPath(fc.getSelectedFile().getAbsolutePath());
			}
		}
	}

	/**
	 * this method should check if there were any computations and so, 
	 * if we need a save button
	 * 
	 */
	private void updateStatus() {
		// if computation progress was updated, check if we can do a save, here

	}

	/**
	 * reacts to model updates.
	 */
	public void update(Observable o, Object arg) {
		// not a computation event?
		if (!(arg instanceof ComputationEvent))
			updateStatus();
		
		// The bar animates from COMP_START until COMP_END; all other computation event types leave
		// it as it is.
		if (arg instanceof ComputationEvent) {
			if (((ComputationEvent)arg).getType()==Type.COMP_START) // if computation starts from now on
				compBar.setIndeterminate(true);
			if (((ComputationEvent)arg).getType()==Type.COMP_END) // if computation has ended
				compBar.setIndeterminate(false);
		}
	}
}
