/*
 * Reports whether a view shows values split by group; the I/O panels choose groupwise file
 * handling from it.
 */
package evlero.view;

public interface IGroupViewable {
	public boolean isViewGroupsSet();
}
