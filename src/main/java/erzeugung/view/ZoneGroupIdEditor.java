/*
 * Editor for zone group IDs that accepts every entered value as valid.
 */
package erzeugung.view;

import erzeugung.controller.IController;

public class ZoneGroupIdEditor extends AbstractIdEditor{


	public ZoneGroupIdEditor(IController conIn) {
		super(conIn);
	}

	@Override
	protected boolean isValidId() {
		return true;
	}

}
