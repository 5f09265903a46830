/*
 * Groups the model's calls into id queries, value structures, adds and deletes, and setters; the
 * positions in the id lists are the indices into the matrices and cubes, so both must be read in
 * the same state.
 */
package erzeugung.model;

import java.util.ArrayList;

/**
 * The model of the trip generation program. Ids are plain strings; a user group is addressed by
 * its source and sink. Changes reach the observers only on doNotify.
 */
public interface IModel {
	// Abfragemethoden

	/**
	 * Position i is the x index of the SSG values and of the cubes.
	 */
	public ArrayList<Identificator> getZoneIDs();

	/**
	 * No matrix or cube is indexed by zone group; zones refer to a group through
	 * getZoneGroupForZone.
	 */
	public ArrayList<Identificator> getZoneGroupIDs();

	/**
	 * Position j is the y index of the SSG values, of the cubes and of the per user group
	 * matrices.
	 */
	public ArrayList<Identificator> getSsgIDs();

	/**
	 * Position k is the z index of the cubes and the x index of the per user group matrices.
	 */
	public ArrayList<Identificator> getUserGroupIDs();

	public String getNameForZone(String zoneId);

	public Identificator getZoneGroupForZone(String zoneId);

	/**
	 * The id of the zone group that every new zone belongs to.
	 */
	public String getDefaultValueForZoneGroups();

	/**
	 * The SSG is named by its id and the user group by source and sink, as in every per-group call
	 * below.
	 */
	public SettlementStrucFactor.Usage getSsgUsageByUGrp(String ssg, String source, String sink);

	public UserGroup.RSB getUGrpSourceRsb(String source, String sink);

	public UserGroup.RSB getUGrpSinkRsb(String source, String sink);

	public UserGroup.QZGType getUGrpQZGType(String source, String sink);

	/**
	 * Zone x SSG.
	 */
	public IMatrix<Double> getSsgValues();

	/**
	 * Zone x SSG x user group.
	 */
	public ICube<Double> getProdRates();

	/**
	 * Same shape as getProdRates.
	 */
	public ICube<Double> getAttRates();

	/**
	 * Zone x SSG x user group; each cell is {min, max}.
	 */
	public ICube<Double[]> getProdElasticities();

	/**
	 * Same {min, max} cells as getProdElasticities.
	 */
	public ICube<Double[]> getAttElasticities();

	/**
	 * User group x SSG.
	 */
	public IMatrix<Double> getProdRatesPerUserGroup();

	/**
	 * Same shape as getProdRatesPerUserGroup.
	 */
	public IMatrix<Double> getAttRatesPerUserGroup();

	// Infrastrukturelemente hinzufügen und löschen

	public void addZone(String id);

	public void addZoneGroup(String id);

	public void addSsg(String id);

	public void addUserGroup(String source, String sink);

	/**
	 * A delete shifts every later position down by one, so indices taken before it point to other
	 * entries afterwards.
	 */
	public void deleteZone(String id);

	/**
	 * The zones of the group go back to the default zone group.
	 */
	public void deleteZoneGroup(String id);

	public void deleteSsg(String id);

	public void deleteUserGroup(String source, String sink);

	// Setter

	public void setZoneID(String oldId, String newId);

	public void setSsgID(String oldId, String newId);

	public void setUserGroupID(String oldSource, String oldSink, String newSource, String newSink);

	public void setZoneNameForZone(String zoneId, String name);

	public void setZoneGroupForZone(String zoneId, String zoneGroupId);

	public void setSsgUsageByUGrp(String ssg, String source, String sink, SettlementStrucFactor.Usage usage);

	public void setUGrpSourceRsb(String source, String sink, UserGroup.RSB rsb);

	public void setUGrpSinkRsb(String source, String sink, UserGroup.RSB rsb);

	public void setUGrpQZGType(String source, String sink, UserGroup.QZGType type);

	/**
	 * Until this is called, observers of the model see none of the changes; values written into
	 * the matrices and cubes are announced through those objects' own doNotify.
	 */
	public void doNotify();
}
