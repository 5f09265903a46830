package erzeugung.filteredIdProvider;

import erzeugung.model.IModel;
import erzeugung.model.Identificator;

import java.util.ArrayList;

/**
 * Provides identificator subsets filtered from the basis set of all zone groups per current model
 * and filtered to retrieve all non-empty zone groups.
 * 
 * 
 */
public class NonEmptyZoneGroupIdProvider
		extends AbstractNonEmptyIdentificatorProvider {

	/**
	 * Constructor.
	 * 
	 * @param model
	 */
	public NonEmptyZoneGroupIdProvider(IModel model) {
		this.model = model;
	}

	@Override
	protected ArrayList<Identificator> getBasisList() {
		// There is only a root constructor, so this list is always the source. Zone groups with
		// empty identificators are dropped.
		return model.getZoneGroupIDs();
	}
}
