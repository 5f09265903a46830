/*
 * Loads and stores production rates per zone through the shared per-zone logic, passing each
 * Double directly to the model's production-rate cube.
 */
package erzeugung.controller;

import erzeugung.filteredIdProvider.IFilteredIdentificatorProvider;
import erzeugung.filteredIdProvider.ProductionSsgSubSetPerUserGroupProvider;
import erzeugung.model.AbstractCube;
import erzeugung.model.AbstractModel;
import erzeugung.view.AbstractFilteredIDAwareTableModel;

import pribeVan.FileIOManager;

public class PRPerZoneController extends
		AbstractRatesPerZoneController {

	public PRPerZoneController(AbstractModel model, FileIOManager fiom) {
		super(model, fiom);
	}

	@Override
	protected void setValueInModel(int zoneIdx, int ssgIdx, int uGrpIdx,
			Double v) {
		// The indices are full-model positions that the base class has already converted.
		model.getProdRates().setValue(zoneIdx, ssgIdx, uGrpIdx, v);
	}
	
	/**
	 * Lets observers of the production-rate cube refresh after a load.
	 */
	@Override
	protected void doSpecificNotify(){
		((AbstractCube)model.getProdRates()).doNotify();
	}

	@Override
	protected Double getValueInModel(int zoneIdx, int ssgIdx, int uGrpIdx) {
		return model.getProdRates().getValue(zoneIdx, ssgIdx, uGrpIdx);
	}

	@Override
	protected IFilteredIdentificatorProvider getRightSsgSublist(AbstractFilteredIDAwareTableModel tm, int uGrpIdx) {
		// Restricts the columns to the production ssgs of the user group at the converted
		// full-list position.
		return new ProductionSsgSubSetPerUserGroupProvider(tm.getUserGrpSubList().convertToSuperListIndex(uGrpIdx), tm.getSsgSubList(), model);
	}
	
}
