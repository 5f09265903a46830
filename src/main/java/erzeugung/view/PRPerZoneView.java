package erzeugung.view;

import common.localisation.Localisation;

import erzeugung.controller.PRPerZoneController;
import erzeugung.events.ModelEvent;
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
 * Sicht für die Erzeugungsraten-Tabelle nach Zonen.
 * 
 */
public class PRPerZoneView extends JPanel implements ActionListener, Observer {
	
	//Referenzen für alle Komponenten
	private IModel model;
	private PRPerZoneController control;
	private JCheckBox prPerZoneViewGroupsButton;
	//Nennungen hierbei sind nicht Spalten, sondern Zeilen:
	private JSlider prPerZoneSlider;
	private JTable prPerZoneTable;
	private JScrollPane prPerZoneScrollPane;
	private PRPerZoneTableModel prPerZoneTm;
	
	/**
	 * Konstruktor für die View. Basiert auf der Erzeugung-{@link IModel} und -{@link PRPerZoneController}.
	 * 
	 * @param model das Datenmodell.
	 * @param control der View-Controller.
	 * @param sync hält die Nutzergruppen-Slider synchron.
	 */
	public PRPerZoneView(IModel model, PRPerZoneController control, UserGroupSliderSynchronicity sync) {
		
		this.model = model;
		this.control = control;
		
		//Optionen für die GUI:
		prPerZoneViewGroupsButton = new JCheckBox(Localisation.getLocaleGuiTerm("GROUPVIEW_SSG_VALUES"));
		prPerZoneViewGroupsButton.addActionListener(this);
		prPerZoneViewGroupsButton.setAlignmentX(CENTER_ALIGNMENT);
		
		prPerZoneSlider = new JSlider(JSlider.VERTICAL);
		prPerZoneSlider.setModel(new UserGroupSliderModel(model));
		
		//Hauptanzeige:
		//STEP 1: Table und Model erzeugen
		PRPerZoneSelectionHandler grSel = new PRPerZoneSelectionHandler();
		// The table model keeps the slider so it can read the selected user group from the
		// slider's value. The slider model is given this table model right after, so the model
		// must exist first.
		this.prPerZoneTm = new PRPerZoneTableModel(this.model, grSel, this.prPerZoneSlider);
		
		((UserGroupSliderModel)prPerZoneSlider.getModel()).setTableModel(this.prPerZoneTm);
		// The JTable can only be built once the table model exists. The model and the selection
		// handler get the table afterwards.
		this.prPerZoneTable = new JTable(this.prPerZoneTm);
		this.prPerZoneTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		this.prPerZoneTable.getTableHeader().setReorderingAllowed(false);
		
		this.prPerZoneTm.setTable(this.prPerZoneTable);
		grSel.setTable(this.prPerZoneTable);
		
		//STEP 2: Sonstige Einstellungen
		this.prPerZoneTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// These widths last only until the next structure change rebuilds the columns.
		// adaptTableAndSlider sets them again.
		for(int i = 0; i < this.prPerZoneTable.getColumnCount(); i++)
			this.prPerZoneTable.getColumnModel().getColumn(i).setPreferredWidth(200);
		
		// Editor and renderer are registered for Double.class, so they apply only to columns whose
		// getColumnClass returns Double.
		this.prPerZoneTable.setDefaultEditor(Double.class, new DoubleValueEditor(this.control));
		this.prPerZoneTable.setDefaultRenderer(Double.class, new DoubleValueRenderer(this.control.getDisplayDecimalPlaces()));
		
		this.prPerZoneScrollPane = new JScrollPane(this.prPerZoneTable);
		
		//Die Reihenfolge dieser Listener ist wichtig (tm,sync)!
		//TODO Handhabung verschönern
		this.prPerZoneSlider.addChangeListener(this.prPerZoneTm);
		// JSlider notifies change listeners from the last added to the first, so sync is called
		// before the table model on every slider move.
		this.prPerZoneSlider.addChangeListener(sync);
		sync.keepInSync(prPerZoneSlider);
		
		//Aufteilung der View:
		JPanel controlPanel = new JPanel();
		controlPanel.setLayout(new BoxLayout(controlPanel, BoxLayout.Y_AXIS));
		// The control panel works on the same table model and slider as this view.
		controlPanel.add(new CubeIOGroupwiseControlPanel(control, this.prPerZoneTm, prPerZoneSlider));
		
		// Layout is three cells in one row: controls at the top left, then the slider stretched
		// vertically, then the table panel, which alone takes all extra space.
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.NORTH;
		c.weightx = 0;
		c.weighty = 0;
		add(controlPanel, c);
		
		c = new GridBagConstraints();
		c.gridx = 1;
		c.gridy = 0;
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.VERTICAL;
		
		c.weightx = 0;
		c.weighty = 0;
		
		JPanel sliderPanel = new JPanel();
		sliderPanel.setLayout(new BoxLayout(sliderPanel, BoxLayout.Y_AXIS));
		sliderPanel.add(prPerZoneSlider);
		add(sliderPanel, c);
		
		c = new GridBagConstraints();
		c.gridx = 2;
		c.gridy = 0;
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1;
		c.weighty = 1;
		
		JPanel tablePanel = new JPanel();
		tablePanel.setLayout(new BoxLayout(tablePanel, BoxLayout.Y_AXIS));
		tablePanel.add(prPerZoneViewGroupsButton);
		tablePanel.add(prPerZoneScrollPane);
		add(tablePanel, c);
	}
	
	/**
	 * Entfaltet sich, wenn der Benutzer eine Interaktion mit den zugänglichen AktionsElementen aufweist.
	 * 
	 * @param e das ActionEvent.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		
		//Umschaltung für das Tabellenmodell
		if(e.getSource() == this.prPerZoneViewGroupsButton) {
			// The table model follows the checkbox state. The view is re-adapted after any action
			// event, not only this one.
			prPerZoneTm.toggleViewGroups(prPerZoneViewGroupsButton.isSelected());
		}
		
		adaptTableAndSlider();
	}
	
	/**
	 * Entfaltet sich, wenn das abgebildete Modell ein Update bereitstellt.
	 * 
	 * @param o das Objekt, was das Update erzeugt hat.
	 * @param arg das Update als Übergabeparameter.
	 */
	@Override
	public void update(Observable o, Object arg) {
		
		// Only ModelEvents from the model itself are handled here. Zone and SSG changes rebuild
		// the table, and user group changes go to the slider model.
		if(o == model && arg instanceof ModelEvent) {
			
			//Notification im Falle von Änderungen in der Raumstruktur:
			if(((ModelEvent)arg).getMessage() == ModelEvent.Message.ZONES_CHNGD) this.prPerZoneTm.update((ModelEvent)arg);
			
			//Notification im Falle von Änderungen in der SSG-Struktur:
			if(((ModelEvent)arg).getMessage() == ModelEvent.Message.SSG_CHNGD) this.prPerZoneTm.update((ModelEvent)arg);
			
			if(((ModelEvent)arg).getMessage() == ModelEvent.Message.USR_GRPS_CHNGD) ((UserGroupSliderModel)this.prPerZoneSlider.getModel()).update((ModelEvent)arg);
		}
		
		//Notification im Falle von Änderungen in den cube:
		if(o == model.getProdRates() && ((ModelEvent)arg).getMessage() == ModelEvent.Message.VAL_CHNGD) this.prPerZoneTm.update((ModelEvent)arg);
		
		//Die Tabelle und den Slider einstellen:
		adaptTableAndSlider();
	}
	
	/**
	 * Stellt die View sich selbst ein.
	 */
	private void adaptTableAndSlider() {
		
		//Einstellungen für die Tabelle:
		if(this.prPerZoneTm.isConsistent()) {
			
			// Components are shown and configured only while the table model reports consistency.
			// Otherwise the previous state is left untouched.
			this.prPerZoneTable.setVisible(true);
			this.prPerZoneSlider.setVisible(true);
			
			// Widths are reapplied because a structure change recreates the columns with default
			// widths.
			for(int i = 0; i < this.prPerZoneTable.getColumnCount(); i++)
				this.prPerZoneTable.getColumnModel().getColumn(i).setPreferredWidth(200);
			
			//Einstellungen für den ScrollPane:
			JLabel ssGCorner = null;
			// The corner label reflects the current row mode. The row header is rebuilt each time
			// because row count and names depend on that mode.
			if(this.prPerZoneTm.isViewGroupsSet())
				ssGCorner = new JLabel(Localisation.getLocaleGuiTerm("GROUPVIEW_SSG_VALUES_CORNER_GRPS"));
			else ssGCorner = new JLabel(Localisation.getLocaleGuiTerm("GROUPVIEW_SSG_VALUES_CORNER_ZONES"));
			this.prPerZoneScrollPane.setRowHeader(new TableModelRowHeader(this.prPerZoneTable, this.prPerZoneScrollPane, this.prPerZoneTm));
			ssGCorner.setHorizontalAlignment(SwingConstants.CENTER);
			ssGCorner.setForeground(this.getForeground());
			ssGCorner.setBackground(this.getBackground());
			ssGCorner.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
			this.prPerZoneScrollPane.setCorner(JScrollPane.UPPER_LEFT_CORNER, ssGCorner);
			
			//Einstellungen für den Slider:
			Hashtable labels = this.prPerZoneTm.getUgrpNameLabels();
			// Inverted so that index 0, the first user group, sits at the top of the vertical
			// slider.
			this.prPerZoneSlider.setInverted(true);
			this.prPerZoneSlider.setLabelTable(labels);
			this.prPerZoneSlider.setPaintLabels(true);
			this.prPerZoneSlider.setMajorTickSpacing(1);
			this.prPerZoneSlider.setPaintTicks(true);
			this.prPerZoneSlider.setSnapToTicks(true);
			// The range is 0 to labels.size() - 1, one step per user group. For example, 3 groups
			// give 0..2, and the value is an index into the user group sublist.
			this.prPerZoneSlider.setMinimum(0);
			this.prPerZoneSlider.setMaximum(labels.size() - 1);
			
		}
	}
}
