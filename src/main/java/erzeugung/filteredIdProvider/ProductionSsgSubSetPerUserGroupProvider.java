package erzeugung.filteredIdProvider;

import erzeugung.model.IModel;
import erzeugung.model.SettlementStrucFactor;

/**
 * Provides filtered lists of settlement structure identificators for the case of the subset
 * consisting of settlement structures that have an production activity in at least one of the zone
 * groups per current model.
 * 
 * 
 */
public class ProductionSsgSubSetPerUserGroupProvider
		extends AbstractSsgSubSetPerUserGroupProvider {

	/**
	 * Constructor.
	 * 
	 * @param uGrpIdx
	 * @param model
	 */
	public ProductionSsgSubSetPerUserGroupProvider(int uGrpIdx, IModel model) {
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
	public ProductionSsgSubSetPerUserGroupProvider(int uGrpIdx,
			IFilteredIdentificatorProvider superList,
			IModel model) {
		// The model is still needed with a super list, for the user groups and the usage lookup.
		this.uGrpIdx = uGrpIdx;
		this.superList = superList;
		this.model = model;
	}

	@Override
	public boolean belongsToSubSet(String ssg, String source, String sink) {
		// Members are structures used as Q or QZ for this source and sink. Structures that are
		// only Z are excluded.
		if ((model.getSsgUsageByUGrp(ssg, source, sink) == SettlementStrucFactor.Usage.Q)
				|| (model.getSsgUsageByUGrp(ssg, source, sink) == SettlementStrucFactor.Usage.QZ)) {
			return true;
		} else {
			return false;
		}
	}
}
