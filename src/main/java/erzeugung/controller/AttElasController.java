/*
 * Loads and stores attraction elasticities, each of which is a pair of doubles kept in the model's
 * attraction-elasticity cube and written as text of the form "[a,b]".
 */
package erzeugung.controller;

import erzeugung.filteredIdProvider.AttractionSsgSubSetPerUserGroupProvider;
import erzeugung.filteredIdProvider.IFilteredIdentificatorProvider;
import erzeugung.model.AbstractCube;
import erzeugung.model.AbstractModel;
import erzeugung.view.AbstractFilteredIDAwareTableModel;

import pribeVan.FileIOManager;

public class AttElasController extends AbstractElasticityController {

	public AttElasController(AbstractModel model, FileIOManager fiom) {
		super(model, fiom);
	}

	@Override
	protected void setValueInModel(int zoneIdx, int ssgIdx, int uGrpIdx, String v) {
		// Strips one leading and one trailing character and splits on the comma. For example, "
		// [0.2,1.5] " becomes "0.2,1.5" and then {0.2, 1.5}. The text must hold at least two
		// comma-separated numbers.
		v = v.trim();
		v = v.substring(1, v.length() - 1);
		String[] vals = v.split(",");
		model.getAttElasticities().setValue(zoneIdx, ssgIdx, uGrpIdx, new Double[]{Double.parseDouble(vals[0]), 
				Double.parseDouble(vals[1])});
	}
	
	@Override
	protected void doSpecificNotify(){
		((AbstractCube)model.getAttElasticities()).doNotify();
	}

	@Override
	protected String getValueInModel(int zoneIdx, int ssgIdx, int uGrpIdx) {
		Double[] vals = model.getAttElasticities().getValue(zoneIdx, ssgIdx, uGrpIdx);
		// Produces the same bracketed form that setValueInModel parses.
		return "[" + vals[0] + "," + vals[1] + "]";
	}

	@Override
	protected IFilteredIdentificatorProvider getRightSsgSublist(AbstractFilteredIDAwareTableModel tm, int uGrpIdx) {
		// Restricts the columns to the attraction ssgs of the user group at the converted
		// full-list position.
		return new AttractionSsgSubSetPerUserGroupProvider(tm.getUserGrpSubList().convertToSuperListIndex(uGrpIdx), tm.getSsgSubList(), model);
	}
}
