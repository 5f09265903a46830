package erzeugung.view;

import erzeugung.controller.ICubeIOGroupwiseController;

import java.awt.event.ActionEvent;

import javax.swing.JFileChooser;
import javax.swing.JSlider;

/**
 * class to provide a panel for import and export of cubes.
 */
public class CubeIOGroupwiseControlPanel extends AbstractIOControlPanel {
	/**
	 * The slider position is passed to the controller as the index of the slice to import or
	 * export.
	 */
	private JSlider thirdDim;
	private ICubeIOGroupwiseController control;
	
	/**
	 * General Constructor.
	 * @param control
	 * @param ga
	 * @param thirdDim
	 */
	public CubeIOGroupwiseControlPanel(ICubeIOGroupwiseController control,
			AbstractFilteredIDAwareTableModel ga,
			JSlider thirdDim) {
		this.thirdDim = thirdDim;
		this.control = control;
		// ga is the inherited field that the base panel and this class use for the table model.
		this.ga = ga;
	}
	
	/**
	 * triggers the import / export and notifies the controller to handle 
	 * the request
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource()==loadFileButton) { // when the user wants to import something
			JFileChooser fc=new JFileChooser(); // we open a fileChooser dialog.
			int ret = fc.showOpenDialog(this);
			if (ret==JFileChooser.APPROVE_OPTION) {
				// The view mode is read when the dialog is confirmed, so the file format follows
				// what the table currently shows.
				if (ga.isViewGroupsSet())
					control.loadGroupwiseFile(fc.getSelectedFile().getAbsolutePath(),
							thirdDim.getValue(),
							ga);
				else
					control.loadFile(fc.getSelectedFile().getAbsolutePath(), 
						thirdDim.getValue(),
						ga);
			}
		}
		// A cancelled dialog calls no controller method.
		if (e.getSource()==storeFileButton) { // when the user wants to export something
			JFileChooser fc=new JFileChooser(); // we open a fileChooser dialog.
			int ret = fc.showSaveDialog(this);
			if (ret==JFileChooser.APPROVE_OPTION) {
				if (ga.isViewGroupsSet())
					control.storeGroupwiseFile(fc.getSelectedFile().getAbsolutePath(),
							thirdDim.getValue(),
							ga);
				else
					control.storeFile(fc.getSelectedFile().getAbsolutePath(), 
								thirdDim.getValue(),
								ga);
			}
		}
	}
}
