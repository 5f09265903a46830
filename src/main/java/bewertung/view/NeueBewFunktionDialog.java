/*
 * Modal dialog that asks for the numeric parameters of a chosen scalar scoring function. Gui calls
 * init with the function picked in the table, then pack and setVisible(true), which blocks until
 * OK hides the dialog. It then calls getFuncPara to turn the comma-separated text into a double
 * array. One instance is reused, and init clears the previous input each time.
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

public class NeueBewFunktionDialog extends JDialog implements ActionListener{
	
	JLabel funcName = null;
	JLabel paramLabel = null;
	JTextField params = null;
	JPanel paramPanel = null;
	JButton okButton = null;
	
	public NeueBewFunktionDialog(JFrame owner, boolean modal) {
		super(owner, modal);

		this.setLayout(new BoxLayout(this.getContentPane(), BoxLayout.Y_AXIS));
		
		// Function Name
		funcName = new JLabel("noch nichts");
		this.add(funcName);

		// Param
		paramPanel = new JPanel();
		paramLabel = new JLabel("Parameter (durch Komma getrennt) :  ");
		params= new JTextField(10);
		paramPanel.add(paramLabel);
		paramPanel.add(params);
		this.add(paramPanel);
		
		// Ok-Button
		okButton = new JButton("OK");
		okButton.addActionListener(this);
		this.add(okButton);
		
		// Dialog ist nicht direkt sichtbar
	}
	
	/**
	 * The argument must be a FunctionFactory.ScalarFunction; any other type throws
	 * ClassCastException. The label shows the enum constant's name.
	 */
	public void init(Object funcId){
		funcName.setText(((FunctionFactory.ScalarFunction)funcId).name());
		params.setText("");
	}

	public double[] getFuncPara() {
		// "1.5, 2" gives {1.5, 2.0}; parseDouble trims spaces around each token. Empty text gives no
		// parameters, as IDENT needs.
		String[] tmp = params.getText().trim().isEmpty() ? new String[0] : params.getText().split(",");
		double[] res = new double[tmp.length];
		for(int i = 0; i< tmp.length;i++)
		{
			// A non-numeric token throws NumberFormatException, which is not caught here. An empty
			// token between commas, as in "1,,2", also throws.
			res[i] = Double.parseDouble(tmp[i]);
		}
		return res;
	}

	@Override
	public void actionPerformed(ActionEvent ac) {
		// Hiding the dialog ends the modal wait, so the caller's setVisible(true) returns and it
		// can read the parameters.
		if (ac.getSource() == okButton){
			this.setVisible(false);
		}
	}
}
