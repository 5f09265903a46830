/*
 * Keeps the skim matrix IDs that the model marks active for one user group, read from a parent
 * provider or directly from the model's skim matrix list.
 */
package evlero.filteredIdProvider;

import evlero.model.IModel;

import erzeugung.model.Identificator;

import java.util.ArrayList;

public class ActiveSkimPerUserGroupProvider extends AbstractFilteredIdentificatorProvider {
	
	/**
	 * Position in model.getUserGroupIDs(), looked up anew on each predicate call rather than held
	 * as an Identificator.
	 */
	private int uGrpIdx;
	
	public ActiveSkimPerUserGroupProvider(IModel model, int uGrpIdx) {
		this.model  = model;
		this.uGrpIdx = uGrpIdx;
	}
	@Override
	protected boolean isSuperObjektAtIndexMemberHere(int index) {
		if(superList != null)
			return model.getSkimMatrixActive(getSuperListIds().get(index), model.getUserGroupIDs().get(uGrpIdx));
		else
			return model.getSkimMatrixActive(getBasisList().get(index), model.getUserGroupIDs().get(uGrpIdx));
		
	}
	@Override
	protected ArrayList<Identificator> getBasisList() {
		return model.getSkimMatrixIDs();
	}
	
	public ActiveSkimPerUserGroupProvider(IFilteredIdentificatorProvider superList, int uGrpIdx, IModel model){
		this.superList = superList;
		this.uGrpIdx = uGrpIdx;
		this.model = model;
	}

}
