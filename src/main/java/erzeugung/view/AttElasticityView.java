/*
 * Shows the attraction elasticities in a table that displays one user group at a time, chosen with
 * a vertical slider. The constructor gives the same slider and table model to the table model, the
 * cell editor and renderer, the import/export panel and a synchronizer, so every one of them works
 * on the same user group. Slider changes go to the table model and to the synchronizer.
 * Notifications from the model and from the elasticity cube arrive in update and are passed on to
 * the table model or to the slider model. After each notification, adaptTableAndSlider rebuilds
 * the row header, the corner label and the slider labels, but only while the table model reports
 * itself consistent.
 */
package erzeugung.view;

import common.localisation.Localisation;

import erzeugung.controller.AttElasController;
import erzeugung.events.ModelEvent;
import erzeugung.events.ModelEvent.Message;
import erzeugung.model.IModel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BoxLayout;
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
 * A tab on the GUI where the user can edit the attraction elasticities per zone.
 */
public class AttElasticityView extends JPanel implements ActionListener, Observer {
	private IModel model;
	private AttElasController control;
	private JCheckBox attPerZoneViewGroupsButton;
	private JSlider attPerZoneSlider;
	private JTable attPerZoneTable;
	private JScrollPane attPerZoneScrollPane;
	private AttElasticityTableModel attPerZoneTm;

	/**
	 * Constructor.
	 * 
	 * @param model The Model
	 * @param control The Controller
	 */
	public AttElasticityView(IModel model, AttElasController control,
			UserGroupSliderSynchronicity sync) {
		this.model = model;
		this.control = control;
		attPerZoneViewGroupsButton = new JCheckBox(
				Localisation.getLocaleGuiTerm("GROUPVIEW_SSG_VALUES"));
		attPerZoneViewGroupsButton.addActionListener(this);
		attPerZoneViewGroupsButton.setAlignmentX(CENTER_ALIGNMENT);
		attPerZoneSlider=new JSlider(SwingConstants.VERTICAL);
		// The slider gets its own UserGroupSliderModel here. The cast on the setTableModel line
		// depends on this assignment.
		attPerZoneSlider.setModel(new UserGroupSliderModel(model));
		ElasticitySelectionHandler grSel=new ElasticitySelectionHandler();
		// The table model reads the slider to pick the user group slice it shows, so the slider
		// has to be built first.
		attPerZoneTm=new AttElasticityTableModel(this.model, 
				grSel,
				attPerZoneSlider
				);
		((UserGroupSliderModel)attPerZoneSlider.getModel()).setTableModel(attPerZoneTm); // enable slider to get new labels

		attPerZoneTable=new JTable(attPerZoneTm); // let the table show the data
		attPerZoneTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		attPerZoneTable.getTableHeader().setReorderingAllowed(false);
		// The table model and the selection handler both need the JTable, which can only be built
		// from the table model. They therefore receive it through setters after construction.
		attPerZoneTm.setTable(attPerZoneTable);
		grSel.setTable(attPerZoneTable);
		// Auto-resize is off so the 200-pixel preferred widths are kept, and wide tables scroll
		// horizontally instead of squeezing their columns.
		attPerZoneTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		for (int i=0; i<attPerZoneTable.getColumnCount(); i++)
			attPerZoneTable.getColumnModel().getColumn(i).setPreferredWidth(200);
		// Double[] cells get their own editor and renderer. Both share this slider and table
		// model, so they read the same user group the table shows.
		attPerZoneTable.setDefaultEditor(
				Double[].class,
				new AttDoubleIntervalEditor(control, attPerZoneSlider, model, attPerZoneTm));
		attPerZoneTable.setDefaultRenderer(
				Double[].class, 
				new AttDoubleIntervalRenderer(control.getDisplayDecimalPlaces(), 
						attPerZoneSlider, 
						model, 
						attPerZoneTm));
		attPerZoneScrollPane = new JScrollPane(attPerZoneTable);
		// Moving the slider makes the table model refresh its columns. It also informs the
		// synchronizer, which has been handed this slider through keepInSync.
		attPerZoneSlider.addChangeListener(attPerZoneTm);
		attPerZoneSlider.addChangeListener(sync);
		sync.keepInSync(attPerZoneSlider);
		
		// Layout the panel 
		JPanel controlPanel=new JPanel();
		controlPanel.setLayout(new BoxLayout(controlPanel, BoxLayout.Y_AXIS));
		controlPanel.add(
				new CubeIOGroupwiseControlPanel(
						control,
						attPerZoneTm,
						attPerZoneSlider));
		// One grid row with three cells: the control panel pinned to the top without stretching,
		// the slider column filling vertically, and the table cell taking all spare space through
		// its weights of 1.0.
		setLayout(new GridBagLayout());
		GridBagConstraints c=new GridBagConstraints();
		c.gridx=0;
		c.gridy=0;
		c.fill=GridBagConstraints.NONE;
		c.anchor=GridBagConstraints.NORTH;
		c.weightx=0.0;
		c.weighty=0.0;
		add(controlPanel, c);
		c=new GridBagConstraints();
		c.gridx=1;
		c.gridy=0;
		c.anchor=GridBagConstraints.CENTER;
		c.fill=GridBagConstraints.VERTICAL;
		c.weightx=0.0;
		c.weighty=0.0;
		JPanel sliderPanel=new JPanel();
		sliderPanel.setLayout(
				new BoxLayout(sliderPanel, BoxLayout.Y_AXIS)
				);
		sliderPanel.add(attPerZoneSlider);
		add(sliderPanel, c);
		c=new GridBagConstraints();
		c.gridx=2;
		c.gridy=0;
		c.anchor=GridBagConstraints.CENTER;
		c.fill=GridBagConstraints.BOTH;
		c.weightx=1.0;
		c.weighty=1.0;
		JPanel tablePanel=new JPanel();
		tablePanel.setLayout(new BoxLayout(tablePanel, BoxLayout.Y_AXIS));
		tablePanel.add(attPerZoneViewGroupsButton);
		tablePanel.add(attPerZoneScrollPane);
		add(tablePanel, c);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Toggling group view changes the rows and the corner text, so the layout is refreshed
		// afterwards.
		if (e.getSource()==attPerZoneViewGroupsButton) {
			attPerZoneTm.toggleViewGroups(attPerZoneViewGroupsButton.isSelected());
		}
		adaptTableAndSlider();
	}

	@Override
	public void update(Observable o, Object arg) {
		// Zone and ssg changes rebuild the table model. User group changes go to the slider model
		// so its range follows the new groups.
		if (o==model && arg instanceof ModelEvent) {
			if (((ModelEvent)arg).getMessage()==Message.ZONES_CHNGD)
				attPerZoneTm.update((ModelEvent)arg);
			if (((ModelEvent)arg).getMessage()==Message.SSG_CHNGD) {
				attPerZoneTm.update((ModelEvent)arg);
			}
			if (((ModelEvent)arg).getMessage()==Message.USR_GRPS_CHNGD) {
				((UserGroupSliderModel)attPerZoneSlider.getModel()).update((ModelEvent)arg);
			}
		}
		// Value changes in the attraction elasticities cube also come through here, because this
		// view observes that cube as well as the model.
		if (o==model.getAttElasticities() && ((ModelEvent)arg).getMessage()==Message.VAL_CHNGD) {
			attPerZoneTm.update((ModelEvent)arg);
		}
		// Runs after every notification, including ones that matched none of the cases above.
		adaptTableAndSlider();
	}

	/*
	 * Layouting
	 */
	private void adaptTableAndSlider() {
		// While the table model is inconsistent, nothing here is rebuilt and the previous layout
		// stays in place.
		if (attPerZoneTm.isConsistent()) {
			attPerZoneTable.setVisible(true);
			attPerZoneSlider.setVisible(true);
			// A structure change makes JTable recreate its columns, which drops the widths set
			// earlier, so they are set again.
			for (int i=0; i<attPerZoneTable.getColumnCount(); i++) {
				attPerZoneTable.getColumnModel()
						.getColumn(i).setPreferredWidth(200);
			}
			JLabel ssGCorner=null;
			if (attPerZoneTm.isViewGroupsSet())
				ssGCorner = new JLabel(
							Localisation.getLocaleGuiTerm("GROUPVIEW_SSG_VALUES_CORNER_GRPS")); 
			else
				ssGCorner = new JLabel(
						Localisation.getLocaleGuiTerm("GROUPVIEW_SSG_VALUES_CORNER_ZONES")); 
			// A new row header is created on each pass so it matches the current row count and row
			// names.
			attPerZoneScrollPane.setRowHeader(
					new TableModelRowHeader(
							attPerZoneTable,
							attPerZoneScrollPane,
							attPerZoneTm));
			ssGCorner.setHorizontalAlignment(SwingConstants.CENTER);
			ssGCorner.setForeground(getForeground());
			ssGCorner.setBackground(getBackground());
			ssGCorner.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
			attPerZoneScrollPane.setCorner(
						JScrollPane.UPPER_LEFT_CORNER, 
						ssGCorner);
			// Labels are keyed by slider position starting at 0. With 3 user groups the slider
			// range becomes 0..2. The slider is inverted so position 0 appears at the top.
			Hashtable   labels = attPerZoneTm.getUgrpNameLabels();
			attPerZoneSlider.setInverted(true);
			attPerZoneSlider.setLabelTable(labels);
			attPerZoneSlider.setPaintLabels(true);
			// A tick spacing of 1 with snapping makes the slider stop only on whole positions,
			// each with one label.
			attPerZoneSlider.setMajorTickSpacing(1);
			attPerZoneSlider.setPaintTicks(true);
			attPerZoneSlider.setSnapToTicks(true);
			attPerZoneSlider.setMinimum(0);
			attPerZoneSlider.setMaximum(labels.size()-1);
		}
	}
}
