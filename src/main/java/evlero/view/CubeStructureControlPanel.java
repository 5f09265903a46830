package evlero.view;

import evlero.controller.ICubeStructureController;

import java.awt.event.ActionEvent;

import javax.swing.JSlider;

/**
 * 
 * control panel behaviour concrete implementation class for
 * cube-structured tableaus
 * 
 * 
 *
 */
public class CubeStructureControlPanel extends AbstractStructureControlPanel {

	private ICubeStructureController control;
	private AbstractFilteredIDAwareTableModel tableModel;
	private JSlider thirdDim;
/**
 * @param control the controller
 * @param tableModel the tabeau model
 * @param thirdDim the usergroup index slider
 */
	public CubeStructureControlPanel(ICubeStructureController control, 
			AbstractFilteredIDAwareTableModel tableModel, JSlider thirdDim) {
		super();
		this.control = control;
		this.tableModel = tableModel;
		this.thirdDim = thirdDim;
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == addButton) {
			// Adds an empty line to the slice currently selected on the slider.
			control.addEmptyLine(thirdDim.getValue(),tableModel);
		}
		if (e.getSource() == delButton) {
			// The marked line codes come from the model and are passed to the controller together
			// with the current slice.
			control.delLineSet(tableModel.getMarkedLineCodes(),thirdDim.getValue(),tableModel);
		}
		if (e.getSource() == delAllButton) {
			control.delAllLines(thirdDim.getValue(), tableModel);
		}
		
	}

}
