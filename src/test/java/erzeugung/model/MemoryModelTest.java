/*
 * Fills a model of three zones, three SSGs and two user groups so that every cell encodes the
 * original zone, SSG and group, then deletes, adds and renames ids and checks that each value
 * follows its id rather than its index. It also checks the defaults of new slices and groups, the
 * fallback zone group, that id lists are copies, and that observers hear one message per kind of
 * change only when doNotify runs.
 */
package erzeugung.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import erzeugung.events.ModelEvent;
import erzeugung.events.ModelEvent.Message;
import erzeugung.model.SettlementStrucFactor.Usage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.junit.Before;
import org.junit.Test;

public class MemoryModelTest {

	/**
	 * Rebuilt by setUp before every test, so no test sees changes made by another.
	 */
	private MemoryModel model;

	@Before
	public void setUp() {
		model = new MemoryModel();
		for (String z : new String[] {"Z1", "Z2", "Z3"})
			model.addZone(z);
		for (String s : new String[] {"S1", "S2", "S3"})
			model.addSsg(s);
		model.addUserGroup("W", "A");
		model.addUserGroup("A", "W");
		// Every cell gets a value that names its zone, SSG and user group.
		for (int x = 0; x < 3; x++)
			for (int y = 0; y < 3; y++) {
				// SSG values have no user group axis, so they carry the code for group index 0.
				model.getSsgValues().setValue(x, y, value(x, y, 0));
				for (int z = 0; z < 2; z++) {
					model.getProdRates().setValue(x, y, z, value(x, y, z));
					model.getAttElasticities().setValue(x, y, z, new Double[] {value(x, y, z), 0.0});
				}
			}
		// Per-group attraction rates are indexed group first, then SSG, and carry the zone index 0
		// code value(0, y, k).
		for (int k = 0; k < 2; k++)
			for (int y = 0; y < 3; y++)
				model.getAttRatesPerUserGroup().setValue(k, y, value(0, y, k));
	}

	/**
	 * Digits encode the 1-based position: zone hundreds, SSG tens, group units; zone 1, SSG 2,
	 * group 0 gives 200 + 30 + 1 = 231, and all 18 codes differ.
	 */
	private static double value(int zone, int ssg, int uGrp) {
		return 100 * (zone + 1) + 10 * (ssg + 1) + uGrp + 1;
	}

	/** Checks every cell against the original position of its zone, SSG and user group. */
	private void assertValuesAt(List<String> zones, List<String> ssgs, List<String> uGrps) {
		for (int x = 0; x < zones.size(); x++)
			for (int y = 0; y < ssgs.size(); y++) {
				// Ids are one letter and a 1-based number, so "Z3" maps back to original index 2.
				int zo = Integer.parseInt(zones.get(x).substring(1)) - 1;
				int so = Integer.parseInt(ssgs.get(y).substring(1)) - 1;
				assertEquals(value(zo, so, 0), model.getSsgValues().getValue(x, y), 0);
				for (int z = 0; z < uGrps.size(); z++) {
					// Only W-A and A-W exist in setUp, so any other name is taken as original
					// index 1.
					int uo = uGrps.get(z).equals("W-A") ? 0 : 1;
					assertEquals(value(zo, so, uo), model.getProdRates().getValue(x, y, z), 0);
					assertEquals(value(zo, so, uo), model.getAttElasticities().getValue(x, y, z)[0], 0);
					assertEquals(value(0, so, uo), model.getAttRatesPerUserGroup().getValue(z, y), 0);
				}
			}
	}

	private static List<String> strings(ArrayList<Identificator> ids) {
		List<String> res = new ArrayList<String>();
		for (Identificator i : ids)
			res.add(i.toString());
		return res;
	}

	@Test
	public void deletesKeepTheValuesAtTheirIds() {
		// Deleting middle or first slices shows that values shift with their ids: the remaining
		// cells must still hold the codes of Z1 and Z3, S2 and S3, and A-W.
		model.deleteZone("Z2");
		model.deleteSsg("S1");
		model.deleteUserGroup("W", "A");
		assertEquals(Arrays.asList("Z1", "Z3"), strings(model.getZoneIDs()));
		assertEquals(Arrays.asList("S2", "S3"), strings(model.getSsgIDs()));
		assertEquals(Arrays.asList("A-W"), strings(model.getUserGroupIDs()));
		assertValuesAt(Arrays.asList("Z1", "Z3"), Arrays.asList("S2", "S3"), Arrays.asList("A-W"));
		assertEquals(2, model.getSsgValues().getXRange());
		assertEquals(2, model.getSsgValues().getYRange());
		// The per-group rates shrink to one row for the single remaining group.
		assertEquals(1, model.getAttRatesPerUserGroup().getXRange());
	}

	@Test
	public void addsAppendDefaultSlicesAndKeepTheOldValues() {
		// Settings made before the adds, to prove that adding does not reset them.
		model.setUGrpSinkRsb("A", "W", UserGroup.RSB.ELAS);
		model.setSsgUsageByUGrp("S2", "A", "W", Usage.Z);
		model.addZone("Z4");
		model.addSsg("S4");
		model.addUserGroup("S", "S");
		assertValuesAt(Arrays.asList("Z1", "Z2", "Z3"), Arrays.asList("S1", "S2", "S3"), Arrays.asList("W-A", "A-W"));
		// New zone Z4 and SSG S4 sit at index 3 and start at 0.
		assertEquals(0.0, model.getSsgValues().getValue(3, 3), 0);
		assertEquals(0.0, model.getProdRates().getValue(0, 0, 2), 0);
		Double[] cell = model.getProdElasticities().getValue(3, 3, 2);
		// New production elasticity cells default to {1.0, 1.0}.
		assertArrayEquals(new Double[] {1.0, 1.0}, cell);
		cell[0] = 5.0;
		// Changing the array returned for one new cell leaves its neighbour at 1.0, so new cells
		// do not share one default array.
		assertEquals(1.0, model.getProdElasticities().getValue(3, 2, 2)[0], 0);
		// A new group has the defaults, new SSGs and groups use QZ, the old settings stay.
		assertEquals(UserGroup.RSB.UNELAS, model.getUGrpSourceRsb("S", "S"));
		assertEquals(UserGroup.QZGType.TYPE_1, model.getUGrpQZGType("S", "S"));
		assertEquals(UserGroup.RSB.ELAS, model.getUGrpSinkRsb("A", "W"));
		assertEquals(Usage.QZ, model.getSsgUsageByUGrp("S4", "A", "W"));
		assertEquals(Usage.QZ, model.getSsgUsageByUGrp("S2", "S", "S"));
		assertEquals(Usage.Z, model.getSsgUsageByUGrp("S2", "A", "W"));
		// An unknown code read from a file arrives as null and leaves the setting as it is.
		model.setUGrpSourceRsb("S", "S", null);
		model.setSsgUsageByUGrp("S2", "A", "W", null);
		assertEquals(UserGroup.RSB.UNELAS, model.getUGrpSourceRsb("S", "S"));
		assertEquals(Usage.Z, model.getSsgUsageByUGrp("S2", "A", "W"));
	}

	@Test
	public void renamesKeepValuesAndSettings() {
		model.setSsgUsageByUGrp("S3", "A", "W", Usage.Q);
		model.setUGrpQZGType("A", "W", UserGroup.QZGType.TYPE_2);
		// The zone name is set before the id changes, to show that names move with the id.
		model.setZoneNameForZone("Z2", "Mitte");
		model.setZoneID("Z2", "Z9");
		model.setSsgID("S3", "S8");
		model.setUserGroupID("A", "W", "X", "Y");
		assertEquals(Arrays.asList("Z1", "Z9", "Z3"), strings(model.getZoneIDs()));
		assertEquals("Mitte", model.getNameForZone("Z9"));
		assertEquals(Usage.Q, model.getSsgUsageByUGrp("S8", "X", "Y"));
		assertEquals(UserGroup.QZGType.TYPE_2, model.getUGrpQZGType("X", "Y"));
		// Renames keep indices: Z9 stays at 1, S8 at 2 and X-Y at group 1, so the cell still holds
		// value(1, 2, 1) = 232.
		assertEquals(value(1, 2, 1), model.getProdRates().getValue(1, 2, 1), 0);
	}

	@Test
	public void deletingAUserGroupKeepsTheUsagesOfTheOthers() {
		model.setSsgUsageByUGrp("S1", "W", "A", Usage.Q);
		model.setSsgUsageByUGrp("S1", "A", "W", Usage.Z);
		// W-A sits at index 0, so its removal must not move A-W's usage into a wrong slot.
		model.deleteUserGroup("W", "A");
		assertEquals(Usage.Z, model.getSsgUsageByUGrp("S1", "A", "W"));
	}

	@Test
	public void everyZoneKeepsAZoneGroup() {
		assertEquals(new Identificator("0"), model.getZoneGroupForZone("Z1"));
		// A zone is assigned G1 before G1 is added to the zone group list.
		model.setZoneGroupForZone("Z1", "G1");
		model.addZoneGroup("G1");
		assertEquals(Arrays.asList("0", "G1"), strings(model.getZoneGroupIDs()));
		assertEquals(new Identificator("G1"), model.getZoneGroupForZone("Z1"));
		model.deleteZoneGroup("G1");
		// Deleting the default group leaves it in the list, and deleting G1 puts Z1 back into
		// group "0".
		model.deleteZoneGroup(model.getDefaultValueForZoneGroups());
		assertEquals(Arrays.asList("0"), strings(model.getZoneGroupIDs()));
		assertEquals(new Identificator("0"), model.getZoneGroupForZone("Z1"));
	}

	@Test
	public void idListsAreSnapshots() {
		// The list returned earlier keeps its three entries after the add, so it is a copy, not a
		// live view.
		ArrayList<Identificator> ids = model.getZoneIDs();
		model.addZone("Z4");
		assertEquals(3, ids.size());
		assertEquals(4, model.getZoneIDs().size());
	}

	/**
	 * The cast means any observer argument other than a ModelEvent would throw here.
	 */
	private static class Recorder implements Observer {
		List<Message> messages = new ArrayList<Message>();

		public void update(Observable o, Object arg) {
			// Only the message is kept, so the assertions count kinds, not event objects.
			messages.add(((ModelEvent) arg).getMessage());
		}
	}

	@Test
	public void notificationsArriveOneMessagePerEventOnlyOnDoNotify() {
		Recorder rec = new Recorder();
		// Flushes the changes from setUp before the recorder is attached, so it only hears later
		// changes.
		model.doNotify();
		model.addObserver(rec);
		model.addSsg("S4");
		model.setSsgUsageByUGrp("S4", "W", "A", Usage.Z);
		model.addUserGroup("S", "S");
		model.setZoneGroupForZone("Z1", "G1");
		assertTrue(rec.messages.isEmpty());
		model.doNotify();
		// Four edits give four different kinds, each once; the size check below rules out
		// duplicates within one doNotify.
		assertEquals(new HashSet<Message>(Arrays.asList(Message.ZONES_CHNGD, Message.ZONE_GRPS_CHNGD,
				Message.SSG_CHNGD, Message.USR_GRPS_CHNGD)), new HashSet<Message>(rec.messages));
		assertEquals(4, rec.messages.size());
		// A doNotify with no pending change sends nothing.
		model.doNotify();
		assertEquals(4, rec.messages.size());

		Recorder valRec = new Recorder();
		((AbstractCube<Double>) model.getAttRates()).addObserver(valRec);
		model.getAttRates().setValue(0, 0, 0, 2.0);
		assertTrue(valRec.messages.isEmpty());
		((AbstractCube<Double>) model.getAttRates()).doNotify();
		assertEquals(Arrays.asList(Message.VAL_CHNGD), valRec.messages);
	}
}
