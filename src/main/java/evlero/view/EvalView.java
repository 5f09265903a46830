/*
 * Builds a panel with an I/O control panel, a vertical slider and a table of evaluation settings,
 * and keeps them in step with an observed model. The table model listens to the slider, so the
 * slider position decides which user group the rows belong to. Cells of type double[] are edited
 * and drawn as parameter lists, and JLabel cells pick a function from a combo box. After each
 * observer notification, three model event kinds are passed to the table model, and
 * adaptTableAndSlider then rebuilds the slider's labels and range, or hides the table and slider
 * when the table model reports it is not consistent.
 */
package evlero.view;

import bewertung.functions.FunctionFactory;

import evlero.controller.EvalController;
import evlero.events.ModelEvent;
import evlero.model.IModel;

import common.inputChecking.NumberChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableCellRenderer;

public class EvalView extends JPanel implements Observer {
	private IModel model;
	private EvalController control;
	private JSlider slider;
	private JTable evalTable;
	private JScrollPane evalScrollPane;
	private EvalTableModel evalTm;
	private NumberChecker numCheck;

	public EvalView(IModel model, EvalController control, NumberChecker numCheck, int dec) {
		this.model = model;
		this.control = control;
		this.numCheck = numCheck;

		slider = new JSlider(JSlider.VERTICAL);
		evalTm = new EvalTableModel(this.model);
		evalTable = new JTable(evalTm);
		evalTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		evalTable.getTableHeader().setReorderingAllowed(false);
		evalTm.setTable(evalTable);
		// With auto resize off, the 200 pixel preferred widths are kept, and the scroll pane
		// scrolls sideways instead of squeezing the columns.
		evalTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		for (int i=0;i<evalTable.getColumnCount();i++) evalTable.getColumnModel().getColumn(i).setPreferredWidth(200);

		//register table editors and renderers
		evalTable.setDefaultRenderer(String.class, new DefaultTableCellRenderer());
		// The editor gets the same slider as the table, so that when it checks input it can find
		// which user group the edited row belongs to.
		evalTable.setDefaultEditor(double[].class, new ParamEditor(numCheck, model, dec, slider));
		evalTable.setDefaultRenderer(double[].class, new ParamRenderer(dec));
		evalTable.setDefaultRenderer(JLabel.class, new FormulaRenderer());
		// DefaultCellEditor wraps the combo box, so the selected ScalarFunction constant becomes
		// the value handed to the table model.
		evalTable.setDefaultEditor(JLabel.class,
				new DefaultCellEditor(createFormulas()));

		evalScrollPane = new JScrollPane(evalTable);

		// Each slider move reaches evalTm.stateChanged, which switches the rows to the chosen user
		// group.
		slider.addChangeListener(evalTm);


		//Layout
		JPanel controlPanel = new JPanel();
		controlPanel.setLayout(new BoxLayout(controlPanel, BoxLayout.Y_AXIS));
		controlPanel.add(new CubeIOControlPanel(control, evalTm, slider));

		// Three columns in one row: controls at a fixed size pinned to the top, then the slider
		// stretched only vertically, then the table, which takes all extra space.
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.NORTH;
		c.weightx = 0.0;
		c.weighty = 0.0;
		add(controlPanel,c);

		c = new GridBagConstraints();
		c.gridx = 1;
		c.gridy = 0;
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.VERTICAL;
		c.weightx = 0.0;
		c.weighty = 0.0;
		JPanel sliderPanel = new JPanel();
		sliderPanel.setLayout(new BoxLayout(sliderPanel, BoxLayout.Y_AXIS));
		sliderPanel.add(slider);
		add(sliderPanel,c);

		c = new GridBagConstraints();
		c.gridx = 2;
		c.gridy = 0;
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1.0;
		c.weighty = 1.0;
		JPanel tablePanel = new JPanel();
		tablePanel.setLayout(new BoxLayout(tablePanel, BoxLayout.Y_AXIS));
		tablePanel.add(evalScrollPane);
		add(tablePanel,c);

		// Run once here so that the slider and visibility match the model before the first
		// notification arrives.
		adaptTableAndSlider();
	}
	
	/**
	 * Supplies table editors with selectable evaluation functions
	 */
	private JComboBox createFormulas() {
		JComboBox box = new JComboBox();
		// One combo item per ScalarFunction constant, in declaration order.
		for (FunctionFactory.ScalarFunction f : FunctionFactory.ScalarFunction.values()) {
			box.addItem(f);
		}
		return box;
	}

	@Override
	public void update(Observable o, Object arg) {
		// Only ModelEvents from this view's own model are forwarded, and only the three listed
		// messages; any other message is ignored.
		if (o == model) {
			if (arg instanceof ModelEvent) {
				if (((ModelEvent)arg).getMessage() == ModelEvent.Message.FCTS_CHNGD) {
					evalTm.update((ModelEvent)arg);
				}
				if (((ModelEvent)arg).getMessage() == ModelEvent.Message.SKIM_MAT_CHNGD) {
					evalTm.update((ModelEvent)arg);
				}
				if (((ModelEvent)arg).getMessage() == ModelEvent.Message.USR_GRPS_CHNGD) {
					evalTm.update((ModelEvent)arg);
				}
			}
		}
		// Runs on every notification, including those from other observables or with other
		// messages.
		adaptTableAndSlider();
	}

	private void adaptTableAndSlider() {
		if (evalTm.isConsistent()) {
			evalScrollPane.setVisible(true);
			slider.setVisible(true);
			// Widths are set again here, since columns rebuilt by the table would lose the earlier
			// widths.
			for (int i=0;i<evalTable.getColumnCount();i++) evalTable.getColumnModel().getColumn(i).setPreferredWidth(200);
			Hashtable labels = evalTm.getUgrpNameLabels();
			// Inverted, so position 0 appears at the top of the vertical slider.
			slider.setInverted(true);
			slider.setLabelTable(labels);
			slider.setPaintLabels(true);
			slider.setMajorTickSpacing(1);
			slider.setPaintTicks(true);
			slider.setSnapToTicks(true);
			slider.setMinimum(0);
			// Positions run from 0 to the label count minus one, e.g. three labelled groups give 0
			// to 2; snapping to ticks spaced by 1 keeps the value an integer.
			slider.setMaximum(labels.size()-1);
			// The value may stay while the groups before it change, so the table model takes the
			// group that the slider shows again.
			evalTm.stateChanged(new ChangeEvent(slider));
		}
		else {
			// With no consistent data, both the table and the slider are hidden instead of showing
			// empty content.
			evalScrollPane.setVisible(false);
			slider.setVisible(false);
		}
	}

}
