/*
 * Shows a dialog where the user chooses a file and types a Kuerzel and an Erklärung, then hands
 * back all inputs in one array. The caller runs init before each showing to clear what is left
 * from the last use. Choosing a file fills the read-only path field and sets name to the file name
 * without its last extension. OK closes the dialog only once a name exists, and Abbrechen closes
 * it with the flag false. After the dialog is hidden, the caller reads the result from
 * getKenngroessenWerte.
 */
package bewertung.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class NeueKenngroesseDialog extends JDialog implements ActionListener {

	JPanel pathPanel = null;
	JPanel kuerzelPanel = null;
	JPanel defPanel = null;
	JPanel buttonPanel = null;
	
	JTextField path = null;
	JTextField kuerzelText = null;
	JLabel defLabel = null;
	JTextField defText = null;
	JButton openButton = null;
	JButton okButton = null;
	JButton discardButton = null;
	JLabel kuerzelLabel = null;
	/**
	 * True only after OK was pressed with a file chosen; init and Abbrechen set it back to false.
	 */
	private boolean isOk;
	
	/**
	 * The chosen file's name up to its last dot; it stays null until a file is chosen, which
	 * blocks OK.
	 */
	String name;
	
	public NeueKenngroesseDialog(JFrame owner, boolean modal) {
		super(owner,modal);
		// The four panels added below stack top to bottom: path, Kuerzel, Erklärung, buttons.
		setLayout(new BoxLayout(this.getContentPane(),BoxLayout.Y_AXIS));
		
		pathPanel = new JPanel();
		kuerzelPanel = new JPanel();
		defPanel = new JPanel();
		buttonPanel = new JPanel();
		
		path = new JTextField(55);
		// Not editable, so only the file chooser can set the path.
		path.setEditable(false);
		openButton = new JButton("Datei wählen");
		openButton.addActionListener(this);
		pathPanel.add(path);
		pathPanel.add(openButton);
		add(pathPanel);
		
		kuerzelLabel = new JLabel("Kuerzel:     ");
		kuerzelText = new JTextField(20);
		kuerzelPanel.add(kuerzelLabel);
		kuerzelPanel.add(kuerzelText);
		add(kuerzelPanel);
		
		defLabel = new JLabel("Erklärung:  ");
		defText = new JTextField(60);
		defPanel.add(defLabel);
		defPanel.add(defText);
		add(defPanel);
		
		okButton = new JButton("OK");
		okButton.addActionListener(this);
		discardButton = new JButton("Abbrechen");
		discardButton.addActionListener(this);
		buttonPanel.add(okButton);
		buttonPanel.add(discardButton);
		add(buttonPanel);
	}
	
	/**
	 * Clears the text fields, the name and the OK flag left from the previous use of the dialog.
	 */
	public void init(){
		path.setText("");
		kuerzelText.setText("");
		defText.setText("");
		name = null;
		isOk = false;
	}
	
	/**
	 * The order is fixed: ok flag, name, Kuerzel, Erklärung, absolute path; callers index into it
	 * by position.
	 */
	public Object[] getKenngroessenWerte(){

		return new Object[]{new Boolean(isOk), name, kuerzelText.getText(), defText.getText(), path.getText()};
	}

	public void actionPerformed(ActionEvent ac) {
		
		if (ac.getSource() == openButton){
			JFileChooser fc = new JFileChooser();
			int ret = fc.showOpenDialog(this);
			if(ret==JFileChooser.APPROVE_OPTION){
				path.setText(fc.getSelectedFile().getAbsolutePath());
				// For "werte.2020.csv" the last dot is at 10, so name becomes "werte.2020".
				int pos = fc.getSelectedFile().getName().lastIndexOf(".");
				// files without an extension keep their full name
				if(pos < 0)
					pos = fc.getSelectedFile().getName().length();
				name = fc.getSelectedFile().getName().substring(0, pos);
			}
		}
		
		if (ac.getSource()== discardButton){
			isOk=false;
			this.setVisible(false);
		}
		// OK counts only once a file has been chosen, since the name comes from it.
		if (ac.getSource()==okButton && name != null){
			isOk=true;
			this.setVisible(false);
		}
		
	}
}
