/*
 * Shows a dialog that names one comp function and collects comma-separated weights for it. init
 * sets the label to the function's name and clears the weights field. OK only hides the dialog,
 * and there is no cancel flag. After the dialog closes, the caller reads the parsed numbers from
 * getFuncWeight.
 */
package bewertung.view;

import bewertung.functions.FunctionFactory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class NeueKompFunktionDialog extends JDialog implements ActionListener{

	JLabel funcName = null;
	JLabel weightLabel = null;
	JTextField weights =null;
	JPanel weightPanel = null;
	JButton okButton = null;
	
	public NeueKompFunktionDialog(JFrame owner, boolean modal) {
		super(owner, modal);
		setLayout(new BoxLayout(this.getContentPane(),BoxLayout.Y_AXIS));
		
		funcName = new JLabel("noch nichts");
		add(funcName);
		
		weightPanel = new JPanel();
		
				
		weightLabel = new JLabel("Gewichte (0..1), getrennt durch Komma :  ");
		weights = new JTextField(15);
		weightPanel.add(weightLabel);
		weightPanel.add(weights);
		add(weightPanel);
		
		okButton = new JButton("OK");
		okButton.addActionListener(this);
		add(okButton);
		
	}
	
	public void init(Object funcId){
		// funcId must be a FunctionFactory.CompFunction, or the cast throws ClassCastException;
		// the label shows its name().
		funcName.setText(((FunctionFactory.CompFunction)funcId).name());
		weights.setText("");
	}

	public void actionPerformed(ActionEvent ac) {
		if(ac.getSource()==okButton)
			setVisible(false);
	}
	
	/**
	 * Splits the text on commas and parses each part, e.g. "0.5, 0.25" gives {0.5, 0.25}. Empty
	 * text gives no weights; a non-number part throws NumberFormatException. The 0..1 range is not
	 * checked here.
	 */
	public double[] getFuncWeight(){
		// Double.parseDouble ignores the spaces around each part, and split drops trailing empty
		// parts, so "0.5," gives {0.5} while ",0.5" throws.
		String[] tmp = weights.getText().trim().isEmpty() ? new String[0] : weights.getText().split(",");
		double[] res = new double[tmp.length];
		for(int i = 0; i < tmp.length; i++)
			res[i]=Double.parseDouble(tmp[i]);
		return res;
	}

}
