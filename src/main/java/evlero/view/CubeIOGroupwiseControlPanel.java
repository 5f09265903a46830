package evlero.view;

import evlero.controller.ICubeIOGroupwiseController;

import java.awt.event.ActionEvent;

import javax.swing.JFileChooser;
import javax.swing.JSlider;

/**
 * control panel for loading and storing cube-structured tableaus,
 * either groupwise or plain depending on the group view setting of the model.
 * 
 *
 */
public class CubeIOGroupwiseControlPanel extends AbstractIOControlPanel {

	private JSlider thirdDim;
	private ICubeIOGroupwiseController control;
	
	
/**
 * @param control the file io layer
 * @param ga the tableaux model
 * @param thirdDim usergroup index slider
 */
	public CubeIOGroupwiseControlPanel(ICubeIOGroupwiseController control, AbstractFilteredIDAwareTableModel ga, JSlider thirdDim) {
		super ();
		this.thirdDim = thirdDim;
		this.control = control;
		this.ga = ga;
	}


	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == loadFileButton) {
			// Cancelling the chooser skips both the groupwise and the plain call.
			JFileChooser fc = new JFileChooser ();
			int ret = fc.showOpenDialog(this);
			if (ret == JFileChooser.APPROVE_OPTION) {
				// The format is chosen from the model's group-view flag at click time. Toggling
				// the view between load and store changes which variant is used.
				if (ga.isViewGroupsSet()) {
					control.loadGroupwiseFile(fc.getSelectedFile().getAbsolutePath(), thirdDim.getValue(), ga);
				} else {
					control.loadFile(fc.getSelectedFile().getAbsolutePath(), thirdDim.getValue(), ga);
				}
				
			}
		}
		if (e.getSource() == storeFileButton) {
			JFileChooser fc = new JFileChooser ();
			int ret = fc.showSaveDialog(this);
			if (ret == JFileChooser.APPROVE_OPTION) {
				if (ga.isViewGroupsSet()) {
					// The groupwise and plain variants get the same path, slice and model; only
					// the method differs.
					control.storeGroupwiseFile(fc.getSelectedFile().getAbsolutePath(), thirdDim.getValue(), ga);
				} else {
					control.storeFile(fc.getSelectedFile().getAbsolutePath(), thirdDim.getValue(), ga);
				}
			}
		}
		
	}
	

}
