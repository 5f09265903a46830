package erzeugung.view;

import java.util.Set;

/**
 * General definition of a selection handler.
 */
public interface ISelectionProvider {
	/**
	 * This method should return a list of products that were selected in the table
	 * that shares this information.
	 */
	public Set<String> getMarkedLineCodes();
}
