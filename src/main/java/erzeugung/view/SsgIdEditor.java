/*
 * Cell editor for SSG ids that refuses an id the controller already reports as existing.
 */
package erzeugung.view;

import erzeugung.controller.IController;

public class SsgIdEditor extends AbstractIdEditor {

	public SsgIdEditor(IController con) {
		super(con);
	}

	@Override
	protected boolean isValidId() throws InvalidValueException {
		// A duplicate id is rejected by throwing, not by returning false.
		if(con.ssgExists(getText())){
			throw new InvalidValueException("IDs must be unique for ssgs");
		}
		return true;
	}

}
