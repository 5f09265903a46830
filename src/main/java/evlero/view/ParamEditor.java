package evlero.view;

import bewertung.functions.IScalarFunction;

import evlero.filteredIdProvider.ActiveSkimPerUserGroupProvider;
import evlero.model.IModel;

import common.inputChecking.NumberChecker;
import common.localisation.Localisation;

import erzeugung.model.Identificator;
import erzeugung.view.InvalidValueException;

import java.awt.Component;

import javax.swing.JSlider;
import javax.swing.JTable;

/**
 * Editor for double[] parameter cells. It checks the text against the parameter count of the
 * evaluation function for the row's skim matrix and the slider's user group.
 */
public class ParamEditor extends AbstractCheckingEditor {

	protected double[] currValue;
	protected int currRow;
	protected int currCol;
	protected JTable currTable;
	private NumberChecker numCheck;
	private IModel model;
	private int dec;
	private JSlider slider;

	public ParamEditor(NumberChecker numCheck, IModel model, int dec, JSlider slider) {
		this.numCheck = numCheck;
		this.model = model;
		this.dec = dec;
		this.slider = slider;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {

		currRow = row;
		currCol = column;
		currTable = table;

		// A non-double[] value throws ClassCastException; null gives empty text.
		currValue = (double[])value;
		if (value != null) {
			String paf = "";
			for (int i=0;i<currValue.length;i++) {
				paf = paf + Localisation.doubleToString(currValue[i], dec);
				// Three spaces separate values, as in ParamRenderer; validation splits on any
				// whitespace run.
				if (i<currValue.length-1) paf = paf + "   ";
			}
			setText(paf);
		}
		else {
			setText("");
		}
		update();
		return this;

	}

	/**
	 * Throws InvalidValueException if the number of parameters does not fit the
	 * evaluation function or a value cannot be parsed as double.
	 */
	@Override
	protected boolean isValidValue() throws InvalidValueException {
		// The rows are the skims active for the slider's user group, and the slider position
		// indexes the non-empty user groups, as in EvalTableModel.
		EvalTableModel tm = (EvalTableModel)currTable.getModel();
		int uGrpIdx = tm.getUserGrpSubList().convertToSuperListIndex(slider.getValue());
		Identificator m = new ActiveSkimPerUserGroupProvider(tm.getSkimSubList(), uGrpIdx, model).get(currRow);
		IScalarFunction f =  model.getEvalFuncPerUserGroup(model.getUserGroupIDs().get(uGrpIdx), m);
		// A function without parameters accepts blank text only.
		if (f.getNumberNecessaryParams() == 0 && getText().trim().length() == 0) {
			return true;
		}
		// The text is trimmed first, as leading whitespace would add an empty first token, e.g.
		// " 1 2" would split into 3 parts.
		if (getText().trim().split("\\s+").length != f.getNumberNecessaryParams()) {
			throw new InvalidValueException(""+f.getNumberNecessaryParams()+" parameters needed!");
		}
		try{
			String[] pa = getText().trim().split("\\s+");
			for (int i=0;i<pa.length;i++) {
				// Values are only checked here, not stored.
				numCheck.checkDoubleValue(pa[i], dec);
			}
		} catch (Exception e) {
			throw new InvalidValueException("double number needed!");
		}
		return true;
	}

	@Override
	protected boolean isProblematicValue() throws ProblematicValueException {
		return false;
	}
}
