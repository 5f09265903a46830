package erzeugung.view;

import evlero.view.ProblematicValueException;

import common.compatibility.CompatibilityException;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

/**
 * The generic cell renderer for an id-value-String.
 * 
 *
 */
public abstract class AbstractIdRenderer extends AbstractCheckingRenderer {
    /**
     * Checks if the ID chosen is compatible to the design of the annual usage model and throws an exception if not.
     * 
     * @param id
     *            the ID chosen.
     * 
     * @throws CompatibilityException
     *             if the chosen ID is not valid and the reason for that.
     */
    protected abstract void isIdCompatible(String id) throws CompatibilityException;

    /**
     * Checks the ID for compatibility and reports an incompatible ID as a problematic value.
     * 
     * @param value
     *            a string of the value
     * @throws ProblematicValueException
     *             if the ID is not compatible.
     */
    protected void isValueProblematic(final String value) throws ProblematicValueException {
        try {
            // The compatibility failure is turned into the exception type used for problematic
            // values, and its message is kept.
            this.isIdCompatible(value);
        } catch (CompatibilityException e) {
            throw new ProblematicValueException(e.getMessage());
        }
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
     * @param hasFocus
     *            If true, render cell appropriately. For example, put a special border on the cell, if the cell can be
     *            edited, render in the color used to indicate editing.
     * @param row
     *            the row of the cell being drawn.
     * @param column
     *            the column of the cell being drawn.
     * @return Returns the component used for drawing the cell. This method is used to configure the renderer
     *         appropriately before drawing.
     */

    public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
            final boolean hasFocus, final int row, final int column) {

        // reset border, background and tool tip
        this.setBorder(null);
        // The same component paints every cell, so border, colour and tool tip are reset on each
        // call. Otherwise one cell's settings would carry over to the next.
        this.setBackground(Color.WHITE);
        this.setToolTipText(null);

        // value must be a String or null; any other type fails the cast.
        this.setText((String) value);

        // empty IDs are marked red, incompatible IDs orange
        try {
            // Null or empty IDs are marked red and skip the compatibility check.
            if (value == null || ((String) value).length() == 0) {
                this.setBackground(Color.RED);
            } else {
                // An incompatible ID gets the exception message as its tool tip and an orange
                // background.
                this.isIdCompatible((String) value);
            }
        } catch (CompatibilityException e) {
            this.setToolTipText(e.getMessage());
            this.setBackground(Color.ORANGE);
        }

        return this;
    }
}
