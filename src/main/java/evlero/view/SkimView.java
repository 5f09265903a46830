package evlero.view;

import evlero.controller.SkimController;
import evlero.events.ModelEvent;
import evlero.model.IModel;

import common.inputChecking.CompatibilityChecker;
import common.inputChecking.IDChecker;

import erzeugung.view.OrigSortingOptionSorter;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableRowSorter;

/**
 * View of the bewertung sub screens. Consists of the skim table, a user group
 * slider and three control panels.
 * 
 *
 */
public class SkimView extends JPanel implements Observer {

	/**
	 * Receives slider changes through the panels built here and handles the skim-specific load
	 * actions.
	 */
	private SkimController control;

	private JTable skimTable;
	private JScrollPane skimScrollPane;
	private IModel model;
	private SkimTableModel skimTm;
	private JSlider skimSlider;

	/**
	 * Constructor. Constructs the view for the skim sub screen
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
	public SkimView(IModel model, SkimController control,
			CompatibilityChecker compCheck, IDChecker idCheck) {
		this.model = model;
		this.control = control;
		skimSlider = new JSlider(JSlider.VERTICAL);
		SkimSelectionHandler sel = new SkimSelectionHandler();
		skimTm = new SkimTableModel(this.model, sel);
		skimTable = new JTable(skimTm);
		skimTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		skimTable.getTableHeader().setReorderingAllowed(false);
		// The table model and the selection handler both need the table, which can only be built
		// after skimTm exists, so the reference is handed in afterwards.
		skimTm.setTable(skimTable);
		sel.setTable(skimTable);
		skimTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// Assumes the model reports at least six columns. The same widths are set again in
		// adaptTableAndSlider.
		skimTable.getColumnModel().getColumn(0).setPreferredWidth(70);
		skimTable.getColumnModel().getColumn(1).setPreferredWidth(310);
		skimTable.getColumnModel().getColumn(2).setPreferredWidth(150);
		skimTable.getColumnModel().getColumn(3).setPreferredWidth(50);
		skimTable.getColumnModel().getColumn(4).setPreferredWidth(110);
		skimTable.getColumnModel().getColumn(5).setPreferredWidth(110);
		SkimButtonHandler buttonHandler = new SkimButtonHandler(skimTable);
		// Cells whose column class is JButton are drawn and clicked through the same handler.
		skimTable.setDefaultEditor(JButton.class, buttonHandler);
		skimTable.setDefaultRenderer(JButton.class, buttonHandler);

		TableRowSorter<SkimTableModel> sorter = new OrigSortingOptionSorter<SkimTableModel>(
				skimTm);
		skimTable.setRowSorter(sorter);

		skimScrollPane = new JScrollPane(skimTable);

		// register with table model
		skimSlider.addChangeListener(skimTm);

		// controll panels
		JPanel controlPanel = new JPanel();
		controlPanel.setLayout(new BoxLayout(controlPanel,
				BoxLayout.PAGE_AXIS));
		controlPanel.add(new CubeIOControlPanel(control,
				skimTm, skimSlider));
		controlPanel.add(new MatrixStructureControlPanel(control,
				skimTm));
		controlPanel.add(new SpecialSkimControllerPanel(control,
				skimTm));

		// structuring
		GridBagConstraints c;
		this.setLayout(new GridBagLayout());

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
		c.fill = GridBagConstraints.VERTICAL;
		c.weightx = 0;
		c.weighty = 0;
		JPanel sliderPanel = new JPanel();
		sliderPanel.setLayout(new BoxLayout(sliderPanel,
				BoxLayout.PAGE_AXIS));
		sliderPanel.add(skimSlider);
		this.add(sliderPanel, c);

		c = new GridBagConstraints();
		c.gridx = 2;
		c.gridy = 0;
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1;
		c.weighty = 1;
		JPanel tablePanel = new JPanel();
		tablePanel.setLayout(new BoxLayout(tablePanel, BoxLayout.PAGE_AXIS));
		tablePanel.add(skimScrollPane);
		this.add(tablePanel, c);

		// Applied once here so the table and slider start hidden when no consistent matrix exists.
		this.adaptTableAndSlider();
	}

	/**
	 * update method for implementation of the observer
	 * 
	 */
	@Override
	public void update(Observable o, Object arg) {
		if (arg instanceof ModelEvent
				&& ((ModelEvent) arg).getMessage() == ModelEvent.Message.SKIM_MAT_CHNGD) {
			skimTm.update((ModelEvent) arg);
		}
		// Runs on every notification, not only SKIM_MAT_CHNGD, so visibility and slider range
		// follow any model change.
		adaptTableAndSlider();
	}

	/**
	 * adapts the shown view, hides table when there is no or no consistent
	 * matrix there, suiting number of columns and slider tick labels to user
	 * group names
	 */
	private void adaptTableAndSlider() {
		if (skimTm.isConsistent()) {
			skimScrollPane.setVisible(true);
			skimSlider.setVisible(true);
			// Widths are set again because the table's columns may be rebuilt when the matrix
			// changes, which drops earlier widths.
			skimTable.getColumnModel().getColumn(0).setPreferredWidth(70);
			skimTable.getColumnModel().getColumn(1).setPreferredWidth(310);
			skimTable.getColumnModel().getColumn(2).setPreferredWidth(150);
			skimTable.getColumnModel().getColumn(3).setPreferredWidth(50);
			skimTable.getColumnModel().getColumn(4).setPreferredWidth(110);
			skimTable.getColumnModel().getColumn(5).setPreferredWidth(110);
			Hashtable labels = skimTm.getUgrpNameLabels();
			// A vertical slider puts its minimum at the bottom. Inverting it puts group 0 at the
			// top.
			skimSlider.setInverted(true);
			skimSlider.setLabelTable(labels);
			skimSlider.setPaintLabels(true);
			skimSlider.setMajorTickSpacing(1);
			skimSlider.setPaintTicks(true);
			skimSlider.setSnapToTicks(true);
			skimSlider.setMinimum(0);
			// One tick per user group label. For example, 3 labels give a range of 0 to 2.
			skimSlider.setMaximum(labels.size() - 1);
			// The value may stay while the groups before it change, so the table model takes the
			// group that the slider shows again.
			skimTm.stateChanged(new ChangeEvent(skimSlider));
		} else {
			skimScrollPane.setVisible(false);
			skimSlider.setVisible(false);
		}
	}

}
