package erzeugung.view;

import erzeugung.controller.IMatrixIOController;

import java.awt.event.ActionEvent;

import javax.swing.JFileChooser;

/**
 * class to provide a panel for import and export of normal table data to a model.
 */
public class MatrixIOControlPanel extends AbstractIOControlPanel {
	private IMatrixIOController control;
	
	/**
	 * General constructor for this class.
	 * 
	 * @param control
	 * @param ga
	 */
	public MatrixIOControlPanel(IMatrixIOController control,
			AbstractFilteredIDAwareTableModel ga) {
		this.control = control;
		// ga is the inherited field, so the base panel sees the same table model.
		this.ga = ga;
	}
	
	/**
	 * triggers the import / export and notifies the controller to handle 
	 * the request
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Loading passes only the path, while storing also passes the table model; there is no
		// group-view variant here.
		if (e.getSource()==loadFileButton) { // when user wants to import something
			JFileChooser fc=new JFileChooser(); // we open a fileChooser dialog.
			int ret = fc.showOpenDialog(this);
			// A cancelled or failed dialog calls no controller method.
			if (ret==JFileChooser.APPROVE_OPTION) 
				control.loadFile(
						fc.getSelectedFile()
								.getAbsolutePath());
		}
		if (e.getSource()==storeFileButton) { // when the user wants to export something
			JFileChooser fc=new JFileChooser(); // we open a fileChooser dialog
			int ret = fc.showSaveDialog(this);
			if (ret==JFileChooser.APPROVE_OPTION) 
				control.storeFile(
						fc.getSelectedFile()
								.getAbsolutePath(), 
							ga);
		}
	}
}
