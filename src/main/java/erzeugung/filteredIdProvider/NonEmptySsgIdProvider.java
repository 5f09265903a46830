package erzeugung.filteredIdProvider;

import erzeugung.model.IModel;
import erzeugung.model.Identificator;

import java.util.ArrayList;

/**
 * Provides identificator subsets filtered from the basis set of all settlement structures per
 * current model and filtered to retrieve all non-empty structures.
 * 
 * 
 */
public class NonEmptySsgIdProvider
		extends AbstractNonEmptyIdentificatorProvider {

	/**
	 * Constructor.
	 * 
	 * @param model
	 */
	public NonEmptySsgIdProvider(IModel model) {
		// As a root, it filters all settlement structure IDs of the model for non-empty ones.
		this.model = model;
	}

	/**
	 * Constructor.
	 * 
	 * @param superList
	 */
	public NonEmptySsgIdProvider(IFilteredIdentificatorProvider superList) {
		// model stays null here. getBasisList is only reached without a super list, so a chained
		// instance never reads it.
		this.superList = superList;
	}

	@Override
	public ArrayList<Identificator> getBasisList() {
		return model.getSsgIDs();
	}
}
