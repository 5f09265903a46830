package erzeugung.filteredIdProvider;

import erzeugung.model.Identificator;

/**
 * An abstract class for generating filtered identificator subsets from identificator basis sets in
 * the case that the basis set should be filtered for non-empty identificator names.
 * 
 * 
 */
public abstract class AbstractNonEmptyIdentificatorProvider
		extends AbstractFilteredIdentificatorProvider {

	@Override
	protected boolean isSuperObjektAtIndexMemberHere(int j) {
		// This matches getSuperListIds: with a super list, j indexes that list's filtered ids, not
		// the basis list.
		if (superList != null) {
			return !(getSuperListIds().get(j).isEmpty());
		} else {
			return !(getBasisList().get(j).isEmpty());
		}
	}

}
