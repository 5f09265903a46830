/*
 * Right-aligned renderer for SSG id cells that asks the generation controller whether a shown id
 * is compatible.
 */
package erzeugung.view;

import common.compatibility.CompatibilityException;

import erzeugung.controller.AbstractGenerationController;

import javax.swing.JLabel;

public class SsgIdRenderer extends AbstractIdRenderer {

	public SsgIdRenderer(AbstractGenerationController control) {
		this.control = control;
		setHorizontalAlignment(JLabel.RIGHT);
	}
	
	@Override
	protected void isIdCompatible(String value) throws CompatibilityException {
		// Any result is ignored; only a CompatibilityException thrown here reaches the caller.
		control.ssgIdCompatible(value);
	}
}
