/*
 * Filtered, ordered view of Identificators whose positions can be mapped back to the unfiltered
 * basis list.
 */
package evlero.filteredIdProvider;

import erzeugung.model.Identificator;

import java.util.ArrayList;

public interface IFilteredIdentificatorProvider {

	public int size();

	public Identificator get(int index);
	
	public ArrayList<Identificator> getIds();
	
	public int convertToSuperListIndex(int index);
}
