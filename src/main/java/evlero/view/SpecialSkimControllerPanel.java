/*
 * Offers two buttons that each open a file chooser and, if the user approves, pass the chosen
 * absolute path and the table model given at construction to the skim controller. The first calls
 * the Visum computation reader with a file; the second calls the path reader with a directory.
 * Cancelling either dialog does nothing.
 */
package evlero.view;

import evlero.controller.SkimController;

import common.localisation.Localisation;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

/**
 * Panel with special buttons for creating skim matrixes. Allows from loading
 * skims from visum routing and pathfiles.
 * 
 *
 */
public class SpecialSkimControllerPanel extends JPanel implements
		ActionListener {

	private SkimController control;
	private JButton skimFromVisumButton;
	private JButton skimFromPathButton;
	/**
	 * Passed unchanged with every path to the controller; this panel never reads it.
	 */
	private AbstractFilteredIDAwareTableModel tableModel;

	/**
	 * Constructor.
	 * 
	 * @param control
	 *            the controller
	 * @param tableModel
	 *            the current table model
	 */
	public SpecialSkimControllerPanel(SkimController control,
			AbstractFilteredIDAwareTableModel tableModel) {
		this.control = control;
		this.tableModel = tableModel;
		// PAGE_AXIS stacks the buttons vertically in the order added, and CENTER_ALIGNMENT keeps
		// each one centred in that column.
		this.setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		skimFromVisumButton = new JButton(
				Localisation.getLocaleGuiTerm("LOAD_SKIM_VISUM"));
		skimFromVisumButton.addActionListener(this);
		skimFromVisumButton.setAlignmentX(Component.CENTER_ALIGNMENT);
		this.add(skimFromVisumButton);
		skimFromPathButton = new JButton(
				Localisation.getLocaleGuiTerm("LOAD_SKIM_PATH"));
		skimFromPathButton.addActionListener(this);
		skimFromPathButton.setAlignmentX(Component.CENTER_ALIGNMENT);
		this.add(skimFromPathButton);

	}

	/**
	 * ActionListenener implementation.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// An event has one source, so at most one of the two branches runs per click.
		if (e.getSource() == skimFromVisumButton) {
			JFileChooser fc = new JFileChooser();
			int ret = fc.showOpenDialog(this);
			if (ret == JFileChooser.APPROVE_OPTION) {
				control.readSkimFromVisumComputation(fc.getSelectedFile()
						.getAbsolutePath(), tableModel);
			}
		}
		if (e.getSource() == skimFromPathButton) {
			JFileChooser fc = new JFileChooser();
			// Only here is the chooser limited to directories; the Visum chooser above keeps the
			// default and selects files.
			fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			int ret = fc.showOpenDialog(this);
			if (ret == JFileChooser.APPROVE_OPTION) {
				control.readSkimFromPath(fc.getSelectedFile().getAbsolutePath(),
						tableModel);
			}
		}

	}

}
