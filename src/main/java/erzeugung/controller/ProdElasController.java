/*
 * Loads and stores production elasticities, each of which is a pair of doubles kept in the model's
 * production-elasticity cube and written as text of the form "[a,b]".
 */
package erzeugung.controller;

import erzeugung.filteredIdProvider.IFilteredIdentificatorProvider;
import erzeugung.filteredIdProvider.ProductionSsgSubSetPerUserGroupProvider;
import erzeugung.model.AbstractCube;
import erzeugung.model.AbstractModel;
import erzeugung.view.AbstractFilteredIDAwareTableModel;

import pribeVan.FileIOManager;

public class ProdElasController extends AbstractElasticityController {

	public ProdElasController(AbstractModel model, FileIOManager fiom) {
		super(model, fiom);
	}

	@Override
	protected void setValueInModel(int zoneIdx, int ssgIdx, int uGrpIdx, String v) {
		v = v.trim();
		// Strips the surrounding brackets and splits on the comma, so "[0.3,2.0]" becomes {0.3,
		// 2.0}.
		v = v.substring(1, v.length() - 1);
		String[] vals = v.split(",");
		model.getProdElasticities().setValue(zoneIdx, ssgIdx, uGrpIdx, new Double[]{Double.parseDouble(vals[0]), 
				Double.parseDouble(vals[1])});
	}

	@Override
	protected String getValueInModel(int zoneIdx, int ssgIdx, int uGrpIdx) {
		Double[] vals = model.getProdElasticities().getValue(zoneIdx, ssgIdx, uGrpIdx);
		// Produces the same bracketed form that setValueInModel parses.
		return "[" + vals[0] + "," + vals[1] + "]";
	}

	@Override
	protected IFilteredIdentificatorProvider getRightSsgSublist(AbstractFilteredIDAwareTableModel tm, int uGrpIdx) {
		// Uses the same production ssg subset as the per-zone production rates.
		return new ProductionSsgSubSetPerUserGroupProvider(tm.getUserGrpSubList().convertToSuperListIndex(uGrpIdx), tm.getSsgSubList(), model);
	}

	@Override
	protected void doSpecificNotify() {
		((AbstractCube)model.getProdElasticities()).doNotify();
	}

}
