package erzeugung.view;

import erzeugung.controller.SsgController;
import erzeugung.events.ModelEvent;
import erzeugung.model.IModel;
import erzeugung.model.SettlementStrucFactor;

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
 * This is the main class to display the SSG matrix.
 * It provides the basic structure of the matrixview; all functionality is 
 * implemented in singular classes.
 * It implements Observer to react to changes of the model
 *
 */
public class SsgView extends JPanel implements Observer {

	/**
	 * The model that is called to get data in all methods and to register itself
	 */
	private IModel model;

	/**
	 * The controller so that it can be registered in the several GUI components
	 */
	private SsgController control;

	/**
	 * The table that displays the extended matrix 
	 */
	private JTable ssgTable;
    
	private SsgTableModel ssgTm;
	
	/**
	 * The ScrollPane that is used to provide the possibility to scroll through the extended Matrix
	 */
	private JScrollPane ssgScrollPane;

	/**
	 * The constructor that creates and configures the view
	 *   
	 * @param model The model that is called to get data in all methods and to register itself
	 * @param control The controller that is used in several GUI components to allow them to display and edit data
	 */
	public SsgView(final IModel model,final SsgController control) {
		this.model = model;
		this.control = control;
		
		SsgSelectionHandler ssgSel = new SsgSelectionHandler(); 
		ssgTm = new SsgTableModel(this.model,ssgSel);
		
		ssgTable = new JTable(ssgTm);
		ssgTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		ssgTable.getTableHeader().setReorderingAllowed(false);
		ssgTm.setTable(ssgTable);
		ssgSel.setTable(ssgTable);
		ssgTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// Only the id column gets a width here. The user group columns are sized in update.
		ssgTable.getColumnModel().getColumn(0).setPreferredWidth(200);
		
		// Editors and renderers are chosen by the model's column class: String for the id column,
		// and Usage for every user group column.
		ssgTable.setDefaultEditor(String.class, new SsgIdEditor(control));
		ssgTable.setDefaultRenderer(String.class, new SsgIdRenderer(this.control));
		ssgTable.setDefaultEditor(SettlementStrucFactor.Usage.class,new DefaultCellEditor(createUsages()));
		
		// Because of this sorter, view row indices differ from model indices, and SsgTableModel
		// converts between them.
		TableRowSorter<SsgTableModel> sorter = new OrigSortingOptionSorter<SsgTableModel>(ssgTm);
		ssgTable.setRowSorter(sorter);
		
		ssgScrollPane = new JScrollPane(ssgTable);


		//add a panel with the already existent matrix import and export
		// and the matrix structure controls
		JPanel controlPanel = new JPanel();
		controlPanel.setLayout(new BoxLayout(controlPanel, BoxLayout.Y_AXIS));
		controlPanel.add((new MatrixIOControlPanel(control,ssgTm)));
		controlPanel.add((new MatrixStructureControlPanel(control,ssgTm)));
		
		//Add the controls to the view
		this.setLayout(new GridBagLayout());
		GridBagConstraints c;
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
		tablePanel.add(ssgScrollPane);
		this.add(tablePanel, c);
	}

	/**
	 * The combo box offers every Usage constant, in declaration order.
	 */
	private JComboBox createUsages(){
		JComboBox box = new JComboBox();
		for(SettlementStrucFactor.Usage s : SettlementStrucFactor.Usage.values())
			box.addItem(s);
		return box;
	}
	
	@Override
	public void update(Observable o, Object arg) {
		if (arg instanceof ModelEvent) {
			if (((ModelEvent)arg).getMessage() == ModelEvent.Message.SSG_CHNGD) {	
				ssgTable.getColumnModel().getColumn(0).setPreferredWidth(200);
				// The id column is 200 px wide and each user group column is 100 px wide.
				for (int i = 1; i < ssgTable.getColumnCount(); i++) {
		            ssgTable.getColumnModel().getColumn(i).setPreferredWidth(100);
				}
				ssgTm.update((ModelEvent) arg);
			}
			// Here the widths are applied after the structure update, because the rebuild
			// recreates the columns with default widths.
			if (((ModelEvent)arg).getMessage() == ModelEvent.Message.USR_GRPS_CHNGD) {
				ssgTm.update((ModelEvent) arg);
				//order of the contents of this columns may have changed
				ssgTable.getColumnModel().getColumn(0).setPreferredWidth(200);
				for (int i = 1; i < ssgTable.getColumnCount(); i++) {
		            ssgTable.getColumnModel().getColumn(i).setPreferredWidth(100);
				}
			}
		}
	}
}
