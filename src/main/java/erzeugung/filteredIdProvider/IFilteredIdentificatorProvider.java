package erzeugung.filteredIdProvider;

import erzeugung.model.Identificator;

import java.util.ArrayList;

/**
 * An interface for providing indices of filtered lists.
 * 
 * 
 */
public interface IFilteredIdentificatorProvider {

	/**
	 * 
	 * @return the size of the filtered list.
	 */
	public int size();

	/**
	 * Retrieves the Identificator at position $index$
	 * 
	 * @param index
	 * @return
	 */
	public Identificator get(int index);

	/**
	 * 
	 * @return a set of the Identificators of the filtered list.
	 */
	public ArrayList<Identificator> getIds();

	/**
	 * Converts an index of the filtered list to the corresponding index of the super list.
	 * 
	 * @param j
	 * @return
	 */
	public int convertToSuperListIndex(int j);

}
