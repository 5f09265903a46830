package evlero.view;

import evlero.events.ModelEvent;
import evlero.filteredIdProvider.IFilteredIdentificatorProvider;
import evlero.filteredIdProvider.NonEmptySkimProvider;
import evlero.filteredIdProvider.NonEmptyUserGroupProvider;
import evlero.filteredIdProvider.NonEmptyVsysIdProvider;
import evlero.model.IModel;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * abstract tablemodel for transportsystems, user groups and skims. 
 * provides sublistbased accessability for view components.
 * 
 *
 */
public abstract class AbstractFilteredIDAwareTableModel 
							extends
								AbstractTableModel implements IGroupViewable, ISelectionProvider {


	/**
	 * These providers give filtered views of the model's id lists. A sublist index is not a model
	 * index; see EvalTableModel.stateChanged for the conversion.
	 */
	protected IFilteredIdentificatorProvider vsysSubList;
	protected IFilteredIdentificatorProvider uGrpSubList;
	protected IFilteredIdentificatorProvider skimSubList;
	protected IModel model;

	
	
	public AbstractFilteredIDAwareTableModel (IModel model) {
		super ();
		this.model = model;
		// The providers are built once here over the same model. The getters always hand out these
		// same instances.
		vsysSubList = new NonEmptyVsysIdProvider(model);
		uGrpSubList = new NonEmptyUserGroupProvider(model);
		skimSubList = new NonEmptySkimProvider(model);
	}
	
	public IFilteredIdentificatorProvider getVsysSubList() {
		return vsysSubList;
	}
	
	public IFilteredIdentificatorProvider getUserGrpSubList() {
		return uGrpSubList;
	}
	
	public IFilteredIdentificatorProvider getSkimSubList() {
		return skimSubList;
	}

	/**
	 * sets the view table, used to convert view row indices
	 */
	public abstract void setTable(JTable table);

	/**
	 * refreshes the table after a model change
	 */
	public abstract void update(ModelEvent m);

	
	
}
