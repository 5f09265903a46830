package erzeugung.view;

import erzeugung.controller.UserGroupController;
import erzeugung.events.ModelEvent;
import erzeugung.model.IModel;
import erzeugung.model.UserGroup;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableRowSorter;

/**
 * View which displays user groups in a table. This table can be filled by the
 * user. 
 *
 */
public class UserGroupView extends JPanel implements Observer {

	/**
	 * Holds data to display.
	 */
	private IModel model;

	/**
	 * The table which is to be displayed.
	 */
	private JTable uGrpTable;

	/**
	 * The underlying list model to display the table with its additional functions.
	 */
	private UserGroupTableModel uGrpTm;

	/**
	 * {@link javax.swing.JScrollPane} which is responsible to display the {@link #uGrpTable}.
	 */
	private JScrollPane uGrpScrollPane;
	
	/**
	 * {@link UserGroupController} to use.
	 */
	private UserGroupController control;
	
	/**
	 * Builds the user group table with its editors, renderers and sorter, and places the control
	 * panels to its left.
	 */
	public UserGroupView(IModel modelIn, UserGroupController controllerIn) {
		model = modelIn;
		control = controllerIn;
		
		// Create table and model
		UserGroupSelectionHandler uGrpSel = new UserGroupSelectionHandler();
		uGrpTm = new UserGroupTableModel(model, uGrpSel);
		uGrpTable = new JTable(uGrpTm);
		uGrpTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		uGrpTable.getTableHeader().setReorderingAllowed(false);
		
		// Advanced table operations
		uGrpTm.setTable(uGrpTable);
		uGrpSel.setTable(uGrpTable);
		
		// Make sure table fits panel
		uGrpTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// Auto-resize is off, so the 150-pixel columns keep their width and the scroll pane
		// scrolls horizontally.
		for (int i = 0; i < uGrpTable.getColumnCount(); i++)
			uGrpTable.getColumnModel().getColumn(i).setPreferredWidth(150);
		
		// Cell renderers
		uGrpTable.getColumnModel().getColumn(0).setCellRenderer(new UserGroupIdRenderer(control));
		uGrpTable.getColumnModel().getColumn(1).setCellRenderer(new UserGroupIdRenderer(control));
		
		
		// Cell editors
		uGrpTable.setDefaultEditor(String.class, new UserGroupIdEditor(control));
		// These combo boxes hand enum constants to setValueAt, which casts them to RSB or QZGType.
		uGrpTable.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(createRSBComboBox()));
		uGrpTable.getColumnModel().getColumn(3).setCellEditor(new DefaultCellEditor(createRSBComboBox()));
		uGrpTable.getColumnModel().getColumn(4).setCellEditor(new DefaultCellEditor(createQZGComboBox()));
		
		// Sorting
		TableRowSorter<UserGroupTableModel> sorter = new OrigSortingOptionSorter<>(
				uGrpTm);
		uGrpTable.setRowSorter(sorter);

		// Scrollpane for the Table
		uGrpScrollPane = new JScrollPane(uGrpTable);
		// A component has only one parent, so adding the scroll pane to tablePanel below removes
		// it from this panel again.
		add(uGrpScrollPane);

		// Controlpanel for the table
		JPanel controlPanel = new JPanel();

		controlPanel.setLayout(new BoxLayout(controlPanel, BoxLayout.Y_AXIS));
		controlPanel.add(new MatrixIOControlPanel(controllerIn, uGrpTm));
		controlPanel.add(new MatrixStructureControlPanel(controllerIn, uGrpTm));
		controlPanel.add(new SpecialUserGroupControllerPanel(controllerIn));

		// making everything suitable for the scrollpane
		setLayout(new GridBagLayout());
		// Column 0 holds the control panel at its preferred size at the top; column 1 takes all
		// extra space for the table.
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.NORTH;
		c.weightx = 0;
		c.weighty = 0;
		add(controlPanel, c);

		// table
		c = new GridBagConstraints();
		c.gridx = 1;
		c.gridy = 0;
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1;
		c.weighty = 1;
		JPanel tablePanel = new JPanel();
		tablePanel.setLayout(new BoxLayout(tablePanel, BoxLayout.Y_AXIS));
		tablePanel.add(uGrpScrollPane);
		add(tablePanel, c);


	}

	/**
	 * The box lists every enum constant in declaration order.
	 */
	private JComboBox createQZGComboBox() {
		JComboBox box = new JComboBox();
		for (UserGroup.QZGType q : UserGroup.QZGType.values())
			box.addItem(q);
		return box;
	}

	private JComboBox createRSBComboBox() {
		JComboBox box = new JComboBox();
		for (UserGroup.RSB r : UserGroup.RSB.values())
			box.addItem(r);
		return box;
	}

	@Override
	public void update(Observable o, Object arg) {
		// Only user group changes refresh the table; other events are ignored.
		if (arg instanceof ModelEvent) {
			if (((ModelEvent) arg).getMessage() == ModelEvent.Message.USR_GRPS_CHNGD)
				uGrpTm.update((ModelEvent)arg);
		}
	}
}
