/*
 * A Swing panel for viewing and editing attraction factors per zone, or per zone group, and
 * settlement structure, for the user group picked on a vertical slider. The constructor builds the
 * slider first, because the table model reads the slider value to find its user group index, then
 * links the slider model back to the table model and registers both the table model and a shared
 * synchronizer as slider listeners. Checkbox actions and model notifications both end in
 * adaptTableAndSlider, which reshapes the table and slider only when the table model reports
 * usable data.
 */
package erzeugung.view;

import common.localisation.Localisation;

import erzeugung.controller.ARPerZoneController;
import erzeugung.events.ModelEvent;
import erzeugung.model.IModel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * A panel for viewing and editing the attraction factors per zone and settlement structure given
 * the demand group selected via slider, whereby there are only as many settlement structures as
 * defined for attraction factors.
 * <p>
 * 
 * 
 */
public class ARPerZoneView
		extends JPanel implements ActionListener, Observer {
	/**
	 * The model where data is drawn from.
	 */
	private IModel model;

	/**
	 * The control for modifying the model.
	 */
	private ARPerZoneController control;

	/**
	 * The button to view zone groups instead of zones.
	 */
	private JCheckBox arPerZoneViewGroupsButton;

	/**
	 * The slider for selecting the demand group.
	 */
	private JSlider arPerZoneSlider;

	/**
	 * The table, i.e. the proper view.
	 */
	private JTable arPerZoneTable;

	/**
	 * The scroll pane for the table.
	 */
	private JScrollPane arPerZoneScrollPane;

	/**
	 * The button for opening the values as zones.
	 */
	private JButton arPerZoneOpenAsZonesButton;

	/**
	 * The table model.
	 */
	private ARPerZoneTableModel arPerZoneTm;

	/**
	 * Constructor
	 * 
	 * @param model
	 * @param control
	 * @param sync
	 */
	public ARPerZoneView(IModel model, ARPerZoneController control, UserGroupSliderSynchronicity sync) {
		this.model = model;
		this.control = control;

		arPerZoneViewGroupsButton =
				new JCheckBox(Localisation.getLocaleGuiTerm("GROUPVIEW_SSG_VALUES"));
		arPerZoneViewGroupsButton.addActionListener(this);
		arPerZoneViewGroupsButton.setAlignmentX(Component.CENTER_ALIGNMENT);

		arPerZoneSlider = new JSlider(SwingConstants.VERTICAL);
		// The slider positions come from a user group slider model over the given model, so
		// positions count filtered user groups, not indices into the model's user group list.
		arPerZoneSlider.setModel(new UserGroupSliderModel(model));

		ARPerZoneSelectionHandler grSel = new ARPerZoneSelectionHandler();
		// The table model keeps the slider and turns its value into a user group index on each
		// call, so the columns follow the slider without copying state.
		arPerZoneTm = new ARPerZoneTableModel(this.model, grSel, arPerZoneSlider);
		((UserGroupSliderModel) (arPerZoneSlider.getModel())).setTableModel(arPerZoneTm);
		arPerZoneTable = new JTable(arPerZoneTm);
		arPerZoneTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		arPerZoneTable.getTableHeader().setReorderingAllowed(false);
		arPerZoneTm.setTable(arPerZoneTable);
		grSel.setTable(this.arPerZoneTable);
		arPerZoneTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		// Widths are set here for the initial columns and again in adaptTableAndSlider, since a
		// structure change makes JTable rebuild its columns from the model at default width.
		for (int i = 0; i < arPerZoneTable.getColumnCount(); i++) {
			arPerZoneTable.getColumnModel().getColumn(i).setPreferredWidth(200);
		}

		arPerZoneTable.setDefaultEditor(Double.class,
				new DoubleValueEditor(this.control));
		arPerZoneTable.setDefaultRenderer(Double.class,
				new DoubleValueRenderer(this.control.getDisplayDecimalPlaces()));

		arPerZoneScrollPane = new JScrollPane(arPerZoneTable);

		// The table model listens to the slider so that moving it fires a structure change and the
		// settlement structure columns are recomputed for the new user group.
		arPerZoneSlider.addChangeListener(this.arPerZoneTm);
		arPerZoneSlider.addChangeListener(sync);
		sync.keepInSync(arPerZoneSlider);


		JPanel controlPanel = new JPanel();
		controlPanel.setLayout(new BoxLayout(controlPanel, BoxLayout.Y_AXIS));
		controlPanel.add(new CubeIOGroupwiseControlPanel(control, arPerZoneTm, arPerZoneSlider));

		setLayout(new GridBagLayout());
		GridBagConstraints c;
		// add controls
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.NORTH;
		c.weightx = 0;
		c.weighty = 0;
		add(controlPanel, c);
		// add slider
		c = new GridBagConstraints();
		c.gridx = 1;
		c.gridy = 0;
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.VERTICAL;
		c.weightx = 0;
		c.weighty = 0;
		JPanel sliderPanel = new JPanel();
		sliderPanel.setLayout(new BoxLayout(sliderPanel, BoxLayout.Y_AXIS));
		sliderPanel.add(arPerZoneSlider);
		add(sliderPanel, c);
		// add table
		c = new GridBagConstraints();
		c.gridx = 2;
		c.gridy = 0;
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1;
		c.weighty = 1;
		JPanel tablePanel = new JPanel();
		tablePanel.setLayout(new BoxLayout(tablePanel, BoxLayout.Y_AXIS));
		tablePanel.add(arPerZoneViewGroupsButton);
		tablePanel.add(arPerZoneScrollPane);
		add(tablePanel, c);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The checkbox switches the rows between zones and zone groups; any action then readapts
		// the table and slider.
		if (e.getSource() == arPerZoneViewGroupsButton) {
			arPerZoneTm.toggleViewGroups(arPerZoneViewGroupsButton.isSelected());
		}

		adaptTableAndSlider();
	}

	@Override
	public void update(Observable o, Object arg) {
		// Zone and settlement structure changes alter the table's rows or columns, while user
		// group changes go to the slider model, because they change the slider's positions.
		if (o == model && arg instanceof ModelEvent) {
			if (((ModelEvent) arg).getMessage() == ModelEvent.Message.ZONES_CHNGD) {
				arPerZoneTm.update((ModelEvent) arg);
			}
			if (((ModelEvent) arg).getMessage() == ModelEvent.Message.SSG_CHNGD) {
				arPerZoneTm.update((ModelEvent) arg);
			}
			if (((ModelEvent) arg).getMessage() == ModelEvent.Message.USR_GRPS_CHNGD) {
				((UserGroupSliderModel) (arPerZoneSlider.getModel()))
						.update((ModelEvent) arg);
			}
		}

		// Value changes in the attraction rate cube only need the table refreshed, not the slider.
		if (o == model.getAttRates()
				&& ((ModelEvent) arg).getMessage() == ModelEvent.Message.VAL_CHNGD) {
			arPerZoneTm.update((ModelEvent) arg);
		}

		adaptTableAndSlider();
	}

	/**
	 * Auxiliary method for updating the constitution of the slider and the table due to changes of
	 * settings.
	 */
	private void adaptTableAndSlider() {
		// Consistency requires at least one zone, one user group and one attraction settlement
		// structure for the chosen group; otherwise the table, slider and row header are left as
		// they were.
		if (arPerZoneTm.isConsistent()) {
			arPerZoneTable.setVisible(true);
			arPerZoneSlider.setVisible(true);
			for (int i = 0; i < arPerZoneTable.getColumnCount(); i++) {
				arPerZoneTable.getColumnModel().getColumn(i).setPreferredWidth(200);
			}
			JLabel ssGCorner = null;
			// The corner label names what the rows are, zone groups or zones, matching the table
			// model's current row mode.
			if (arPerZoneTm.isViewGroupsSet()) {
				ssGCorner = new JLabel(Localisation.getLocaleGuiTerm("GROUPVIEW_SSG_VALUES_CORNER_GRPS"));
			} else {
				ssGCorner = new JLabel(Localisation.getLocaleGuiTerm("GROUPVIEW_SSG_VALUES_CORNER_ZONES"));
			}
			// row header
			arPerZoneScrollPane.setRowHeader(new TableModelRowHeader(arPerZoneTable,
					arPerZoneScrollPane, arPerZoneTm));
			ssGCorner.setHorizontalAlignment(SwingConstants.CENTER);
			ssGCorner.setForeground(this.getForeground());
			ssGCorner.setBackground(this.getBackground());
			ssGCorner
					.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
			arPerZoneScrollPane.setCorner(JScrollPane.UPPER_LEFT_CORNER, ssGCorner);
			// Labels are keyed 0 to n-1 by position in the filtered user group list, so with three
			// groups the slider range becomes 0 to 2.
			Hashtable labels = arPerZoneTm.getUgrpNameLabels();
			// Inverting the vertical slider puts position 0, the first user group, at the top.
			arPerZoneSlider.setInverted(true);
			arPerZoneSlider.setLabelTable(labels);
			arPerZoneSlider.setPaintLabels(true);
			arPerZoneSlider.setMajorTickSpacing(1);
			arPerZoneSlider.setPaintTicks(true);
			// Snapping to ticks spaced 1 apart keeps the slider on integer positions that match
			// the label keys.
			arPerZoneSlider.setSnapToTicks(true);
			arPerZoneSlider.setMinimum(0);
			arPerZoneSlider.setMaximum(labels.size() - 1);
		}
	}
}
