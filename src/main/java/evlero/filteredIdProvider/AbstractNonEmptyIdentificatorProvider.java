/*
 * Keeps only parent entries whose Identificator reports isEmpty() as false; subclasses only pick
 * the basis list.
 */
package evlero.filteredIdProvider;

import erzeugung.model.Identificator;

public abstract class AbstractNonEmptyIdentificatorProvider extends AbstractFilteredIdentificatorProvider {
	
	protected boolean isSuperObjektAtIndexMemberHere(int index) {
		if(superList != null)
			return ! getSuperListIds().get(index).isEmpty();
		return ! getBasisList().get(index).isEmpty();
	}

}
