/*
 * Builds the Vsys tab: a sortable Vsys table on the right that takes all extra space, and a
 * stacked column of control panels on the left that share the controller and table model. The
 * table model and selection handler both get the table, so marked rows can be mapped from view
 * order to model order. As an observer, the view passes only Vsys-change events on to the table
 * model.
 */
package evlero.view;

import evlero.controller.VsysController;
import evlero.events.ModelEvent;
import evlero.model.IModel;

import common.inputChecking.CompatibilityChecker;
import common.inputChecking.IDChecker;

import erzeugung.view.OrigSortingOptionSorter;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableRowSorter;

public class VsysView extends JPanel implements Observer {

	private VsysController control;
	private JTable vsysTable;
	private JScrollPane vsysScrollPane;
	private IModel model;
	private VsysTableModel vsysTm;
	
	
	
	public VsysView(IModel model, VsysController control, CompatibilityChecker compCheck, IDChecker idCheck) {
		this.model = model;
		this.control = control;
		VsysSelectionHandler sel = new VsysSelectionHandler();
		vsysTm = new VsysTableModel(model, sel);
		vsysTable = new JTable(vsysTm);
		// At most one row can be selected.
		vsysTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Column dragging is off, so view column positions keep matching the model's column
		// indices.
		vsysTable.getTableHeader().setReorderingAllowed(false);
		vsysTm.setTable(vsysTable);
		sel.setTable(vsysTable);
		// With auto-resize off, each column keeps its 200-pixel width and the scroll pane scrolls
		// sideways when the table is wider.
		vsysTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		for(int i=0;i<vsysTable.getColumnModel().getColumnCount();i++){
			vsysTable.getColumnModel().getColumn(i).setPreferredWidth(200);
		}
		vsysTable.getColumnModel().getColumn(0).setCellEditor(new VsysIdEditor(compCheck, idCheck));
		vsysTable.getColumnModel().getColumn(0).setCellRenderer(new VsysIdRenderer(compCheck));
		vsysTable.getColumnModel().getColumn(1).setCellEditor(new VsysPrefixEditor(idCheck));
		vsysTable.getColumnModel().getColumn(1).setCellRenderer(new VsysPrefixRenderer());
		// The sorter lets view rows differ from model rows, which getMarkedLineCodes converts
		// back.
		TableRowSorter<VsysTableModel> sorter = new OrigSortingOptionSorter<VsysTableModel>(vsysTm);
		vsysTable.setRowSorter(sorter);
		vsysScrollPane = new JScrollPane(vsysTable);
		JPanel controlPanel = new JPanel();
		controlPanel.setLayout(new BoxLayout(controlPanel, BoxLayout.Y_AXIS));
		controlPanel.add(new MatrixIOControlPanel(control,vsysTm));
		controlPanel.add(new MatrixStructureControlPanel(control,vsysTm));
		controlPanel.add(new SpecialVsysControllerPanel(control));
		this.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;	
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.NORTH;
		// Zero weights keep the control panel at its preferred size, pinned to the top.
		c.weightx = 0;
		c.weighty = 0;
		this.add(controlPanel,c);
		c = new GridBagConstraints();
		c.gridx=1;
		c.gridy=0;		
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1;
		c.weighty= 1;
		JPanel tablePanel = new JPanel();
		tablePanel.setLayout(new BoxLayout(tablePanel, BoxLayout.Y_AXIS));
		tablePanel.add(vsysScrollPane);
		this.add(tablePanel,c);
	}

	
	@Override
	public void update(Observable o, Object arg) {
		if (arg instanceof ModelEvent) {
			// Other messages are ignored, so the table is not redrawn for them.
			if (((ModelEvent)arg).getMessage() == ModelEvent.Message.VSYS_CHNGD) {
				vsysTm.update((ModelEvent)arg);
			}
		}
	}
}
