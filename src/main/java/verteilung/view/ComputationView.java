/*
 * Swing panel that lets the user pick the three input files and the result file, start the
 * computation and watch a progress bar. Each button click is routed to the matching controller
 * call, and a file choice passes its absolute path only when the dialog is approved. Events from
 * the controller switch the progress bar between indeterminate and still.
 */
package verteilung.view;

import common.events.ComputationEvent;
import common.events.IOEvent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import verteilung.controller.ComputationController;

public class ComputationView extends JPanel implements ActionListener, Observer{

	private ComputationController control;
	
	private JButton chooseEffortButton;
	private JButton computeButton;
	private JProgressBar compBar;
	private JButton chooseSourceTrafficButton;
	private JButton chooseResultFileButton;
	private JButton chooseTargetTrafficButton;
	
	/**
	 * Buttons are stacked top to bottom in the order they are added, all centred, with the bar
	 * last.
	 */
	public ComputationView(ComputationController control) {
		super();
		this.control=control;
		
		this.setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
		
		this.chooseEffortButton= new JButton("Bewertungsmatrix w\u00e4hlen");
		this.chooseEffortButton.setAlignmentX(JButton.CENTER_ALIGNMENT);
		this.chooseEffortButton.addActionListener(this);
		add(chooseEffortButton);


		this.chooseSourceTrafficButton= new JButton("Quellverkehr w\u00e4hlen");
		this.chooseSourceTrafficButton.setAlignmentX(JButton.CENTER_ALIGNMENT);
		this.chooseSourceTrafficButton.addActionListener(this);
		add(chooseSourceTrafficButton);


		this.chooseTargetTrafficButton = new JButton("Zielverkehr w\u00e4hlen");
		this.chooseTargetTrafficButton.setAlignmentX(JButton.CENTER_ALIGNMENT);
		this.chooseTargetTrafficButton.addActionListener(this);
		add(chooseTargetTrafficButton);


		this.chooseResultFileButton= new JButton("Ergebnisdatei w\u00e4hlen");
		this.chooseResultFileButton.setAlignmentX(JButton.CENTER_ALIGNMENT);
		this.chooseResultFileButton.addActionListener(this);
		add(chooseResultFileButton);

		
		this.computeButton= new JButton("Berechne Verteilung (FEHLER bei e-hoch und log!!!!)");
		this.computeButton.setAlignmentX(JButton.CENTER_ALIGNMENT);
		this.computeButton.addActionListener(this);
		add(computeButton);
		
		// The range is 0 to 100, but this class only ever switches the indeterminate mode and
		// never sets a value.
		this.compBar= new JProgressBar(0,100);
		this.compBar.setSize(200, 50);
		this.compBar.setIndeterminate(false);
		add(compBar);
				
		
	}

	public void actionPerformed(ActionEvent e) {
		
		// The source checks are independent ifs; each event source matches at most one button, so
		// only one branch runs.
		if(e.getSource()==this.computeButton){
			control.compute();
		}
		
		if(e.getSource()==this.chooseEffortButton){
			JFileChooser fc = new JFileChooser();
			int ret = fc.showOpenDialog(this);
			// Cancelling or closing the dialog leaves the controller's earlier input unchanged.
			if(ret==JFileChooser.APPROVE_OPTION)
				control.setEffortPath(fc.getSelectedFile().getAbsolutePath());
		}
		
		if(e.getSource()==this.chooseSourceTrafficButton){
			JFileChooser fc = new JFileChooser();
			int ret = fc.showOpenDialog(this);
			if(ret==JFileChooser.APPROVE_OPTION)
				control.setSourceTrafficPath(fc.getSelectedFile().getAbsolutePath());
		}
		
		if(e.getSource()==this.chooseTargetTrafficButton){
			JFileChooser fc = new JFileChooser();
			int ret = fc.showOpenDialog(this);
			if(ret==JFileChooser.APPROVE_OPTION)
				control.setTargetTrafficPath(fc.getSelectedFile().getAbsolutePath());
		}
		
		if(e.getSource()==this.chooseResultFileButton){
			JFileChooser fc = new JFileChooser();
			int ret = fc.showOpenDialog(this);
			// The result path is only stored here; the file is written once the computation ends.
			if(ret==JFileChooser.APPROVE_OPTION)
				control.setResultPath(fc.getSelectedFile().getAbsolutePath());
		}
		
	}

	/**
	 * COMP_END and the events of writing the result arrive from a computation thread; they are
	 * handed on to the event dispatch thread.
	 */
	public void update(Observable o, Object arg) {
		// Off the event dispatch thread, the same call is queued with the same arguments and this
		// call returns; the queued call then passes this check and updates the bar.
		if(!SwingUtilities.isEventDispatchThread()){
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					update(o, arg);
				}
			});
			return;
		}

		if(arg instanceof ComputationEvent){
			if(((ComputationEvent)arg).getType()==ComputationEvent.Type.COMP_START)
				this.compBar.setIndeterminate(true);
			if(((ComputationEvent)arg).getType()==ComputationEvent.Type.COMP_END)
				this.compBar.setIndeterminate(false);
			
		}
		
		if(arg instanceof IOEvent){
			// Reading and writing both set the bar to indeterminate; only FINISHED_READING stops
			// it, and the controller also sends that type after writing.
			if(((IOEvent)arg).getType()==IOEvent.Type.READING)
				this.compBar.setIndeterminate(true);
			if(((IOEvent)arg).getType()==IOEvent.Type.WRITING)
				this.compBar.setIndeterminate(true);
			if(((IOEvent)arg).getType()==IOEvent.Type.FINISHED_READING)
				this.compBar.setIndeterminate(false);
		}
		
	}

	
	
}
