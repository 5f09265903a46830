package erzeugung.view;

import common.localisation.Localisation;

import erzeugung.controller.SsgValuesController;
import erzeugung.events.ModelEvent;
import erzeugung.model.IModel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * This is the main class to display the Matrix with the SSG matrix.
 * It provides the basic structure of the matrixview; all functionality is 
 * implemented in singular classes.
 * It implements ActionListener to react to the checkbox allowing to display 
 * only existing zone groups and not all zones and
 * Observer to react to changes of the model
 *
 */
public class SsgValuesView extends JPanel implements ActionListener, Observer {

	/**
	 * The model that is called to get data in all methods and to register itself
	 */
	private IModel model;

	/**
	 * The controller so that it can be registered in the several GUI components
	 */
	private SsgValuesController control;

	/**
	 * The checkbox that allows the user to display only zones or zones and zone groups
	 */
	private JCheckBox ssGValViewGroupsButton;

	/**
	 * The table that displays the extended matrix 
	 */
	private JTable ssGValTable;
    
	/**
	 * One model instance is shared by the table, the IO panel and the row header built in
	 * adaptTable.
	 */
	private SsgValuesTableModel ssgValTm;
	
	/**
	 * The ScrollPane that is used to provide the possibility to scroll through the extended Matrix
	 */
	private JScrollPane ssgValScrollPane;

	/**
	 * The constructor that creates and configures the view
	 *   
	 * @param model The model that is called to get data in all methods and to register itself
	 * @param control The controller that is used in several GUI components to allow them to display and edit data
	 */
	public SsgValuesView(final IModel model,final SsgValuesController control) {
		this.model = model;
		this.control = control;
		
		ssGValViewGroupsButton = new JCheckBox(Localisation.getLocaleGuiTerm("GROUPVIEW_SSG_VALUES"));
		ssGValViewGroupsButton.addActionListener(this);
		ssGValViewGroupsButton.setAlignmentX(CENTER_ALIGNMENT);
		
		SsgValuesSelectionHandler ssgValSel = new SsgValuesSelectionHandler(); 
		ssgValTm = new SsgValuesTableModel(this.model,ssgValSel);
		
		ssGValTable = new JTable(ssgValTm);
		ssGValTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		ssGValTable.getTableHeader().setReorderingAllowed(false);
		// The table is created before these calls, because both the model and the selection
		// handler look up rows through it.
		ssgValTm.setTable(ssGValTable);
		ssgValSel.setTable(ssGValTable);
		ssGValTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// These widths apply only to the columns that exist now. A structure change recreates the
		// columns, so adaptTable sets the widths again.
		for (int i = 0; i < ssGValTable.getColumnCount(); i++) {
            ssGValTable.getColumnModel().getColumn(i).setPreferredWidth(200);
		}
		
		// The editor and renderer are registered for Double.class because the model reports that
		// class for every column.
		ssGValTable.setDefaultEditor(Double.class, new DoubleValueEditor(this.control));
		ssGValTable.setDefaultRenderer(Double.class, new DoubleValueRenderer(this.control.getDisplayDecimalPlaces()));
		ssgValScrollPane = new JScrollPane(ssGValTable);

		//add a panel with the already existent matrix import and export
		JPanel controlPanel = new JPanel();
		controlPanel.setLayout(new BoxLayout(controlPanel, BoxLayout.Y_AXIS));
		controlPanel.add((new MatrixIOGroupwiseControlPanel(control,ssgValTm)));

		//Add the controls to the view
		this.setLayout(new GridBagLayout());
		GridBagConstraints c;
		// The control panel has weight 0, so it keeps its preferred size at the top left. The
		// table panel in column 1 takes all the extra space.
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.NORTH;
		c.weightx = 0;
		c.weighty = 0;
		this.add(controlPanel, c);
		
		c = new GridBagConstraints();
		c.gridx = 1;
		c.gridy = 0;
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1;
		c.weighty = 1;
		JPanel tablePanel = new JPanel();
		tablePanel.setLayout(new BoxLayout(tablePanel, BoxLayout.Y_AXIS));
		tablePanel.add(ssGValViewGroupsButton);
		tablePanel.add(ssgValScrollPane);
		this.add(tablePanel, c);
	}

	/**
	 * Called if the groups should be displayed and not the zones
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == ssGValViewGroupsButton) {
			ssgValTm.toggleViewGroups(ssGValViewGroupsButton.isSelected());
	    }
		// adaptTable runs on every action event, whatever its source.
		adaptTable();
	}

	@Override
	public void update(Observable o, Object arg) {
		// Zone and SSG changes come from the model. Value changes come from the values matrix,
		// which is observed as a separate object.
		if (o == model && arg instanceof ModelEvent) {
			if (((ModelEvent) arg).getMessage() == ModelEvent.Message.ZONES_CHNGD)
				ssgValTm.update(((ModelEvent) arg));
			if (((ModelEvent) arg).getMessage() == ModelEvent.Message.SSG_CHNGD)
				ssgValTm.update(((ModelEvent) arg));
		}
		if (o == model.getSsgValues()) {
			// Notifications from the values matrix must carry a ModelEvent, because the argument
			// is cast without a check.
			if (((ModelEvent) arg).getMessage() == ModelEvent.Message.VAL_CHNGD) {
				ssgValTm.update(((ModelEvent) arg));
			}
		}
		// The table is re-evaluated after every notification, including ones that were ignored
		// above.
		adaptTable();		
	}	 

	/**
	 * Small help method to decide if the extended matrix should be displayed or not
	 */
	private void adaptTable() {
		// When there are no zones or no SSGs, the table is hidden instead of showing an empty
		// grid.
		if (ssgValTm.isConsistent()){
			ssGValTable.setVisible(true);
			for (int col = 0; col < ssGValTable.getColumnCount(); col++) {
	            ssGValTable.getColumnModel().getColumn(col).setPreferredWidth(200);
			}
			JLabel ssGCorner = null;
			if (ssgValTm.isViewGroupsSet()) {
				ssGCorner = new JLabel(Localisation.getLocaleGuiTerm("GROUPVIEW_SSG_VALUES_CORNER_GRPS"));
			} else {
				ssGCorner = new JLabel(Localisation.getLocaleGuiTerm("GROUPVIEW_SSG_VALUES_CORNER_ZONES"));
			}
			// The row header is rebuilt on each call, because the row names depend on whether
			// group view is on.
			ssgValScrollPane.setRowHeader(new TableModelRowHeader(ssGValTable, ssgValScrollPane, ssgValTm));
			ssGCorner.setHorizontalAlignment(SwingConstants.CENTER);
			ssGCorner.setForeground(getForeground());
			ssGCorner.setBackground(getBackground());
			// The corner label uses the table header's border, so it lines up with the column
			// headers.
			ssGCorner.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
			ssgValScrollPane.setCorner(JScrollPane.UPPER_LEFT_CORNER, ssGCorner);
		}
		else
			ssGValTable.setVisible(false);
	}
}
