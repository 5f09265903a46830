package erzeugung.filteredIdProvider;

import erzeugung.model.IModel;
import erzeugung.model.SettlementStrucFactor;

/**
 * Provides filtered lists of settlement structure identificators for the case of the subset
 * consisting of settlement structures that have an attraction activity in at least one zone per
 * selected user group per the model.
 * 
 * 
 */
public class AttractionSsgSubSetPerUserGroupProvider
		extends AbstractSsgSubSetPerUserGroupProvider {

	/**
	 * Constructor.
	 * 
	 * @param uGrpIdx
	 * @param model
	 */
	public AttractionSsgSubSetPerUserGroupProvider(int uGrpIdx, IModel model) {
		// Without a super list, filtering starts from all settlement structure IDs of the model.
		this.uGrpIdx = uGrpIdx;
		this.model = model;
	}

	/**
	 * Constructor.
	 * 
	 * @param uGrpIdx
	 * @param superList
	 * @param model
	 */
	public AttractionSsgSubSetPerUserGroupProvider(int uGrpIdx,
			IFilteredIdentificatorProvider superList,
			IModel model) {
		this.uGrpIdx = uGrpIdx;
		// The model is still needed with a super list, for the user groups and the usage lookup.
		this.superList = superList;
		this.model = model;
	}

	@Override
	public boolean belongsToSubSet(String ssg, String source, String sink) {
		// Members are structures used as Z or QZ for this source and sink. Structures that are
		// only Q are excluded.
		if ((model.getSsgUsageByUGrp(ssg, source, sink) == SettlementStrucFactor.Usage.Z)
				|| (model.getSsgUsageByUGrp(ssg, source, sink) == SettlementStrucFactor.Usage.QZ)) {
			return true;
		} else {
			return false;
		}
	}
}
