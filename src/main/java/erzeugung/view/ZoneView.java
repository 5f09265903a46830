package erzeugung.view;

import erzeugung.controller.ZoneController;
import erzeugung.events.ModelEvent;
import erzeugung.model.IModel;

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
 * View for zones which displays them in a table. This table can be filled by
 * the user.
 * 
 */
public class ZoneView extends JPanel implements Observer {

	/**
	 * The handling {@link ZoneController}.
	 */
	private ZoneController control;

	/**
	 * The table which is to be displayed.
	 */
	private JTable zoneTable;

	/**
	 * {@link javax.swing.JScrollPane} which is responsible to display the
	 * {@link #zoneTable}.
	 */
	private JScrollPane zoneScrollPane;

	/**
	 * Holds data to display.
	 */
	private IModel model;

	/**
	 * The underlying list model to display the table with its additional functions.
	 */
	private ZoneTableModel zoneTm;


	/**
	 * Builds the zone table with its editors, renderer and sorter, and places the control panels
	 * to its left.
	 */
	public ZoneView(IModel modelIn, ZoneController controllerIn) {
		// TableModel and Table
		model = modelIn;
		control = controllerIn;

		ZoneSelectionHandler zoneSel = new ZoneSelectionHandler();
		zoneTm = new ZoneTableModel(model, zoneSel);
		zoneTable = new JTable(zoneTm);
		zoneTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		zoneTable.getTableHeader().setReorderingAllowed(false);
		
		// Advanced table operations
		zoneTm.setTable(zoneTable);
		zoneSel.setTable(zoneTable);

		// Make sure table fits panel
		zoneTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF); 
		// Auto-resize is off, so the 200-pixel columns keep their width and the scroll pane
		// scrolls horizontally.
		for (int i = 0; i < zoneTable.getColumnModel().getColumnCount(); i++)
			zoneTable.getColumnModel().getColumn(i).setPreferredWidth(200);
		
		
		// Cell editors
		zoneTable.getColumnModel().getColumn(0).setCellEditor(new ZoneIdEditor(control));
		zoneTable.getColumnModel().getColumn(0).setCellRenderer(new ZoneIdRenderer(control));
		zoneTable.getColumnModel().getColumn(2).setCellEditor(new ZoneGroupIdEditor(control));

		// Sorting
		TableRowSorter<ZoneTableModel> sorter = new OrigSortingOptionSorter<>(
				zoneTm);
		zoneTable.setRowSorter(sorter);

		// Scrollpane for the Table
		zoneScrollPane = new JScrollPane(zoneTable);

		// Controlpanel for the table
		JPanel controlPanel = new JPanel();

		controlPanel.setLayout(new BoxLayout(controlPanel, BoxLayout.Y_AXIS));
		controlPanel.add(new MatrixIOControlPanel(controllerIn, zoneTm));
		controlPanel.add(new MatrixStructureControlPanel(controllerIn, zoneTm));
		controlPanel.add(new SpecialZoneControllerPanel(controllerIn));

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
		tablePanel.add(zoneScrollPane);
		add(tablePanel, c);
	}

	@Override
	public void update(Observable o, Object arg) {
		// Zone group changes also refresh the table, since column 2 shows each zone's group.
		if (arg instanceof ModelEvent) {
			if (((ModelEvent) arg).getMessage() == ModelEvent.Message.ZONES_CHNGD)
				zoneTm.update((ModelEvent) arg);
			if (((ModelEvent) arg).getMessage() == ModelEvent.Message.ZONE_GRPS_CHNGD)
				zoneTm.update((ModelEvent) arg);
		}
	}
}
