/*
 * Editor for zone IDs that rejects, with InvalidValueException, any text the controller reports as
 * an existing zone.
 */
package erzeugung.view;

import erzeugung.controller.IController;

public class ZoneIdEditor extends AbstractIdEditor {


	public ZoneIdEditor(IController conIn) {
		super(conIn);
	}
	
	@Override
	protected boolean isValidId() throws InvalidValueException {
		if (con.zoneExists(getText()))
			throw new InvalidValueException("IDs must be unique for zones");
		return true;
	}
	
}
