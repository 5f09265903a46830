package erzeugung.view;

import erzeugung.filteredIdProvider.IFilteredIdentificatorProvider;
import erzeugung.filteredIdProvider.NonEmptySsgIdProvider;
import erzeugung.filteredIdProvider.NonEmptyUserGroupIdProvider;
import erzeugung.filteredIdProvider.NonEmptyZoneGroupIdProvider;
import erzeugung.filteredIdProvider.NonEmptyZoneIdProvider;
import erzeugung.model.IModel;

import javax.swing.table.AbstractTableModel;

/**
 * The model of an abstract Descriptor long descriptor table.
 * 
 *
 */
public abstract class AbstractFilteredIDAwareTableModel extends AbstractTableModel implements IGroupViewable,
        ISelectionProvider, IUpdatable {
    /**
     * The currently valid zone indices.
     */
    protected IFilteredIdentificatorProvider zoneSubList;

    /**
     * The currently valid zone group indices.
     */
    protected IFilteredIdentificatorProvider zGrpSubList;

    /**
     * The currently valid user group indices.
     */
    protected IFilteredIdentificatorProvider uGrpSubList;

    /**
     * The matrixTool_v2.model.
     */
    protected IModel model;

    /**
     * The currently valid SSG indices.
     */
    protected IFilteredIdentificatorProvider ssgSubList;
    
    /**
     * @return The currently valid SSG indices.
     */
    public IFilteredIdentificatorProvider getSsgSubList() {
        return this.ssgSubList;
    }

    /**
     * @return The currently valid zone indices.
     */
    public IFilteredIdentificatorProvider getZoneSubList() {
        return this.zoneSubList;
    }

    /**
     * @return The currently valid zone group indices.
     */
    public IFilteredIdentificatorProvider getZoneGrpSubList() {
        return this.zGrpSubList;
    }

    /**
     * @return The currently valid user group indices.
     */
    public IFilteredIdentificatorProvider getUserGrpSubList() {
        // Editors and renderers use this list to turn the slider position into an index of the
        // model's full user group list.
        return this.uGrpSubList;
    }
    
    /**
     * @return <code>true</code> if the model holds the data this table needs to show anything.
     */
    public boolean isConsistent() {
        return true;
    }

    /**
     * @param mod
     *            The matrixTool_v2.model.
     */
    public AbstractFilteredIDAwareTableModel(final IModel mod) {
        super();
        // The four providers are created once here and are all built from the same model. The
        // getters always return these same instances.
        this.model = mod;
        this.ssgSubList = new NonEmptySsgIdProvider(mod);
        this.zoneSubList = new NonEmptyZoneIdProvider(mod);
        this.zGrpSubList = new NonEmptyZoneGroupIdProvider(mod);
        this.uGrpSubList = new NonEmptyUserGroupIdProvider(mod);
    }
}
