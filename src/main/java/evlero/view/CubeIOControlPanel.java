package evlero.view;

import evlero.controller.ICubeIOController;

import java.awt.event.ActionEvent;

import javax.swing.JFileChooser;
import javax.swing.JSlider;

/**
 * control panel for loading and storing cube-structured tableaus,
 * using the usergroup index slider for the current slice.
 * 
 *
 */
public class CubeIOControlPanel extends AbstractIOControlPanel {

	private JSlider thirdDim;
	private ICubeIOController control;
	
	
/**
 * @param control the file io layer
 * @param ga the tableaux model
 * @param thirdDim usergroup index slider
 */
	public CubeIOControlPanel(ICubeIOController control, AbstractFilteredIDAwareTableModel ga, JSlider thirdDim) {
		super ();
		// The slider is shared with the table view. Its value is read at click time, so file
		// operations target the slice on display.
		this.thirdDim = thirdDim;
		this.control = control;
		this.ga = ga;
	}


	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == loadFileButton) {
			JFileChooser fc = new JFileChooser ();
			// Loading uses an open dialog and storing a save dialog. Cancelling either one does
			// nothing.
			int ret = fc.showOpenDialog(this);
			if (ret == JFileChooser.APPROVE_OPTION) {
				// The slider value is passed unconverted, together with the table model.
				control.loadFile(fc.getSelectedFile().getAbsolutePath(), thirdDim.getValue(), ga);
			}
		}
		if (e.getSource() == storeFileButton) {
			JFileChooser fc = new JFileChooser ();
			int ret = fc.showSaveDialog(this);
			if (ret == JFileChooser.APPROVE_OPTION) {
				control.storeFile(fc.getSelectedFile().getAbsolutePath(), thirdDim.getValue(), ga);
			}
		}
		
	}
	

}
