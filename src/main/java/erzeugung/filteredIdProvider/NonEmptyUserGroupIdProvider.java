package erzeugung.filteredIdProvider;

import erzeugung.model.IModel;
import erzeugung.model.Identificator;

import java.util.ArrayList;

/**
 * Provides identificator subsets filtered from the basis set of all demand groups per current model
 * and filtered to retrieve all non-empty demand groups.
 * 
 * 
 */
public class NonEmptyUserGroupIdProvider
		extends AbstractNonEmptyIdentificatorProvider {

	/**
	 * Constructor.
	 * 
	 * @param model
	 */
	public NonEmptyUserGroupIdProvider(IModel model) {
		this.model = model;
	}

	@Override
	protected ArrayList<Identificator> getBasisList() {
		// There is only a root constructor, so this list is always the source. User groups with
		// empty identificators are dropped.
		return model.getUserGroupIDs();
	}
}
