package erzeugung.view;

import common.localisation.Localisation;

import erzeugung.events.ModelEvent;
import erzeugung.filteredIdProvider.AttractionSsgSubSetPerUserGroupProvider;
import erzeugung.model.AbstractCube;
import erzeugung.model.IModel;
import erzeugung.model.Identificator;
import erzeugung.model.UserGroup;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The model of the attraction elasticity table of the user group selected by the slider.
 * 
 *
 */
public class AttElasticityTableModel extends AbstractFilteredIDAwareTableModel implements IRowHeaderProvider,
        ChangeListener {

    /**
     * This table's selection handler. When the user selects a cell, this model will forward the selected row as Identifier object.
     */
    private ElasticitySelectionHandler elasSel;

    /**
     * The JTable to which the elasticitiesPane is rendered.
     */
    private JTable table;

    /**
     * If <code>true</code>, the rows are zone groups.
     */
    private boolean viewZoneGroups;

    /**
     * The slider holding the index of the displayed user group.
     */
    private JSlider sl;
    
    /**
     * @param mod
     *            The matrixTool_v2.model.
     * @param elasSel
     *            The selection handler of this table.
     * @param sl
     *            The slider holding the index of the displayed user group.
     */
    public AttElasticityTableModel(final IModel mod, final ElasticitySelectionHandler elasSel, JSlider sl) {
        super(mod);
        this.elasSel = elasSel;
        this.sl = sl;
    }

    /**
     * The slider value is used directly as a position in the filtered user group list. The method
     * returns null when no group is found there.
     */
    private UserGroup.RSB getRSB () {
        Identificator uGrp = this.getUserGrpSubList().get(this.sl.getValue());
        if (uGrp == null) return null;
        return this.model.getUGrpSinkRsb(uGrp.getPart(0),uGrp.getPart(1));
    }
    
    /**
     * Returns the number of columns in the model (the number of SSGs for the specific column). A <code>AttElasticityTableModel</code> must have
     * the same number of columns as ssgs are available. Returns 0 if the selected user group is not elastic.
     * 
     * @return The number of columns in the model.
     * @see javax.swing.table.TableModel#getColumnCount()
     */
    public int getColumnCount() {
        // Only elastic user groups get columns: one for each SSG in that group's attraction
        // subset. Any other RSB, or no group at all, gives an empty table.
        if (getRSB() == UserGroup.RSB.ELAS) return new AttractionSsgSubSetPerUserGroupProvider(this.getUGrpIdx(), this.ssgSubList,
                this.model).size();
        else return 0;
    }

    /**
     * @return The rows displayed in the AttesPane. If zones are displayed, if returns the zones. If zone groups are displayed it returns the
     *         zone groups
     * @see javax.swing.table.TableModel#getRowCount()
     */
    public int getRowCount() {
        // The zone list is only inspected in zone group mode.
        ArrayList<Identificator> zones = this.zoneSubList.getIds();

        // In zone mode there is one row per filtered zone. In group mode, if the only zone is
        // unnamed (null or empty name), no rows are shown. Any other zone list shows every zone
        // group.
        if (!this.viewZoneGroups) {
            return this.zoneSubList.size();
        } else if ((!zones.contains(new Identificator(new String[] { null })) && !zones.contains(new Identificator(""))) || zones.size() != 1) {
            // view all the zone groups
            return this.zGrpSubList.size();
        } else {
            // the only zone is unnamed, so view nothing
            return 0;
        }

    }

    /**
     * Will return the Object that is displayed in the JTable.<br>
     * if the display mode of the JTable is 'zone', the matrix cell in column 'col' and row 'row' is displayed.<br>
     * if the display mode is 'zone group' the values shared by all zones of the zone group 'row' in column 'col' are
     * displayed; a bound that differs between these zones is <code>null</code>
     * 
     * @param row
     *            : the row of the JTable to display the Object
     * @param col
     *            : the column of the JTable to display the Object
     * @see javax.swing.table.TableModel#getValueAt(int, int)
     * @return Object : the Object that is to be shown in the JTable
     */
    public Object getValueAt(final int row, final int col) {
        // In group mode a bound is kept only if every zone of the group has the same value; a
        // bound that differs becomes null. A group with no zones returns {null, null}.
        if (this.viewZoneGroups) {
            // zone model domain: keep the bounds that are equal for all zones of the zone group
            Double vals[] = new Double[2];

            // break if the stored value for the current zone is different
            boolean first = true;

            for (int i = 0; i < this.zoneSubList.size(); ++i) {
                if (this.zGrpSubList.get(row).equals(this.model.getZoneGroupForZone(this.zoneSubList.get(i).getPart(0)))) {

                    // Row and column are positions in filtered lists and are converted to
                    // full-list indices before the cube is read. The column goes through the SSG
                    // subset of the current user group.
                    Double[] tmp = this.model.getAttElasticities().getValue(this.zoneSubList.convertToSuperListIndex(i),
                            new AttractionSsgSubSetPerUserGroupProvider(this.getUGrpIdx(), this.ssgSubList, this.model)
                                    .convertToSuperListIndex(col), this.getUGrpIdx());
                    if (first) {
                        // The first zone of the group seeds both bounds.
                        vals[0] = new Double(tmp[0].doubleValue());
                        vals[1] = new Double(tmp[1].doubleValue());
                        first = false;
                    } else {
                        // Once a bound is null it stays null. For example, 0.5, 0.7, 0.5 gives
                        // null even though the last zone matches the first.
                        vals[0] = (vals[0] != null && tmp[0].doubleValue() == vals[0].doubleValue()) ? Double.valueOf(tmp[0].doubleValue()) : null;
                        vals[1] = (vals[1] != null && tmp[1].doubleValue() == vals[1].doubleValue()) ? Double.valueOf(tmp[1].doubleValue()) : null;
                        // Both bounds already differ, so later zones cannot change the result.
                        if (vals[0] == null && vals[1] == null) {
                            // there is no chance that values1 or values2 become 'equal' again
                            break;
                        }
                    }
                }
            }
            return vals;

        } else {
            // ssg model domain: return the selected value
            return this.model.getAttElasticities().getValue(this.zoneSubList.convertToSuperListIndex(row),
                    new AttractionSsgSubSetPerUserGroupProvider(this.getUGrpIdx(), this.ssgSubList, this.model).convertToSuperListIndex(col), this.getUGrpIdx());
        }
    }

    /**
     * Will be called when the model contains relevant changes, but the data inside hasn't been changed. The rows and columns of thisTableModel
     * will be set to respect the model's list of Identifiers.
     * 
     * @param u
     *            the model event that was submitted.
     */
    public void update(final ModelEvent u) {
        this.fireTableStructureChanged();
    }

    public Class<?> getColumnClass(int columnIndex) {
        // Every column holds a Double[] pair, so the JTable uses the renderer and editor
        // registered for Double[].
        return Double[].class;
    }
    
    /**
     * Returns the column name of a column <code>c</code>.
     * 
     * @param c
     *            column number
     * @return The column name
     */
    public String getColumnName(final int c) {
        // The header is the first part of the SSG ID, found after mapping the column through the
        // group's SSG subset.
        return this.model.getSsgIDs().get(new AttractionSsgSubSetPerUserGroupProvider(this.getUGrpIdx(), this.ssgSubList,
                this.model).convertToSuperListIndex(c)).getPart(0);
    }

    /**
     * Returns the value <code>true</code> for all cells. The TableModel only provides more descriptive meaning and it's no functional
     * component.
     * 
     * @param rowIndex
     *            the row whose value is to be looked up
     * @param columnIndex
     *            the column whose value is to be looked up
     * @return Always <code>true</code>
     * @see javax.swing.table.TableModel#isCellEditable(int, int)
     */
    public boolean isCellEditable(final int rowIndex, final int columnIndex) {
        return true;
    }

    /**
     * Will set the value Double value at the cell in column col and row row of the underlying model. If the display mode is 'zone' it will set
     * the corresponding value of the matrix. If the display mode is 'zone group' it will set all cells of the zones of this zone group.
     * 
     * @param valueAt
     *            : the Object that is stored in the matrixTool_v2.model atthe selected cell.
     * @param row
     *            : the row of the JTable where value has been set
     * @param col
     *            : the column of the JTable where value has been set
     * @see javax.swing.table.TableModel#setValueAt(java.lang.Object, int, int)
     */
    public void setValueAt(final Object valueAt, final int row, final int col) {
        Double vals[] = { 0.0, 0.0 };
        try {
            // valueAt needs at least two whitespace-separated tokens, and the interval editor's
            // getCellEditorValue always supplies them. Tokens after the second are ignored.
            vals[0] = Localisation.stringToDouble(valueAt.toString().trim().split("\\s+")[0]);
            vals[1] = Localisation.stringToDouble(valueAt.toString().trim().split("\\s+")[1]);
        } catch (NumberFormatException e) {
            // dude, this should not happen because the editor checks for valid Double-values before storing the value.
            e.printStackTrace();
            // Text that cannot be parsed leaves the model unchanged, and no notification is sent.
            return;
        } catch (ParseException e) {
            // dude, this should not happen because the editor checks for valid Double-values before storing the value.
            e.printStackTrace();
            return;
        }

        // In group mode the same pair is written to every zone of the group, overwriting values
        // that differed. In both modes listeners are notified once, after all writes.
        if (this.viewZoneGroups) {
            // zone model domain: set the value for all zones of the zone group
            for (int i = 0; i < this.zoneSubList.size(); ++i) {
                if (this.zGrpSubList.get(row).equals(this.model.getZoneGroupForZone(this.zoneSubList.get(i).getPart(0)))) {
                    this.model.getAttElasticities().setValue(this.zoneSubList.convertToSuperListIndex(i),
                            new AttractionSsgSubSetPerUserGroupProvider(this.getUGrpIdx(), this.ssgSubList, this.model).convertToSuperListIndex(col),
                            this.getUGrpIdx(), vals);
                }
            }

        } else {
            // ssg model domain: set the new value at the selected cell
            this.model.getAttElasticities().setValue(this.zoneSubList.convertToSuperListIndex(row),
                    new AttractionSsgSubSetPerUserGroupProvider(this.getUGrpIdx(), this.ssgSubList, this.model).convertToSuperListIndex(col),
                    this.getUGrpIdx(), vals);
        }

        // tell the model that there have been changes
        ((AbstractCube) (this.model.getAttElasticities())).doNotify();
    }

    /**
     * Sets the table to which this model is assigned, to the passed JTable.
     * 
     * @param t
     *            the JTable, to which this elasticitiesPane is assigned.
     */
    public void setTable(final JTable t) {
        this.table = t;
    }

    /**
     * Toggles the model domain between zones and zone groups.
     * 
     * @param selected
     *            : true, if gouped and aggregated values should be viewed.
     * @see erzeugung.view.IGroupViewable#toggleViewGroups(boolean)
     */
    public void toggleViewGroups(final boolean selected) {
        // Switching between zones and groups changes the row count and row names, so the whole
        // structure is refreshed, not just the data.
        this.viewZoneGroups = selected;
        // refresh the table structure
        this.update(null);
    }

    /**
     * @return <code>true</code> if the model for the JTable contains zone groups, <code>false</code> if it contains zones.
     * @see erzeugung.view.IGroupViewable#isViewGroupsSet()
     */
    public boolean isViewGroupsSet() {
        return this.viewZoneGroups;
    
    }

    public int getUGrpIdx() {
        // Index of the selected user group in the model's full user group list, used as the third
        // cube coordinate.
        return this.uGrpSubList.convertToSuperListIndex(this.sl.getValue());
    }
    
    /**
     * @return <code>true</code> if data for Descriptor long descriptor is consistent.
     */
    public boolean isConsistent() {
        // The data is consistent only with at least one zone, at least one user group, and at
        // least one SSG in the selected group's attraction subset.
        if ((this.zoneSubList.size() > 0) && (this.uGrpSubList.size() > 0)
                && ((new AttractionSsgSubSetPerUserGroupProvider(this.getUGrpIdx(), this.ssgSubList, this.model))
                .size() > 0)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @param rowIndex
     *            the row whose name is to be looked up
     * @return the row name
     */
    public String getRowName(int rowIndex) {
        if (this.viewZoneGroups) {
            return this.zGrpSubList.get(rowIndex).getPart(0);
        } else {
            // Zone rows are labelled "zone / zone group", for example "Z1 / G1".
            return this.zoneSubList.get(rowIndex).getPart(0) + " / "
                    + this.model.getZoneGroupForZone(this.zoneSubList.get(rowIndex).getPart(0)).getPart(0);
        }
    }

    /**
     * @return the labels of the user group names, keyed by slider position.
     */
    public Hashtable getUgrpNameLabels() {
        Hashtable tbl = new Hashtable();
        // Keys run from 0 to size-1 to match slider positions, so the table can serve as a JSlider
        // label table.
        for (int i = 0; i < this.uGrpSubList.size(); i++) tbl.put(new Integer(i), new JLabel(this.uGrpSubList.get(i).toString()));
        return tbl;
    }

    /**
     * @return always <code>null</code>. This method is overwritten to have a good programming behaviour when editing the ssg table for Att-Et.
     *         The ssg table doesn't need any markings.
     * @see erzeugung.view.IRowHeaderProvider#getMarkedLineCodes()
     */
    public Set<String> getMarkedLineCodes() {
        // Callers must accept null here, meaning no rows are marked.
        return null;
    }

    /**
     * Tells the AttElasticityModel to update all its values when the user group is changed by the slider.
     * 
     * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
     */
    public void stateChanged(ChangeEvent e) {
        // A new user group can change the set of SSG columns, so the structure is refreshed, not
        // only the values.
        this.update(null);
    }

}
