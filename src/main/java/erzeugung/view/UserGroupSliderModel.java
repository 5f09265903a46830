package erzeugung.view;

import erzeugung.events.ModelEvent;
import erzeugung.filteredIdProvider.NonEmptyUserGroupIdProvider;
import erzeugung.model.IModel;

import javax.swing.DefaultBoundedRangeModel;

/**
 * Model for a {@link javax.swing.JSlider} over the non-empty user groups.<br>
 * Its value is kept within the number of those user groups.
 *
 */
public class UserGroupSliderModel extends DefaultBoundedRangeModel {

	private AbstractFilteredIDAwareTableModel tm;
	
	private IModel model;

	/**
	 * List which provides the number of user groups.
	 */
	private NonEmptyUserGroupIdProvider uGrpSubList;
	
	/**
	 * Initialises a {@link UserGroupSliderModel}.
	 * @param modelIn Model to use.
	 */
	public UserGroupSliderModel(IModel modelIn) {
		model = modelIn;
		uGrpSubList = new NonEmptyUserGroupIdProvider(modelIn);
		setMinimum(0);
		setMaximum(0);
	}
	
	public void setTableModel(AbstractFilteredIDAwareTableModel tmIn) {
		tm = tmIn;
	}
	
	/**
	 * Clamps the value to the last index of the non-empty user groups, never below 0, so an empty
	 * list gives 0. setValue also clamps to this model's own minimum and maximum.
	 */
	public void update(ModelEvent arg) {
		setValue(Math.max(0,
				Math.min(this.getValue(), uGrpSubList.size() - 1)));
		
		// setTableModel must have been called before the first update, since tm is used here.
		tm.update(null);
		
	}

	@Override
	public int getValue() {
		return super.getValue();
	}
	
	
}
