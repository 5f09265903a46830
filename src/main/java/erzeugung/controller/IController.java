package erzeugung.controller;

import common.compatibility.CompatibilityException;

import java.util.Observer;

/**
 * an interface that provides rather basic funktionalities all controllers have
 * in common
 *
 */
public interface IController extends Observer {

	/**
	 * The compatibility checks may signal a problem through CompatibilityException instead of
	 * returning false.
	 */
	boolean zoneIdCompatible(String id) throws CompatibilityException;

	boolean zoneGroupIdCompatible(String id) throws CompatibilityException;

	boolean ssgIdCompatible(String id) throws CompatibilityException;

	boolean userGroupIdCompatible(String id) throws CompatibilityException;

	boolean zoneExists(String zoneId);

	boolean zoneGroupExists(String zoneGroupId);

	boolean ssgExists(String ssgId);

	/**
	 * Takes both the source and the sink of the user group.
	 */
	public boolean userGroupExists(String source, String sink);
	
	int getDisplayDecimalPlaces();
}
