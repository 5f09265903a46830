/*
 * Keeps the non-empty user group IDs from the model or from a parent provider.
 */
package evlero.filteredIdProvider;

import evlero.model.IModel;

import erzeugung.model.Identificator;

import java.util.ArrayList;

public class NonEmptyUserGroupProvider extends AbstractNonEmptyIdentificatorProvider {
	
	
	public NonEmptyUserGroupProvider(IModel model) {
		this.model  = model;
	}
	
	/**
	 * Leaves model null; with superList set, neither lookup reaches getBasisList.
	 */
	public NonEmptyUserGroupProvider(IFilteredIdentificatorProvider superList) {
		this.superList  = superList;
	}

	@Override
	public ArrayList<Identificator> getBasisList() {
		return model.getUserGroupIDs();
	}

}
