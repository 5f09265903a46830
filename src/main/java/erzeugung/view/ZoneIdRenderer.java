/*
 * Right-aligns zone ID cells and delegates the compatibility check of each ID to the controller's
 * zoneIdCompatible, which may throw CompatibilityException.
 */
package erzeugung.view;

import common.compatibility.CompatibilityException;

import erzeugung.controller.AbstractGenerationController;

import javax.swing.SwingConstants;

public class ZoneIdRenderer extends AbstractIdRenderer {

	public ZoneIdRenderer(AbstractGenerationController conIn) {
		control = conIn;
		setHorizontalAlignment(SwingConstants.RIGHT);
	}

	@Override
	protected void isIdCompatible(String zoneID)
			throws CompatibilityException {
		control.zoneIdCompatible(zoneID);		
	}


	
}
