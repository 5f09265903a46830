/*
 * Binds the per-zone rate controller to the model's attraction-rate cube, indexed by zone, SSG and
 * user group, and notifies that cube after a load.
 */
package erzeugung.controller;

import erzeugung.filteredIdProvider.AttractionSsgSubSetPerUserGroupProvider;
import erzeugung.filteredIdProvider.IFilteredIdentificatorProvider;
import erzeugung.model.AbstractCube;
import erzeugung.model.AbstractModel;
import erzeugung.view.AbstractFilteredIDAwareTableModel;

import pribeVan.FileIOManager;

/**
 * Controller für AR pro Zone.
 *
 */
public class ARPerZoneController extends AbstractRatesPerZoneController {

	public ARPerZoneController(AbstractModel model, FileIOManager fiom) {
		super(model, fiom);	
	}

	@Override
	protected void setValueInModel(int zoneIdx, int ssgIdx, int uGrpIdx, Double v) {
		model.getAttRates().setValue(zoneIdx, ssgIdx, uGrpIdx, v);
	}

	@Override
	protected void doSpecificNotify() {
		((AbstractCube) model.getAttRates()).doNotify();
	}

	@Override
	protected Double getValueInModel(int zoneIdx, int ssgIdx, int uGrpIdx) {
		return model.getAttRates().getValue(zoneIdx, ssgIdx, uGrpIdx);
	}

	@Override
	protected IFilteredIdentificatorProvider getRightSsgSublist(AbstractFilteredIDAwareTableModel tm, int uGrpIdx) {
     // The user-group index is relative to the table model's filtered list; it is converted to the
     // model index before the attraction SSG subset for that group is built.
     return new AttractionSsgSubSetPerUserGroupProvider(tm.getUserGrpSubList().convertToSuperListIndex(uGrpIdx), tm.getSsgSubList(), model);
	}

}
