/*
 * Modal wait dialog with an indeterminate progress bar and a cancel button. A caller shows it with
 * setVisible(true), which blocks until the dialog is hidden, either by the cancel button here or
 * by outside code. It then reads getIsCanceled to learn which of the two happened.
 */
package bewertung.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JProgressBar;

public class ComputationMessage extends JDialog implements ActionListener {

	private JProgressBar bar;
	private JButton cancel;
	/**
	 * Set to true only by the cancel button; nothing in this class sets it back to false.
	 */
	private Boolean isCanceled = false;

	public ComputationMessage(JFrame owner, boolean modal) {
		super(owner, modal);
		this.setLayout(new BoxLayout(this.getContentPane(), BoxLayout.Y_AXIS));

		bar = new JProgressBar(0, 100);
		bar.setSize(200, 50);
		// Indeterminate mode animates without progress values, so the 0 to 100 range is not read.
		bar.setIndeterminate(true);
		this.add(bar);

		cancel = new JButton("Berechnung abbrechen");
		cancel.addActionListener(this);
		cancel.setAlignmentX(CENTER_ALIGNMENT);
		this.add(cancel);

		this.pack();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Hiding the modal dialog lets the blocked setVisible(true) call in the caller return.
		if (e.getSource() == cancel) {
			this.setVisible(false);
			isCanceled = true;
		}
	}

	public Boolean getIsCanceled() {
		return isCanceled;
	}

}
