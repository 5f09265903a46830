package erzeugung.view;

import common.localisation.Localisation;

import erzeugung.model.IModel;
import erzeugung.model.Identificator;

import java.awt.Component;

import javax.swing.JSlider;
import javax.swing.JTable;

import matrixTool_v2.controller.AbstractCheckingController;

/**
 * The abstract cell editor for Pair-v2<Double> - valued tables.
 * 
 *
 */
public abstract class AbstractDoubleIntervalEditor extends AbstractCheckingEditor {
    /**
     * The matrixTool_v2.controller.
     */
    protected AbstractCheckingController control;

    /**
     * The matrixTool_v2.model.
     */
    protected IModel model;

    /**
     * The slider updating the matrix to be edited. This editor needs to know the current matrix.
     */
    protected JSlider slider;

    /**
     * The model of the table for that this editor is supposed to edit cells.
     */
    protected AbstractFilteredIDAwareTableModel tm;
    
    /**
     * @param con
     *            The matrixTool_v2.controller
     * @param slider
     *            The slider updating the matrix to be edited. This editor needs to know the current matrix.
     * @param mod
     *            The matrixTool_v2.model.
     * @param tm
     *            The model of the table for that this editor is supposed to edit cells.
     */
    public AbstractDoubleIntervalEditor(AbstractCheckingController con, JSlider slider, IModel mod,
            AbstractFilteredIDAwareTableModel tm) {
        // Keeps references to the slider and table model so the editor can find the selected user
        // group each time editing starts.
        super();
        this.control = con;
        this.model = mod;
        this.slider = slider;
        this.tm = tm;
    }

    /**
     * @return The string showing the matrixEditor of the table cell.
     * @see javax.swing.DefaultCellEditor#getCellEditorValue()
     */
    public Object getCellEditorValue() {
        // The text is returned twice with a space between, so the result always has at least two
        // tokens. For example, "1.5" gives "1.5 1.5", so both bounds become 1.5. "1.5 2" gives
        // "1.5 2 1.5 2", and only the first two tokens are read.
        return new StringBuilder().append(this.getText()).append(" ").append(this.getText()).toString();
    }

    /**
     * @param currentUGrp
     *            The user group that is linked to the column this editor is editing.
     * @return <code>true</code> if the upper and lower bound are not equal.
     */
    public abstract boolean isQZGSideElastic(Identificator currentUGrp);

    /**
     * Is called by Java when this component should be painted.
     * 
     * @param table
     *            the JTable that is asking the editor to paint
     * @param value
     *            the value of the cell to be edited. It is up to the specific editor to interpret and draw the value.
     *            For example, if value is the string "true", it could be rendered as a string or it could be rendered
     *            as a check box that is checked. null is a valid value.
     * @param isSelected
     *            true if the cell is to be rendered with highlighting.
     * @param row
     *            the row of the cell being edited.
     * @param column
     *            the column of the cell being edited.
     * 
     * @return The component that replaces the table node in the matrix. In this case the editor itself.
     * @see javax.swing.CellEditor#getTableCellEditorComponent(javax.swing.JTable, java.lang.Object, boolean, int, int)
     */
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

        // get the selected user group
        int currentUGrpIdx = this.tm.getUserGrpSubList().convertToSuperListIndex(this.slider.getValue());
        // The slider position indexes the filtered user group list. It is converted to an index
        // into the model's full list of user group IDs before the lookup.
        Identificator currentUGrp = this.model.getUserGroupIDs().get(currentUGrpIdx);

        if (value == null) {
            this.setText("");
        } else if (this.isQZGSideElastic(currentUGrp)) {
            // Elastic groups show both bounds separated by a space. This is the same form that
            // isValidValue and the table model's setValueAt split on whitespace. value must then
            // be a Double[] with at least two elements.
            this.setText(new StringBuilder().append(Localisation.doubleToString(((Double[]) value)[0], -1)).append(" ")
                    .append(Localisation.doubleToString(((Double[]) value)[1], -1)).toString());

        } else {
            // Otherwise only the lower bound is put into the text. On commit, getCellEditorValue
            // doubles it, so both bounds become equal.
            this.setText(Localisation.doubleToString(((Double[]) value)[0], -1));
        }

        this.update();

        return this;
    }

    /**
     * Decides if the value entered by the user to Pair-v2(Double) - valued tables is a valid ID.
     * 
     * @return <code>true</code> if the value entered by the user is a feasible Double value.
     * 
     * @see erzeugung.view.AbstractCheckingEditor#isValidValue()
     */
    protected boolean isValidValue() {
        // Empty text is rejected before any parsing.
        if (this.getText().length() == 0) {
            return false;
        }

        try {
            // try to parse the String to a double value
            int currentUGrpIdx = this.tm.getUserGrpSubList().convertToSuperListIndex(this.slider.getValue());
            Identificator currentUGrp = this.model.getUserGroupIDs().get(currentUGrpIdx);
            // For non-elastic groups only the first token is checked, and any further tokens are
            // ignored.
            this.control.checkDoubleValue(this.getText().trim().split("\\s+")[0]);
            if (this.isQZGSideElastic(currentUGrp)) {
                // A missing second token throws ArrayIndexOutOfBoundsException, which the catch
                // below turns into false. Elastic groups therefore need both bounds.
                this.control.checkDoubleValue(this.getText().trim().split("\\s+")[1]);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
