package erzeugung.filteredIdProvider;

import erzeugung.model.Identificator;

import java.util.ArrayList;

/**
 * An abstract class for retrieving filtered identificator subsets from the set of settlement
 * structures per certain demand group view.
 * 
 * 
 */
public abstract class AbstractSsgSubSetPerUserGroupProvider
		extends AbstractFilteredIdentificatorProvider {

	/**
	 * The index of the demand group per which filtering should be conducted.
	 */
	protected int uGrpIdx;

	/**
	 * Tells for a given settlement structure the group ID, the source and sink whether it fulfills
	 * certain criteria to be a member of this list or not.
	 * 
	 * @param ssg
	 * @param source
	 * @param sink
	 * @return
	 */
	public abstract boolean belongsToSubSet(String ssg, String source, String sink);

	/**
	 * Returns the list to be filtered, which is the set of all settlement structure identificators.
	 */
	@Override
	protected ArrayList<Identificator> getBasisList() {
		return model.getSsgIDs();
	}

	/**
	 * Tells for a settlement structure whether it is member of the list per the defined criteria,
	 * or not.
	 */
	@Override
	protected boolean isSuperObjektAtIndexMemberHere(int j) {
		// special case: without user groups every settlement structure is a member
		if (model.getUserGroupIDs().size() == 0) {
			return true;
		}

		// User group identificators give the source in part 0 and the sink in part 1. uGrpIdx
		// indexes the unfiltered user group list of the model, so it must be a root index.
		String source = model.getUserGroupIDs().get(uGrpIdx).getPart(0);
		String sink = model.getUserGroupIDs().get(uGrpIdx).getPart(1);
		String ssg = null;
		if (superList != null) {
			// When chained, j is relative to the super list's filtered ids, so the settlement
			// structure is read from there.
			ssg = getSuperListIds().get(j).getPart(0);
		} else {
			ssg = getBasisList().get(j).getPart(0);
		}
		return belongsToSubSet(ssg, source, sink);
	}

}
