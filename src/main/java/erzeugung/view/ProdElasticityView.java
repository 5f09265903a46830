package erzeugung.view;

import common.localisation.Localisation;

import erzeugung.controller.ProdElasController;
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
 * View of production elasticities per zone, with a slider choosing the user group whose intervals
 * are shown.
 */
public class ProdElasticityView extends JPanel implements ActionListener, Observer {
	
	//Referenzen für alle Komponenten
	private IModel model;
	private ProdElasController control;
	private JCheckBox prodPerZoneViewGroupsButton;
	//Nennungen hierbei sind nicht Spalten, sondern Zeilen:
	private JSlider prodPerZoneSlider;
	private JTable prodPerZoneTable;
	private JScrollPane prodPerZoneScrollPane;
	private ProdElasticityTableModel prodPerZoneTm;
	
	/**
	 * Konstruktor für die View. Basiert auf der Erzeugung-{@link IModel} und -{@link ProdElasController}.
	 * 
	 * @param model das Datenmodell.
	 * @param control der View-Controller.
	 * @param sync hält die Nutzergruppen-Slider synchron.
	 */
	public ProdElasticityView(IModel model, ProdElasController control, UserGroupSliderSynchronicity sync) {
		
		this.model = model;
		this.control = control;
		
		//Optionen für die GUI:
		prodPerZoneViewGroupsButton = new JCheckBox(Localisation.getLocaleGuiTerm("GROUPVIEW_SSG_VALUES"));
		prodPerZoneViewGroupsButton.addActionListener(this);
		prodPerZoneViewGroupsButton.setAlignmentX(CENTER_ALIGNMENT);
		
		prodPerZoneSlider = new JSlider(JSlider.VERTICAL);
		prodPerZoneSlider.setModel(new UserGroupSliderModel(model));
		
		//Hauptanzeige:
		//STEP 1: Table und Model erzeugen
		ElasticitySelectionHandler grSel = new ElasticitySelectionHandler();
		// The table model reads the selected user group from the slider. The slider model is given
		// this table model right after, so it must exist first.
		this.prodPerZoneTm = new ProdElasticityTableModel(this.model, grSel, this.prodPerZoneSlider);
		
		((UserGroupSliderModel)prodPerZoneSlider.getModel()).setTableModel(this.prodPerZoneTm);
		// The JTable needs the table model first. The model and the selection handler receive the
		// table afterwards.
		this.prodPerZoneTable = new JTable(this.prodPerZoneTm);
		this.prodPerZoneTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		this.prodPerZoneTable.getTableHeader().setReorderingAllowed(false);
		
		this.prodPerZoneTm.setTable(this.prodPerZoneTable);
		grSel.setTable(this.prodPerZoneTable);
		
		//STEP 2: Sonstige Einstellungen
		this.prodPerZoneTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// The columns depend on the user group currently selected. Widths are set again in
		// adaptTableAndSlider after each rebuild.
		for(int i = 0; i < this.prodPerZoneTable.getColumnCount(); i++)
			this.prodPerZoneTable.getColumnModel().getColumn(i).setPreferredWidth(200);
		
		// Keyed by Double[].class because the table model reports that class for every column.
		// Editor and renderer also read the slider to know the current user group.
		this.prodPerZoneTable.setDefaultEditor(Double[].class, new ProdDoubleIntervalEditor(this.control, prodPerZoneSlider, model, prodPerZoneTm));
		this.prodPerZoneTable.setDefaultRenderer(Double[].class, new ProdDoubleIntervalRenderer(this.control.getDisplayDecimalPlaces(), prodPerZoneSlider, model, prodPerZoneTm));
		
		this.prodPerZoneScrollPane = new JScrollPane(this.prodPerZoneTable);
		
		//Die Reihenfolge dieser Listener ist wichtig (tm,sync)!
		//TODO Handhabung verschönern
		this.prodPerZoneSlider.addChangeListener(this.prodPerZoneTm);
		// JSlider notifies change listeners from the last added to the first, so sync runs before
		// the table model when the slider moves.
		this.prodPerZoneSlider.addChangeListener(sync);
		sync.keepInSync(prodPerZoneSlider);
		
		//Aufteilung der View:
		JPanel controlPanel = new JPanel();
		controlPanel.setLayout(new BoxLayout(controlPanel, BoxLayout.Y_AXIS));
		// The control panel shares this view's table model and slider.
		controlPanel.add(new CubeIOGroupwiseControlPanel(control, prodPerZoneTm, prodPerZoneSlider));
		
		// Three cells in one row: controls at the top left, then the slider stretched vertically,
		// then the table panel, which alone takes the extra space.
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
		sliderPanel.add(prodPerZoneSlider);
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
		tablePanel.add(prodPerZoneViewGroupsButton);
		tablePanel.add(prodPerZoneScrollPane);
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
		if(e.getSource() == this.prodPerZoneViewGroupsButton) {
			// The row mode follows the checkbox. Any action event re-adapts the view.
			prodPerZoneTm.toggleViewGroups(prodPerZoneViewGroupsButton.isSelected());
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
		
		// Only ModelEvents sent by the model itself are handled here. Zone and SSG changes rebuild
		// the table, and user group changes go to the slider model.
		if(o == model && arg instanceof ModelEvent) {
			
			//Notification im Falle von Änderungen in der Raumstruktur:
			if(((ModelEvent)arg).getMessage() == ModelEvent.Message.ZONES_CHNGD) this.prodPerZoneTm.update((ModelEvent)arg);
			
			//Notification im Falle von Änderungen in der SSG-Struktur:
			if(((ModelEvent)arg).getMessage() == ModelEvent.Message.SSG_CHNGD) this.prodPerZoneTm.update((ModelEvent)arg);
			
			if(((ModelEvent)arg).getMessage() == ModelEvent.Message.USR_GRPS_CHNGD) ((UserGroupSliderModel)this.prodPerZoneSlider.getModel()).update((ModelEvent)arg);
		}
		
		//Notification im Falle von Änderungen in den cube:
		if(o == model.getProdElasticities() && ((ModelEvent)arg).getMessage() == ModelEvent.Message.VAL_CHNGD) this.prodPerZoneTm.update((ModelEvent)arg);
		
		//Die Tabelle und den Slider einstellen:
		adaptTableAndSlider();
	}
	
	/**
	 * Stellt die View sich selbst ein.
	 */
	private void adaptTableAndSlider() {
		
		//Einstellungen für die Tabelle:
		if(this.prodPerZoneTm.isConsistent()) {
			
			// Shown and configured only while the table model is consistent. Otherwise the
			// previous state stays as it is.
			this.prodPerZoneTable.setVisible(true);
			this.prodPerZoneSlider.setVisible(true);
			
			// Reapplied because a structure change recreates the columns with default widths.
			for(int i = 0; i < this.prodPerZoneTable.getColumnCount(); i++)
				this.prodPerZoneTable.getColumnModel().getColumn(i).setPreferredWidth(200);
			
			//Einstellungen für den ScrollPane:
			JLabel ssGCorner = null;
			// The corner label follows the row mode. The row header is replaced because row count
			// and names change with it.
			if(this.prodPerZoneTm.isViewGroupsSet())
				ssGCorner = new JLabel(Localisation.getLocaleGuiTerm("GROUPVIEW_SSG_VALUES_CORNER_GRPS"));
			else ssGCorner = new JLabel(Localisation.getLocaleGuiTerm("GROUPVIEW_SSG_VALUES_CORNER_ZONES"));
			this.prodPerZoneScrollPane.setRowHeader(new TableModelRowHeader(this.prodPerZoneTable, this.prodPerZoneScrollPane, this.prodPerZoneTm));
			ssGCorner.setHorizontalAlignment(SwingConstants.CENTER);
			ssGCorner.setForeground(this.getForeground());
			ssGCorner.setBackground(this.getBackground());
			ssGCorner.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
			this.prodPerZoneScrollPane.setCorner(JScrollPane.UPPER_LEFT_CORNER, ssGCorner);
			
			//Einstellungen für den Slider:
			Hashtable labels = this.prodPerZoneTm.getUgrpNameLabels();
			// Inverted so that the first user group, value 0, appears at the top.
			this.prodPerZoneSlider.setInverted(true);
			this.prodPerZoneSlider.setLabelTable(labels);
			this.prodPerZoneSlider.setPaintLabels(true);
			this.prodPerZoneSlider.setMajorTickSpacing(1);
			this.prodPerZoneSlider.setPaintTicks(true);
			this.prodPerZoneSlider.setSnapToTicks(true);
			// isConsistent guarantees at least one user group here, so the maximum is at least 0.
			// For example, 4 groups give 0..3.
			this.prodPerZoneSlider.setMinimum(0);
			this.prodPerZoneSlider.setMaximum(labels.size() - 1);
			
		}
	}
}
