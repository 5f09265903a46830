package erzeugung.controller;

import erzeugung.model.UserGroup;

/**
 * an interface that is used to access all existing user groups
 *
 */
public interface IUserGroupProfile {
	
	/**
	 * returns the valid user groups
	 * @return UserGroup[] - all valid user groups in given structure
	 */
	UserGroup[] getUserGroups();

}
