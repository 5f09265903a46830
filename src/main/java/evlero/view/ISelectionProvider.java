/*
 * Supplies the line codes marked in a view, and deletion of lines uses them.
 */
package evlero.view;

import java.util.Set;

public interface ISelectionProvider {
	/**
	 * returns ids
	 */
	public Set<String> getMarkedLineCodes();
}
