/*
 * Cell editor for user group ids that refuses an edit when the resulting source and sink pair
 * already names a user group.
 */
package erzeugung.view;

import erzeugung.controller.IController;

public class UserGroupIdEditor extends AbstractIdEditor {

	public UserGroupIdEditor(IController con) {
		super(con);
	}

	@Override
	protected boolean isValidId() throws InvalidValueException {
		// column 0 holds the source id, column 1 the sink id
		if(currCol == 0){
			// The other half of the pair is read from the same row of the table being edited.
			if(con.userGroupExists(getText(), (String)currTable.getValueAt(currRow, 1)))
				throw new InvalidValueException("IDs (Source,Sink) must be unique for usergroups");
		}else{
			if(con.userGroupExists((String)currTable.getValueAt(currRow, 0), getText()))
				throw new InvalidValueException("IDs (Source,Sink) must be unique for usergroups");
		}
		return true;
	}

}
