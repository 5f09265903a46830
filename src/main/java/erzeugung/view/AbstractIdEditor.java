package erzeugung.view;

import erzeugung.controller.IController;

import java.awt.Component;

import javax.swing.JTable;

/**
 * The generic cell editor for an id-value-String.
 * 
 *
 */
public abstract class AbstractIdEditor extends AbstractCheckingEditor {
    /**
     * The currently stored id value in the cell.
     */
    protected String currValue;

    /**
     * A reference to the matrixTool_v2.controller to edit the underlying matrixTool_v2.model.
     */
    protected IController con;

    /**
     * The row of the currently edited cell.
     */
    protected int currRow;

    /**
     * The column of the currently edited cell.
     */
    protected int currCol;

    /**
     * Table to edit the id value for.
     */
    protected JTable currTable;
    
    /**
     * @param con
     *            A reference to the matrixTool_v2.controller to edit the underlying matrixTool_v2.model.
     */
    public AbstractIdEditor(final IController con) {
        super();
        this.con = con;
    }

    /**
     * Is called by Java when this component should be painted.
     * 
     * @param table
     *            the JTable that is asking the renderer to draw
     * @param value
     *            the value of the cell to be rendered. It is up to the specific renderer to interpret and draw the
     *            value. For example, if value is the string "true", it could be rendered as a string or it could be
     *            rendered as a check box that is checked. null is a valid value.
     * @param isSelected
     *            true if the cell is to be rendered with highlighting.
     * @param row
     *            the row of the cell being drawn.
     * @param column
     *            the column of the cell being drawn.
     * @return Returns the component used for drawing the cell. This method is used to configure the renderer
     *         appropriately before drawing.
     */
    public Component getTableCellEditorComponent(final JTable table, final Object value, final boolean isSelected,
            final int row, final int column) {

        this.currRow = row;
        this.currCol = column;
        // Row, column and table of the edited cell are stored for subclasses that check the
        // entered ID.
        this.currTable = table;

        if (value == null) {
            this.setText("");
        } else {
            this.setText(value.toString());
        }

        // The starting text is remembered so that isValidValue can accept an unchanged value
        // without calling isValidId.
        this.currValue = this.getText();

        this.update();

        return this;
    }

    /**
     * @return <code>true</code> if the value entered by the user to the id-values is a valid ID.
     * 
     * @throws InvalidValueException
     *             if the value was not valid.
     */
    protected abstract boolean isValidId() throws InvalidValueException;

    /**
     * 
     * @return <code>true</code> if the value entered by the user to the id-values is a valid ID.
     * 
     * @throws InvalidValueException
     *             if the value was not valid.
     * @see erzeugung.view.AbstractCheckingEditor#isValidValue()
     */
    protected boolean isValidValue() throws InvalidValueException {
        // Empty or null text is never accepted, and it throws instead of returning false. Text
        // equal to the starting value passes without isValidId. Only changed text is checked by
        // the subclass.
        if (this.getText() == null || this.getText().length() == 0) {
            throw new InvalidValueException("an empty ID is not valid, except when fresh initialised");
        } else if (this.getText().equals(this.currValue)) {
            // the cell value didn't change. Its valid!
            return true;
        } else if (!this.isValidId()) {
            // the new value is not valid, too
            return false;
        } else {
            // the new value is valid as well
            return true;
        }
    }
}
