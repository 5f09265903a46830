package erzeugung.filteredIdProvider;

import erzeugung.model.IModel;

/**
 * Provides filtered lists of settlement structure identificators for the case of the subset
 * consisting of settlement structures that have an residential activity in at least one of the zone
 * groups per current model.
 * 
 * 
 */
public class HomeSsgSubSetPerUserGroupProvider
		extends AbstractSsgSubSetPerUserGroupProvider {

	/**
	 * Constructor.
	 * 
	 * @param uGrpIdx
	 * @param model
	 */
	public HomeSsgSubSetPerUserGroupProvider(int uGrpIdx, IModel model) {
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
	public HomeSsgSubSetPerUserGroupProvider(int uGrpIdx,
			IFilteredIdentificatorProvider superList,
			IModel model) {
		this.uGrpIdx = uGrpIdx;
		this.superList = superList;
		this.model = model;
	}

	/**
	 * Every structure fails this test, so the list is empty unless the model has no user groups,
	 * where the base class admits all.
	 */
	@Override
	public boolean belongsToSubSet(String ssg, String source, String sink) {
		/*
		 * Default impl always returns false
		 */
		return false;
	}

}
