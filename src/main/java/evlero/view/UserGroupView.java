package evlero.view;

import evlero.controller.UserGroupController;
import evlero.events.ModelEvent;
import evlero.model.IModel;

import common.inputChecking.CompatibilityChecker;
import common.inputChecking.IDChecker;

import erzeugung.view.OrigSortingOptionSorter;
import erzeugung.view.UserGroupSelectionHandler;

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

/**
 * View of the bewertung sub screens. Consists of the user group table and three
 * control panels.
 * 
 *
 */
public class UserGroupView extends JPanel implements Observer {

	private IModel model;
	private UserGroupController control;
	/**
	 * table for displaying user groups with IDs and selectible af rendered and
	 * editted matrix
	 */
	private JTable uGrpTable;
	/**
	 * model for the table
	 */
	private UserGroupTableModel uGrpTm;
	/**
	 * scroll pane for table
	 */
	private JScrollPane uGrpScrollPane;

	/**
	 * Constructor. Constructs the view for the user group sub screen
	 * 
	 * @param model
	 *            the model
	 * @param control
	 *            the controller
	 * @param compCheck
	 *            checker for column compatibilities
	 * @param idCheck
	 *            checker for IDs
	 */
	public UserGroupView(IModel model, UserGroupController control,
			CompatibilityChecker compCheck, IDChecker idCheck) {
		this.model = model;
		this.control = control;

		// Tabelle initialisieren
		UserGroupSelectionHandler uGrpSel = new UserGroupSelectionHandler();
		uGrpTm = new UserGroupTableModel(this.model, uGrpSel);
		uGrpTable = new JTable(uGrpTm);
		uGrpTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		uGrpTable.getTableHeader().setReorderingAllowed(false);
		// The table model and the selection handler need the table, which exists only after uGrpTm
		// is built.
		uGrpTm.setTable(uGrpTable);
		uGrpSel.setTable(uGrpTable);
		uGrpTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// Every column gets the same width of 150.
		for (int i = 0; i < uGrpTable.getColumnCount(); i++) {
			uGrpTable.getColumnModel().getColumn(i).setPreferredWidth(150);
		}
		// Both ID columns use their own renderer instance of the same class.
		uGrpTable.getColumnModel().getColumn(0)
				.setCellRenderer(new UserGroupIdRenderer(compCheck));
		uGrpTable.getColumnModel().getColumn(1)
				.setCellRenderer(new UserGroupIdRenderer(compCheck));
		// getColumnClass returns String for every column, so this one editor handles edits to both
		// source and sink.
		uGrpTable.setDefaultEditor(String.class, new UserGroupIdEditor(
				compCheck, idCheck));
		TableRowSorter<UserGroupTableModel> sorter = new OrigSortingOptionSorter<UserGroupTableModel>(
				uGrpTm);
		uGrpTable.setRowSorter(sorter);
		uGrpScrollPane = new JScrollPane(uGrpTable);
		// A component has only one parent, so adding the scroll pane to tablePanel further down
		// moves it out of this panel.
		this.add(uGrpScrollPane);

		// control panels
		JPanel controlPanel = new JPanel();
		controlPanel.setLayout(new BoxLayout(controlPanel,
				BoxLayout.PAGE_AXIS));
		controlPanel.add(new MatrixIOControlPanel(control,
				uGrpTm));
		controlPanel.add(new MatrixStructureControlPanel(control,
				uGrpTm));
		controlPanel.add(new SpecialUserGroupControllerPanel(
				control));

		// structuring
		GridBagConstraints c;
		this.setLayout(new GridBagLayout());

		// The control panels keep their preferred size and sit at the top of the first column.
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.NORTH;
		c.weightx = 0;
		c.weighty = 0;
		this.add(controlPanel, c);

		// The table column takes all extra space in both directions.
		c = new GridBagConstraints();
		c.gridx = 1;
		c.gridy = 0;
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1;
		c.weighty = 1;
		JPanel tablePanel = new JPanel();
		tablePanel.setLayout(new BoxLayout(tablePanel, BoxLayout.PAGE_AXIS));
		tablePanel.add(uGrpScrollPane);
		this.add(tablePanel, c);
	}

	/**
	 * update method for implementation of the observer
	 */
	@Override
	public void update(Observable o, Object arg) {
		// Only USR_GRPS_CHNGD refreshes the table. Other model events are ignored by this view.
		if (arg instanceof ModelEvent
				&& ((ModelEvent) arg).getMessage() == ModelEvent.Message.USR_GRPS_CHNGD) {
			uGrpTm.update((ModelEvent) arg);
		}
	}

}
