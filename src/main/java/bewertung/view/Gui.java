/*
 * Builds the main Swing window with four tabs and routes every user action to the Controller.
 * Button clicks reach actionPerformed, which reads paths or dialog results and calls the matching
 * controller method. Cell edits reach tableChanged, which forwards the row key, column and new
 * value. The controller reports changes as Controller.Message values to update, which rebuilds the
 * affected tables from controller data. attachController must be called before any button or edit
 * event, and createAndShowGUI before update, because these handlers use the fields it creates.
 */
package bewertung.view;

import bewertung.controller.Controller;
import bewertung.functions.FunctionFactory;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;
import java.util.TreeSet;

import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class Gui extends JPanel implements ActionListener, Observer,
		TableModelListener {
	// fields Main
	private JTextField versionPath = null;
	private JTextField matricesPath = null;
	private JButton evaluateButton = null;
	private JButton versionOpenButton = null;
	private JButton importEvalMatButton = null;
	private JButton matricesOpenButton = null;
	private JButton newKenngroesseButton = null;
	private JTable kenngroessenFeldEval = null;
	private JScrollPane scrollPane = null;
	
	// fields Global
	private JScrollPane scrollPaneNgr;
	private JTextField projPath;
	private JButton projOpenButton;
	private JPanel projPanel;
	private JPanel tablePanelGlob;
	private JButton nGrAddButton;
	private JTable nGrTable;
	
	private JTabbedPane tabbing;
	private JPanel globalTab;
	private JPanel evalTab;
	private JPanel funcBewTab;
	private JFrame frame;
	private JPanel versionPanel;
	private JPanel evalPanel;
	private JPanel tablePanelEval;
	private JTabbedPane bewertungTabPane;

	private JTabbedPane kompTabPane;
	private JPanel funcKompTab;	
	private JButton computeKompFunctions = null;

	// columnNames
	private String[] evalColNames = { "ID", "VSys", "Kenngroesse",
			"Erklaerung", "Pfad" };
	private String[] funcBewColNames = { "ID", "VSys", "Kenngroesse",
			"Bew-Fkt.", "A_i,j =" };
	private String[] funcCompColNames = { "VSys", "Kenngroessen",
			"Komp-Fkt.", "Gewichte" };
	private String[] nGrColNames = { "ID", "Nutzergruppe" };
	/**
	 * One empty row, so a model can be built from the column names alone; each table removes that
	 * row right after construction.
	 */
	private Object[][] tableData = { {} };
	
	/**
	 * Map each user-group id to the table on that group's tab; tableChanged uses them to tell
	 * which table fired and to find its row key.
	 */
	private HashMap<Integer, JTable> ngrXKegrBewTables;
	private HashMap<Integer, JTable> ngrXKegrKompTables;

	/**
	 * Stays null until attachController; every button branch and tableChanged dereference it.
	 */
	private Controller control = null;

	// Message-Dialoge
	private NeueKenngroesseDialog neueKennGrDialog = null;
	private NeueBewFunktionDialog neueBewFuncDialog = null;
	private NeueKompFunktionDialog neueKompFuncDialog;
	private ComputationMessage compMess;

	public void attachController(Controller control) {
		this.control = control;
	}

	public void createAndShowGUI() throws ClassNotFoundException,
			InstantiationException, IllegalAccessException,
			UnsupportedLookAndFeelException, IOException {
		// If this look and feel is not available, the exception propagates and no window is built.
		UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");

		// Alle Tabs erstellen
		frame = new JFrame("SIMON-W - Bewertung");
		frame.setSize(600, 600);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		// The dialogs are modal and owned by the frame, so each setVisible(true) below blocks the
		// handler until the dialog is hidden. One instance of each is reused for every call.
		neueKennGrDialog = new NeueKenngroesseDialog(frame, true);
		neueBewFuncDialog = new NeueBewFunktionDialog(frame, true);
		neueKompFuncDialog = new NeueKompFunktionDialog(frame, true);
		compMess = new ComputationMessage(frame, true);
		
		ngrXKegrBewTables = new HashMap<Integer, JTable>();
		ngrXKegrKompTables = new HashMap<Integer, JTable>();

		tabbing = new JTabbedPane();
		globalTab = new JPanel();
		evalTab = new JPanel();
		funcBewTab = new JPanel();
		funcKompTab = new JPanel();

		tabbing.addTab("Global & Nutzergruppen", globalTab);
		tabbing.addTab("VSys & Kenngr\u00f6ssen", evalTab);
		tabbing.addTab("Bewertungs-Funktionen", funcBewTab);
		tabbing.addTab("Bewertungs-Komposition", funcKompTab);

		frame.getContentPane().add(tabbing);

		// Anordnung der Tabs und Elemente
		evalTab.setLayout(new BoxLayout(evalTab, BoxLayout.Y_AXIS));
		funcBewTab.setLayout(new BoxLayout(funcBewTab, BoxLayout.Y_AXIS));
		globalTab.setLayout(new BoxLayout(globalTab, BoxLayout.Y_AXIS));
		funcKompTab.setLayout(new BoxLayout(funcKompTab, BoxLayout.Y_AXIS));

		versionPanel = new JPanel();
		evalPanel = new JPanel();
		tablePanelEval = new JPanel();
		

		// Texteingabe + OpenButton
		versionPath = new JTextField("Pfad zu Visum-Versionsdatei eintragen",
				60);
		versionPath.setEditable(false);
		versionOpenButton = new JButton("Datei w\u00e4hlen");
		versionOpenButton.addActionListener(this);
		versionPanel.add(versionPath);
		versionPanel.add(versionOpenButton);

		// Berechne Kenngroessen auf basis VisumVersioData
		evaluateButton = new JButton("Berechne Kenngr\u00f6ssen");
		evaluateButton.addActionListener(this);
		// Stays disabled until a version file is chosen, so the placeholder text is never sent as
		// a path.
		evaluateButton.setEnabled(false);
		evaluateButton.setAlignmentX(Component.CENTER_ALIGNMENT);

		evalTab.add(versionPanel);
		evalTab.add(evaluateButton);

		matricesPath = new JTextField("Pfad zum Verzeichnis der Kennw.Matr.",
				60);
		matricesPath.setEditable(false);
		matricesOpenButton = new JButton("Ordner w\u00e4hlen");
		matricesOpenButton.addActionListener(this);
		evalPanel.add(matricesPath);
		evalPanel.add(matricesOpenButton);

		importEvalMatButton = new JButton("Importiere Matrizen");
		importEvalMatButton.addActionListener(this);
		importEvalMatButton.setEnabled(false);
		importEvalMatButton.setAlignmentX(Component.CENTER_ALIGNMENT);
		
		evalTab.add(evalPanel);
		evalTab.add(importEvalMatButton);
		
		// The model builds its own rows from the array, so removing row 0 leaves an empty table
		// and keeps tableData intact for reuse below.
		kenngroessenFeldEval = new JTable(new DefaultTableModel(tableData,
				evalColNames));
		((DefaultTableModel) kenngroessenFeldEval.getModel()).removeRow(0);
		scrollPane = new JScrollPane(kenngroessenFeldEval);
		tablePanelEval.add(scrollPane);
		evalTab.add(tablePanelEval);
		// Any cell edit now reaches tableChanged; updateEval replaces this model and has to attach
		// the listener again.
		kenngroessenFeldEval.getModel().addTableModelListener(this);

		newKenngroesseButton = new JButton("Neue Kenngr\u00f6sse");
		newKenngroesseButton.addActionListener(this);
		newKenngroesseButton.setAlignmentX(Component.CENTER_ALIGNMENT);
		evalTab.add(newKenngroesseButton);
		evalTab.add(new KenngroessenInfo());

		// GLOBAL TAB ----------------------------------------------------

		projPath = new JTextField("Projekt-Pfad eintragen", 60);
		projPath.setEditable(false);
		projOpenButton = new JButton("Ordner w\u00e4hlen");
		projOpenButton.addActionListener(this);
		projPanel = new JPanel();
		projPanel.add(projPath);
		projPanel.add(projOpenButton);
		globalTab.add(projPanel);
		
		tablePanelGlob = new JPanel();
		globalTab.add(tablePanelGlob);
		
		
		nGrTable = new JTable(new DefaultTableModel(tableData,
				nGrColNames));
		((DefaultTableModel) nGrTable.getModel()).removeRow(0);
		scrollPaneNgr = new JScrollPane(nGrTable);
		tablePanelGlob.add(scrollPaneNgr);
		nGrTable.getModel().addTableModelListener(this);

		nGrAddButton = new JButton("Nutzergruppe hinzu");
		nGrAddButton.addActionListener(this);
		nGrAddButton.setAlignmentX(Component.CENTER_ALIGNMENT);
		globalTab.add(nGrAddButton);
		
		globalTab.add(new GlobalInfo());
		
		// Filled by updateBewFunc with one tab per user group, with the tabs placed on the right.
		bewertungTabPane = new JTabbedPane(JTabbedPane.RIGHT,
				JTabbedPane.SCROLL_TAB_LAYOUT);
		funcBewTab.add(bewertungTabPane);
		funcBewTab.add(new BewertungInfo());

		kompTabPane = new JTabbedPane(JTabbedPane.RIGHT,
				JTabbedPane.SCROLL_TAB_LAYOUT);
		funcKompTab.add(kompTabPane);
		
		// Berechne Bewertungen der VSys
		computeKompFunctions = new JButton("Bewertungen der VSys errechnen");
		computeKompFunctions.addActionListener(this);
		computeKompFunctions.setAlignmentX(Component.CENTER_ALIGNMENT);
		// Enabled only after a project folder is chosen in actionPerformed.
		computeKompFunctions.setEnabled(false);
		
		funcKompTab.add(computeKompFunctions);
		funcKompTab.add(new KompositionInfo());
		
		// Show frame
		frame.pack();
		frame.setVisible(true);

	}

	/**
	 * Each branch compares the event source by identity; an event has one source, so at most one
	 * branch acts.
	 */
	public void actionPerformed(ActionEvent ac) {
		if (ac.getSource() == versionOpenButton) {
			JFileChooser fc = new JFileChooser();
			int ret = fc.showOpenDialog(this);
			if (ret == JFileChooser.APPROVE_OPTION) {
				// The read-only field is the only place the path is kept; the evaluate branch
				// reads it back from here.
				versionPath.setText(fc.getSelectedFile().getAbsolutePath());
				evaluateButton.setEnabled(true);
			}
		}

		if (ac.getSource() == matricesOpenButton) {
			JFileChooser fc = new JFileChooser();
			fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			int ret = fc.showOpenDialog(this);
			if (ret == JFileChooser.APPROVE_OPTION) {
				matricesPath.setText(fc.getSelectedFile().getAbsolutePath());
				importEvalMatButton.setEnabled(true);
			}
		}

		if (ac.getSource() == evaluateButton) {
			control.generateKenngroessenMatrizenByVisum(versionPath.getText());

		}
		if (ac.getSource() == importEvalMatButton) {
			control.importEvalMatrizes(matricesPath.getText());
		}

		if (ac.getSource() == newKenngroesseButton) {
			// init resets the dialog, and setVisible(true) blocks until it closes. Element 0 of
			// the result is a Boolean deciding whether a row is added; the rest, shifted down one
			// place, is the row data. A 6-element result gives a 5-element row copied from indices
			// 1 to 5.
			neueKennGrDialog.init();
			neueKennGrDialog.pack();
			neueKennGrDialog.setVisible(true);
			Object[] kenngroessenWerte = neueKennGrDialog.getKenngroessenWerte();
			if ((Boolean) kenngroessenWerte[0]) {
				// Kenngrößenfeld wird geändert
				Object[] data = new Object[kenngroessenWerte.length - 1];
				System.arraycopy(kenngroessenWerte, 1, data, 0,
						kenngroessenWerte.length - 1);
				control.addRowKenngroessenTable(data);
			}
		}
		
		if (ac.getSource() == nGrAddButton){
			// Only the controller is changed here; the table is redrawn when the controller calls
			// update.
			control.addRowNutzergruppen();
		}
		
		if(ac.getSource() == computeKompFunctions){
			// The computation starts before the dialog opens; setVisible(true) then blocks until
			// cancel or the KOMP_CMPTD branch in update hides it, and only then is the flag read.
			control.computeKompFunctions();
			//Pruefe ob cancel gedrückt wurde
			compMess.setVisible(true);
			Boolean isCanceled = compMess.getIsCanceled(); 
			if(isCanceled){
				control.cancelCompute();
			}
		}

		if (ac.getSource() == projOpenButton) {
			JFileChooser fc = new JFileChooser();
			fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			int ret = fc.showOpenDialog(this);
			if (ret == JFileChooser.APPROVE_OPTION) {
				projPath.setText(fc.getSelectedFile().getAbsolutePath());
				// The project path also goes to the controller and unlocks the composition button,
				// as the global hint text says.
				this.computeKompFunctions.setEnabled(true);
				this.control.setProjPath(fc.getSelectedFile().getAbsolutePath());
			}
		}
	}

	@Override
	public void update(Observable control, Object o) {

		if ((Controller.Message) o == Controller.Message.TBL_EVAL_CHNGD) {
			updateEval();
			updateKompFunc();
			updateBewFunc();
		}

		if ((Controller.Message) o == Controller.Message.PTH_CHNGD) {
			updatePath();
		}
		
		if ((Controller.Message) o == Controller.Message.TBL_NGR_CHNGD){
			updateNGr();
			updateKompFunc();
			updateBewFunc();
		}
		
		if ((Controller.Message) o == Controller.Message.TBL_FUNC_BW_CHNGD) {
			updateEval();
			updateKompFunc();
			updateBewFunc();
		}
		
		if ((Controller.Message) o == Controller.Message.TBL_FUNC_CMP_CHNGD) {
			updateEval();
			updateKompFunc();
			updateBewFunc();
		}

		if ((Controller.Message) o == Controller.Message.KOMP_CMPTD) {
			// Hiding the dialog releases the wait in actionPerformed. It runs on the EDT, so only
			// after the dialog has opened.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					compMess.setVisible(false);
				}
			});
		}
	}

	/**
	 * Aktualisiert die Funktions-Komposition nGr x KGr x Gewichte = Erg.
	 * wird aufgerufen wenn TBL_EVAL_CHNGD, TBL_NGR_CHNGD, TBL_FUNC_BW_CHNGD oder TBL_FUNC_CMP_CHNGD
	 */
	private void updateKompFunc() {
		// The map is keyed by user-group id; the TreeSet orders the ids, so tabs appear in
		// ascending id order whatever the HashMap order.
		HashMap<Integer, Object[][]> nGrKgrMatrices = control
				.getNGrXKGrKompMatrices();
		TreeSet<Integer> mats = new TreeSet<Integer>(nGrKgrMatrices.keySet());
		
		// All tabs and the old table map are dropped, so events from the replaced models no longer
		// match in tableChanged.
		this.kompTabPane.removeAll();
		this.ngrXKegrKompTables = new HashMap<Integer, JTable>();
		
		Object[][] ngr = control.getNGrTable();
		
		for(Iterator<Integer> iter = mats.iterator();iter.hasNext();){
			Integer currInt = iter.next();
			
			Object[][] mat = nGrKgrMatrices.get(currInt);
			// hole mathcing nutzergruppe (nGrName):
			String nGrName = "";
			// Linear search of the group table: column 0 is the id, column 1 the name. With no
			// match the tab title stays empty; with a repeated id the last match wins.
			for (int i = 0; i < ngr.length; i++){
				if(currInt.equals((Integer) ngr[i][0])){
					nGrName = (String) ngr[i][1];
				}
			}
			
			
			// The tab panel carries the group id, and tableChanged reads it from the selected tab.
			IDPanel currPan = new IDPanel(currInt);
			this.kompTabPane.addTab(nGrName, currPan);
			JTable currTable = new JTable(new DefaultTableModel(mat,
					funcCompColNames));
			this.ngrXKegrKompTables.put(currInt, currTable);
			JScrollPane currScrollPane = new JScrollPane(currTable);
			currPan.add(currScrollPane);
			
			currTable.getModel().addTableModelListener(this);
			
            // Set up column with composition functions
            TableColumn col = currTable.getColumn("Komp-Fkt.");
            JComboBox box = new JComboBox();
            for(FunctionFactory.CompFunction f : FunctionFactory.CompFunction.values()){
            	box.addItem(f);
            }
            col.setCellEditor(new DefaultCellEditor(box));
		}
	}

	private void updatePath() {
		// A null path leaves the field's current text unchanged.
		if (control.getMatPath() != null) {
			matricesPath.setText(control.getMatPath());
		}
	}	
	
	private void updateNGr(){
		// The new model has a read-only id column; the listener goes with the old model, so it is
		// attached again.
		nGrTable.setModel(idLockedModel(control
				.getNGrTable(), nGrColNames));
		nGrTable.getModel().addTableModelListener(this);
	}

	private void updateEval() {
		kenngroessenFeldEval.setModel(idLockedModel(control
				.getEvalMatTable(), evalColNames));
		kenngroessenFeldEval.getModel().addTableModelListener(this);
	}

	private void updateBewFunc() {

		HashMap<Integer, Object[][]> nGrKgrMatrices = control
				.getNGrXKGrBewMatrices();
		// Same tab rebuild as updateKompFunc, but for the scoring matrices and with the id column
		// locked.
		TreeSet<Integer> mats = new TreeSet<Integer>(nGrKgrMatrices.keySet());

		bewertungTabPane.removeAll();
		ngrXKegrBewTables = new HashMap<Integer, JTable>();

		Object[][] ngr = control.getNGrTable();

		// Erzeuge tab für jeden mat
		for (Iterator<Integer> iter = mats.iterator(); iter.hasNext();) {
			Integer currInt = iter.next();

			Object[][] mat = nGrKgrMatrices.get(currInt);
			// hole mathcing nutzergruppe (nGrName):
			String nGrName = "";
			for (int i = 0; i < ngr.length; i++) {
				if (currInt.equals((Integer) ngr[i][0])) {
					nGrName = (String) ngr[i][1];
				}
			}

			IDPanel currPan = new IDPanel(currInt);
			bewertungTabPane.addTab(nGrName, currPan);
			// Column 0 holds the parameter id that tableChanged reads as kenngrId, so it stays
			// read-only.
			JTable currTable = new JTable(idLockedModel(mat,
					funcBewColNames));
			ngrXKegrBewTables.put(currInt, currTable);
			JScrollPane currScrollPane = new JScrollPane(currTable);
			currPan.add(currScrollPane);

			currTable.getModel().addTableModelListener(this);

			// Set up column with scalar functions
			TableColumn col = currTable.getColumn("Bew-Fkt.");
			JComboBox box = new JComboBox();
			for (FunctionFactory.ScalarFunction f : FunctionFactory.ScalarFunction.values()) {
				box.addItem(f);
			}

			col.setCellEditor(new DefaultCellEditor(box));
		}

	}

	@Override
	public void tableChanged(TableModelEvent e) {
		int row = e.getFirstRow();
		int column = e.getColumn();
		TableModel model = (TableModel) e.getSource();
		Object data = model.getValueAt(row, column);

		// The row is identified by its ID in column 0, not by its position.
		if (model == kenngroessenFeldEval.getModel()) {
			control.alterKenngroessenTable((Integer) this.kenngroessenFeldEval
					.getValueAt(row, 0), column, data);
		}

		// The group id comes from the selected tab, which is the one the user is editing.
		if (this.containsModel(ngrXKegrBewTables, model)) {
			// holde selektiertes Bewertungs-Tab
			Integer nGrId = ((IDPanel) bewertungTabPane
					.getSelectedComponent()).getId();
			Integer kenngrId = (Integer) this.ngrXKegrBewTables.get(nGrId)
					.getValueAt(row, 0);

			double[] params = null;
			// Column 3 is "Bew-Fkt.": a new function first asks for its parameters in the modal
			// dialog; other columns send null parameters.
			if (column == 3) {
				// Es wurde die Funktionsspalte geändert
				this.neueBewFuncDialog.init(data);
				this.neueBewFuncDialog.pack();
				this.neueBewFuncDialog.setVisible(true);
				params = this.neueBewFuncDialog.getFuncPara();
			}

			// The selected tab is saved and restored around the controller call, so the user stays
			// on the same group if the tabs are rebuilt meanwhile.
			int currTab = bewertungTabPane.getSelectedIndex();
			control.alterNgrXKgrBewTable(nGrId, kenngrId, column, data, params);
			bewertungTabPane.setSelectedIndex(currTab);
		}
		
		/*
		 * Matrizen nGr x Vsys x Komb-Fkt x Gewichte fuer jede Nutzergruppe in einem 
		 * Tab, wie die Kenngroessen-Bewerungs-Tabs
		 */
		if (this.containsModel(this.ngrXKegrKompTables, model)){
			// Selektierten tab 
			Integer nGrId = ((IDPanel) this.kompTabPane
					.getSelectedComponent()).getId();
			// Composition rows are keyed by the VSys string in column 0.
			String vsys = (String) this.ngrXKegrKompTables.get(nGrId)
					.getValueAt(row, 0);
			
			double[] weights = null;
			// Column 2 is "Komp-Fkt.": a new composition function first asks for its weights;
			// other columns send null weights.
			if (column == 2) {
				// Es wurde die Funktionsspalte geändert
				this.neueKompFuncDialog.init(data);
				this.neueKompFuncDialog.pack();
				this.neueKompFuncDialog.setVisible(true);
				weights = this.neueKompFuncDialog.getFuncWeight();
			}
			
			int currTab = this.kompTabPane.getSelectedIndex();
			control.alterNgrXKgrKompTable(nGrId, vsys, column, data, weights);
			this.kompTabPane.setSelectedIndex(currTab);
		}
		
		if (model == this.nGrTable.getModel()){
			// nGr Tabelle wurde geändert
			control.alterNgrTable((Integer) nGrTable.getValueAt(row, 0), column, data);

		}
	}

	/**
	 * Column 0 holds the ID that identifies the row for the controller, so it cannot be edited.
	 */
	private DefaultTableModel idLockedModel(Object[][] data, String[] colNames) {
		// Anonymous subclass overriding only isCellEditable, so column 0 never enters edit mode
		// while the other columns can.
		return new DefaultTableModel(data, colNames) {
			@Override
			public boolean isCellEditable(int row, int column) {
				return column != 0;
			}
		};
	}

	/**
	 * Compares models by identity across all tables in the map; returns false for an empty map.
	 */
	private boolean containsModel(HashMap<Integer, JTable> tables,
			TableModel model) {
		for (JTable t : tables.values()) {
			if (t.getModel() == model) {
				return true;
			}
		}
		return false;
	}
}
