package erzeugung.view;

/**
 * General definition of the usability of group views.
 */
public interface IGroupViewable {
	/**
	 * Determines if there is a group view mode for this data set.
	 * @return
	 */
	public boolean isViewGroupsSet();
}
