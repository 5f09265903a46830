package erzeugung.view;

import common.localisation.Localisation;

import erzeugung.model.IModel;
import erzeugung.model.Identificator;

import java.awt.Component;

import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The abstract cell renderer which extends the default cell renderer from JTable by Pair-v2 values.
 * 
 *
 */
public abstract class AbstractDoubleIntervalRenderer extends DefaultTableCellRenderer {
    /**
     * The number of decimal places that the value is displayed with.
     */
    protected int decPlaces;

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
     * @param decPlaces
     *            the number of decimal places that the value is displayed with.
     * @param slider
     *            The slider updating the matrix to be edited. This editor needs to know the current matrix.
     * @param mod
     *            The matrixTool_v2.model.
     * @param tm
     *            The model of the table for that this editor is supposed to edit cells.
     */
    public AbstractDoubleIntervalRenderer(final int decPlaces, final JSlider slider, final IModel mod,
            final AbstractFilteredIDAwareTableModel tm) {
        super();
        this.decPlaces = decPlaces;
        this.model = mod;
        this.slider = slider;
        // Right alignment applies to every cell this renderer draws, because the default renderer
        // reuses this one label.
        this.tm = tm;
        // set the default text alignment for JLabels to 'right'
        this.setHorizontalAlignment(SwingConstants.RIGHT);
    }

    /**
     * @param currentUGrp
     *            The user group that is linked to the column this editor is editing.
     * @return <code>true</code> if the upper and lower bound are not equal.
     */
    public abstract boolean isQZGSideElastic(Identificator currentUGrp);

    /**
     * Sets the String object for the cell being rendered to value.
     * 
     * <p>
     * Procedure:
     * <ul>
     * <li>Formats the value as a single number, or as an interval "[ lower , upper ]" if the current user group is
     * elastic on the QZG side.
     * <li>Lets the default cell renderer configure the colors, text, alignment and border.
     * </ul>
     * 
     * @param table
     *            The JTable that is asking the renderer to draw.
     * @param value
     *            The value of the cell to be rendered. It is up to the specific renderer to interpret and draw the
     *            value. For example, if value is the string "true", it could be rendered as a string or it could be
     *            rendered as a check box that is checked.
     * @param isSelected
     *            <code>true</code> if the cell is to be rendered with the selection highlighted; otherwise
     *            <code>false</code>.
     * @param hasFocus
     *            If <code>true</code> render cell appropriately. For example, put a special border on the cell, if the
     *            cell can be edited, render in the color used to indicate editing.
     * @param row
     *            the row index.
     * @param column
     *            the column index.
     * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object,
     *      boolean, boolean, int, int)
     * @return Returns the component used for drawing the cell. This method is used to configure the renderer
     *         appropriately before drawing.
     */
    public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
            final boolean hasFocus, final int row,
            final int column) {

        // initialize the renderer text
        String text = "";

        // A null cell renders as empty text without looking up the user group.
        if (value != null) {
            // get the selected user group index and user group
            int currentUGrpIdx = this.tm.getUserGrpSubList().convertToSuperListIndex(this.slider.getValue());
            // Same index conversion as in the editor: from slider position to the model's full
            // user group list.
            Identificator currentUGrp = this.model.getUserGroupIDs().get(currentUGrpIdx);

            if (this.isQZGSideElastic(currentUGrp)) {
                // Elastic groups render as an interval. For example, lower 1.5 and upper 2.0 give
                // "[ 1.5 , 2.0 ]" with this.decPlaces decimals.
                text = new StringBuilder().append("[ ").append(
                        Localisation.doubleToString(((Double[]) value)[0], this.decPlaces)).append(" , ").append(
                        Localisation.doubleToString(((Double[]) value)[1], this.decPlaces)).append(" ]").toString();
            } else {
                // Other groups show only the lower bound, but value must still be a Double[].
                text = Localisation.doubleToString(((Double[]) value)[0], this.decPlaces);
            }
        }

        // The formatted string is passed on instead of the Double[], so the default renderer draws
        // it as plain text.
        return super.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, column);
    }
}
