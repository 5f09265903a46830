package erzeugung.view;

import erzeugung.model.IModel;
import erzeugung.model.Identificator;
import erzeugung.model.UserGroup;

import javax.swing.JSlider;
import javax.swing.table.TableCellRenderer;

/**
 * The cell renderer which extends the default cell renderer from JTable by Pair-v2<Double> values.
 * 
 *
 */
public class AttDoubleIntervalRenderer extends AbstractDoubleIntervalRenderer implements TableCellRenderer {
    /**
     * @param decPlaces
     *            the number of decimal places that the value is displayed with.
     * @param slider
     *            The slider updating the matrix to be edited. This editor needs to know the current matrix.
     * @param mod
     *            matrixTool_v2.model to be edited.
     * @param tm
     *            The model of the table for that this editor is supposed to edit cells.
     */
    public AttDoubleIntervalRenderer(final int decPlaces, final JSlider slider, final IModel mod,
            final AbstractFilteredIDAwareTableModel tm) {
        super(decPlaces, slider, mod, tm);
    }

    /**
     * @param currentUGrp
     *            The user group that is linked to the column this editor is editing.
     * @return <code>true</code> if the upper and lower bound are not equal.
     */
    public boolean isQZGSideElastic(Identificator currentUGrp) {
        // decide if to display one or two values in this slot
        if (this.model.getUGrpSinkRsb(currentUGrp.getPart(0), currentUGrp.getPart(1)) == UserGroup.RSB.ELAS) {
            // two values must be displayed!
            return true;
        }
        // The first two parts of the group ID select the sink RSB, and only ELAS gives true. Any
        // other value gives false, so the renderer shows only the lower bound.
        return false;
    }
}
