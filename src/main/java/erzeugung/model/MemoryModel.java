/*
 * Keeps zones, zone groups, SSGs and user groups in ordered lists, and their numbers in matrices
 * and cubes addressed by those list positions. Each add or delete changes the list and every
 * structure at the same position in one call, so indices stay aligned; renames change only the
 * entity. Every change queues a message and drops the cached id lists, and observers learn of it
 * only when doNotify runs.
 */
package erzeugung.model;

import erzeugung.events.ModelEvent.Message;
import erzeugung.model.SettlementStrucFactor.Usage;

import java.util.ArrayList;

/**
 * Position i of a zone, j of an SSG and k of a user group in their orderings is their index in the
 * SSG values (i, j), the four cubes (i, j, k) and the per user group matrices (k, j). Every add
 * appends a slice and every delete removes the slice at the deleted position in all of them. The
 * matrices and cubes are created once and never replaced, since the views observe them.
 */
public class MemoryModel extends AbstractModel {

	/**
	 * The id of the zone group made by the constructor; deleteZoneGroup refuses it, so it is
	 * always there for new zones and for zones whose group is deleted.
	 */
	private static final String DEFAULT_ZONE_GROUP = "0";

	/**
	 * Entities are stored under the interface type and cast to Zone, ZoneGroup,
	 * SettlementStrucFactor or UserGroup where needed.
	 */
	private MemoryList<Identifyable> zoneOrdering = new MemoryList<Identifyable>();
	private MemoryList<Identifyable> zoneGroupOrdering = new MemoryList<Identifyable>();
	private MemoryList<Identifyable> ssgOrdering = new MemoryList<Identifyable>();
	private MemoryList<Identifyable> userGroupOrdering = new MemoryList<Identifyable>();

	private MemoryMatrix<Double> ssgValues = new MemoryMatrix<Double>(0.0);
	private MemoryCube<Double> prodRates = new MemoryCube<Double>(0.0);
	private MemoryCube<Double> attRates = new MemoryCube<Double>(0.0);
	// A neutral 1.0, because the computation multiplies by the elasticity for inelastic groups too.
	private MemoryCube<Double[]> prodElasticities = new MemoryCube<Double[]>(new Double[] {1.0, 1.0});
	private MemoryCube<Double[]> attElasticities = new MemoryCube<Double[]>(new Double[] {1.0, 1.0});
	private MemoryMatrix<Double> prodRatesPerUserGroup = new MemoryMatrix<Double>(0.0);
	private MemoryMatrix<Double> attRatesPerUserGroup = new MemoryMatrix<Double>(0.0);

	// Snapshots of the id lists, replaced after every change, since the id providers ask for them
	// in every loop step.
	private ArrayList<Identificator> zoneIDs, zoneGroupIDs, ssgIDs, userGroupIDs;

	/**
	 * Starts with the default zone group only.
	 */
	public MemoryModel() {
		zoneGroupOrdering.add(new ZoneGroup(DEFAULT_ZONE_GROUP));
	}

	/**
	 * Matches by Identificator equality, so a fresh object with the same id locates the stored
	 * one. Returns null if absent.
	 */
	private Identifyable find(IList<Identifyable> list, Identifyable target) {
		for (Identifyable id : list) {
			// A linear scan; an unknown id gives null, which zone, ssg and userGroup pass on.
			if (id.getID().equals(target.getID()))
				return id;
		}
		return null;
	}

	private Zone zone(String id) {
		return (Zone) find(zoneOrdering, new Zone(id));
	}

	private SettlementStrucFactor ssg(String id) {
		return (SettlementStrucFactor) find(ssgOrdering, new SettlementStrucFactor(id));
	}

	private UserGroup userGroup(String source, String sink) {
		return (UserGroup) find(userGroupOrdering, new UserGroup(source, sink));
	}

	/**
	 * Builds a new list in stored order. Changing it does not touch the model.
	 */
	private ArrayList<Identificator> createIDList(MemoryList<Identifyable> mems) {
		ArrayList<Identificator> res = new ArrayList<Identificator>();
		for (Identifyable item : mems)
			res.add(item.getID());
		return res;
	}

	private void changed(Message m) {
		addToMessageSet(m);
		// All four caches are dropped whatever changed, so each getter builds a fresh list next
		// time; a list fetched earlier keeps the old ids.
		zoneIDs = zoneGroupIDs = ssgIDs = userGroupIDs = null;
	}

	@Override
	public ArrayList<Identificator> getZoneIDs() {
		// The cached list itself is handed out until the next change, so callers must not modify
		// it.
		if (zoneIDs == null)
			zoneIDs = createIDList(zoneOrdering);
		return zoneIDs;
	}

	@Override
	public ArrayList<Identificator> getZoneGroupIDs() {
		if (zoneGroupIDs == null)
			zoneGroupIDs = createIDList(zoneGroupOrdering);
		return zoneGroupIDs;
	}

	@Override
	public ArrayList<Identificator> getSsgIDs() {
		if (ssgIDs == null)
			ssgIDs = createIDList(ssgOrdering);
		return ssgIDs;
	}

	@Override
	public ArrayList<Identificator> getUserGroupIDs() {
		if (userGroupIDs == null)
			userGroupIDs = createIDList(userGroupOrdering);
		return userGroupIDs;
	}

	@Override
	public void addZone(String id) {
		Zone z = new Zone(id);
		// The stored default group is looked up rather than a new one made, because
		// deleteZoneGroup compares groups by identity.
		z.setGroup((ZoneGroup) find(zoneGroupOrdering, new ZoneGroup(DEFAULT_ZONE_GROUP)));
		zoneOrdering.add(z);
		// Only zone-indexed structures grow; e.g. with 2 zones, 3 SSGs and 1 user group, ssgValues
		// becomes 3 x 3 and each cube 3 x 3 x 1, while the per user group matrices stay 1 x 3.
		ssgValues.increaseXDim();
		prodRates.increaseXDim();
		attRates.increaseXDim();
		prodElasticities.increaseXDim();
		attElasticities.increaseXDim();
		changed(Message.ZONES_CHNGD);
	}

	@Override
	public void deleteZone(String id) {
		// indexOf finds the position through the entities' equals; an unknown id gives -1, which
		// ArrayList.remove rejects with an exception before anything else changes.
		int pos = zoneOrdering.indexOf(new Zone(id));
		zoneOrdering.remove(pos);
		// The same position is removed everywhere, so later zones keep matching their rows.
		ssgValues.deleteX(pos);
		prodRates.deleteX(pos);
		attRates.deleteX(pos);
		prodElasticities.deleteX(pos);
		attElasticities.deleteX(pos);
		changed(Message.ZONES_CHNGD);
	}

	/**
	 * An id that is already there is not added again.
	 */
	@Override
	public void addZoneGroup(String id) {
		if (find(zoneGroupOrdering, new ZoneGroup(id)) == null)
			zoneGroupOrdering.add(new ZoneGroup(id));
		// Both messages are queued even when the id existed and nothing was added.
		changed(Message.ZONE_GRPS_CHNGD);
		changed(Message.ZONES_CHNGD);
	}

	/**
	 * The default zone group stays, since every zone needs a group.
	 */
	@Override
	public void deleteZoneGroup(String id) {
		if (DEFAULT_ZONE_GROUP.equals(id))
			return;
		ZoneGroup g = (ZoneGroup) find(zoneGroupOrdering, new ZoneGroup(id));
		// An unknown id gives g null, so nothing is removed and only zones without a group are
		// moved to the default.
		zoneGroupOrdering.remove(g);
		// Identity comparison works because every zone holds the stored group object, never a
		// copy.
		for (Identifyable z : zoneOrdering)
			if (((Zone) z).getGroup() == g)
				((Zone) z).setGroup((ZoneGroup) find(zoneGroupOrdering, new ZoneGroup(DEFAULT_ZONE_GROUP)));
		changed(Message.ZONE_GRPS_CHNGD);
		changed(Message.ZONES_CHNGD);
	}

	@Override
	public void addSsg(String id) {
		SettlementStrucFactor s = new SettlementStrucFactor(id);
		// One QZ usage per existing user group, so usage k of the new SSG belongs to user group k.
		for (int k = 0; k < userGroupOrdering.size(); k++)
			s.addUsage(Usage.QZ);
		ssgOrdering.add(s);
		ssgValues.increaseYDim();
		prodRates.increaseYDim();
		attRates.increaseYDim();
		prodElasticities.increaseYDim();
		attElasticities.increaseYDim();
		// The per user group matrices have SSG as column, so they grow here but not for zones.
		prodRatesPerUserGroup.increaseYDim();
		attRatesPerUserGroup.increaseYDim();
		changed(Message.SSG_CHNGD);
	}

	@Override
	public void deleteSsg(String id) {
		int pos = ssgOrdering.indexOf(new SettlementStrucFactor(id));
		ssgOrdering.remove(pos);
		ssgValues.deleteY(pos);
		prodRates.deleteY(pos);
		attRates.deleteY(pos);
		prodElasticities.deleteY(pos);
		attElasticities.deleteY(pos);
		prodRatesPerUserGroup.deleteY(pos);
		attRatesPerUserGroup.deleteY(pos);
		changed(Message.SSG_CHNGD);
	}

	/**
	 * The new group is inelastic on both sides, of QZG type 1, and uses every SSG as QZ.
	 */
	@Override
	public void addUserGroup(String source, String sink) {
		userGroupOrdering.add(new UserGroup(source, sink));
		// Each SSG gets a usage for the new group at the end of its list, matching the group's new
		// last position.
		for (Identifyable s : ssgOrdering)
			((SettlementStrucFactor) s).addUsage(Usage.QZ);
		prodRates.increaseZDim();
		attRates.increaseZDim();
		prodElasticities.increaseZDim();
		attElasticities.increaseZDim();
		// In the per user group matrices the user group is the row.
		prodRatesPerUserGroup.increaseXDim();
		attRatesPerUserGroup.increaseXDim();
		changed(Message.USR_GRPS_CHNGD);
	}

	@Override
	public void deleteUserGroup(String source, String sink) {
		int pos = userGroupOrdering.indexOf(new UserGroup(source, sink));
		userGroupOrdering.remove(pos);
		// Dropping usage pos keeps each SSG's usages aligned with the remaining user groups.
		for (Identifyable s : ssgOrdering)
			((SettlementStrucFactor) s).removeUsage(pos);
		prodRates.deleteZ(pos);
		attRates.deleteZ(pos);
		prodElasticities.deleteZ(pos);
		attElasticities.deleteZ(pos);
		prodRatesPerUserGroup.deleteX(pos);
		attRatesPerUserGroup.deleteX(pos);
		changed(Message.USR_GRPS_CHNGD);
	}

	@Override
	public void setZoneID(String oldId, String newId) {
		// The entity is renamed in place, so it keeps its position and all its values; an unknown
		// old id gives null from zone and fails here.
		zone(oldId).setID(newId);
		changed(Message.ZONES_CHNGD);
	}

	@Override
	public void setSsgID(String oldId, String newId) {
		ssg(oldId).setID(newId);
		changed(Message.SSG_CHNGD);
	}

	@Override
	public void setUserGroupID(String oldSource, String oldSink, String newSource, String newSink) {
		// Source and sink are replaced together; the group's values stay at its index.
		userGroup(oldSource, oldSink).setID(newSource, newSink);
		changed(Message.USR_GRPS_CHNGD);
	}

	@Override
	public String getNameForZone(String zoneId) {
		return zone(zoneId).getName();
	}

	@Override
	public void setZoneNameForZone(String zoneId, String name) {
		zone(zoneId).setName(name);
		changed(Message.ZONES_CHNGD);
	}

	@Override
	public Identificator getZoneGroupForZone(String zoneId) {
		// Returns the group's immutable Identificator, so callers cannot change the stored group
		// through it.
		return zone(zoneId).getGroup().getID();
	}

	/**
	 * A zone group that is not there yet is added.
	 */
	@Override
	public void setZoneGroupForZone(String zoneId, String zoneGroupId) {
		// addZoneGroup adds the group if needed and queues both zone messages, so no changed call
		// follows here.
		addZoneGroup(zoneGroupId);
		// The stored group is looked up after the add, so the zone holds the very object
		// deleteZoneGroup compares against.
		zone(zoneId).setGroup((ZoneGroup) find(zoneGroupOrdering, new ZoneGroup(zoneGroupId)));
	}

	@Override
	public String getDefaultValueForZoneGroups() {
		return DEFAULT_ZONE_GROUP;
	}

	@Override
	public Usage getSsgUsageByUGrp(String ssg, String source, String sink) {
		// The user group's position in its ordering is the index into the SSG's usage list.
		return ssg(ssg).getUsage(userGroupOrdering.indexOf(new UserGroup(source, sink)));
	}

	/**
	 * A null usage (an unknown code in a file) leaves the usage as it is.
	 */
	@Override
	public void setSsgUsageByUGrp(String ssg, String source, String sink, Usage usage) {
		if (usage != null)
			ssg(ssg).setUsage(userGroupOrdering.indexOf(new UserGroup(source, sink)), usage);
		// The message is queued even when the usage was null and nothing changed.
		changed(Message.SSG_CHNGD);
	}

	@Override
	public UserGroup.RSB getUGrpSourceRsb(String source, String sink) {
		return userGroup(source, sink).getSourceRSB();
	}

	@Override
	public UserGroup.RSB getUGrpSinkRsb(String source, String sink) {
		return userGroup(source, sink).getSinkRSB();
	}

	@Override
	public UserGroup.QZGType getUGrpQZGType(String source, String sink) {
		return userGroup(source, sink).getType();
	}

	/**
	 * A null RSB (an unknown code in a file) leaves the RSB as it is; likewise below.
	 */
	@Override
	public void setUGrpSourceRsb(String source, String sink, UserGroup.RSB rsb) {
		if (rsb != null)
			userGroup(source, sink).setSourceRSB(rsb);
		changed(Message.USR_GRPS_CHNGD);
	}

	@Override
	public void setUGrpSinkRsb(String source, String sink, UserGroup.RSB rsb) {
		if (rsb != null)
			userGroup(source, sink).setSinkRSB(rsb);
		changed(Message.USR_GRPS_CHNGD);
	}

	@Override
	public void setUGrpQZGType(String source, String sink, UserGroup.QZGType type) {
		if (type != null)
			userGroup(source, sink).setType(type);
		changed(Message.USR_GRPS_CHNGD);
	}

	@Override
	public IMatrix<Double> getSsgValues() {
		// The same objects are returned for the model's whole life; writes into them queue no
		// model message, so callers notify through the matrix or cube.
		return ssgValues;
	}

	@Override
	public ICube<Double> getProdRates() {
		return prodRates;
	}

	@Override
	public ICube<Double> getAttRates() {
		return attRates;
	}

	@Override
	public ICube<Double[]> getProdElasticities() {
		return prodElasticities;
	}

	@Override
	public ICube<Double[]> getAttElasticities() {
		return attElasticities;
	}

	@Override
	public IMatrix<Double> getProdRatesPerUserGroup() {
		return prodRatesPerUserGroup;
	}

	@Override
	public IMatrix<Double> getAttRatesPerUserGroup() {
		return attRatesPerUserGroup;
	}
}
