package erzeugung.filteredIdProvider;

import erzeugung.model.IModel;
import erzeugung.model.Identificator;

import java.util.ArrayList;

/**
 * Provides identificator subsets filtered from the basis set of all zones per current model and
 * filtered to retrieve all non-empty zones.
 * 
 * 
 */
public class NonEmptyZoneIdProvider
		extends AbstractNonEmptyIdentificatorProvider {

	/**
	 * Constructor.
	 * 
	 * @param model
	 */
	public NonEmptyZoneIdProvider(IModel model) {
		this.model = model;
	}

	@Override
	protected ArrayList<Identificator> getBasisList() {
		// There is only a root constructor, so this list is always the source. Zones with empty
		// identificators are dropped.
		return model.getZoneIDs();
	}
}
