/*
 * Supplies a fixed profile of five user groups built from the codes W, A and S, each with its
 * source RSB, sink RSB and QZG type. Each call returns a newly built array.
 */
package erzeugung.controller;

import erzeugung.model.UserGroup;

public class WASUserGroupProfile implements IUserGroupProfile{

	@Override
	public UserGroup[] getUserGroups() {
		return new UserGroup[] {
			new UserGroup("W", "A", UserGroup.RSB.UNELAS, UserGroup.RSB.UNELAS, UserGroup.QZGType.TYPE_1),
			new UserGroup("A", "W", UserGroup.RSB.UNELAS, UserGroup.RSB.UNELAS, UserGroup.QZGType.TYPE_2),
			new UserGroup("W", "S", UserGroup.RSB.UNELAS, UserGroup.RSB.ELAS, UserGroup.QZGType.TYPE_1),
			new UserGroup("S", "W", UserGroup.RSB.ELAS, UserGroup.RSB.UNELAS, UserGroup.QZGType.TYPE_2),
			new UserGroup("S", "S", UserGroup.RSB.ELAS, UserGroup.RSB.ELAS, UserGroup.QZGType.TYPE_3)
		};
	}
	/**
	 * Counts the groups by building the array again, which gives "W,A,S (5)".
	 */
	public String toString() {
		return "W,A,S ("+getUserGroups().length+")";
	}

}
