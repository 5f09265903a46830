package evlero.model;

import bewertung.functions.FunctionFactory;
import bewertung.functions.FunctionFactory.ScalarFunction;
import bewertung.functions.IScalarFunction;

import evlero.events.ModelEvent.Message;

import common.constants.VisumKenngroessenKuerzel;

import erzeugung.model.IList;
import erzeugung.model.Identificator;
import erzeugung.model.Identifyable;
import erzeugung.model.MemoryList;
import erzeugung.model.UserGroup;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Each UserGroup holds a function list and used-flags indexed by skim matrix position. These must
 * stay aligned with skimOrdering on every add and delete.
 */
public class MemoryModel extends AbstractModel {

	private MemoryList<Identifyable> vsysOrdering = new MemoryList<Identifyable>();

	private MemoryList<Identifyable> userGroupOrdering = new MemoryList<Identifyable>();
	private MemoryList<Identifyable> skimOrdering = new MemoryList<Identifyable>();

	/**
	 * Matches by Identificator equality, so a fresh object with the same id locates the stored
	 * one. Returns null if absent. getVsysPrefix gives null then; the other callers dereference
	 * the result directly, so there an unknown id throws NullPointerException.
	 */
	private Identifyable find(IList<Identifyable> list, Identifyable target) {
		for (Identifyable id : list) {
			if (id.getID().equals(target.getID()))
				return id;
		}
		return null;
	}

	@Override
	public void addSkimMatrix(String path) {
		skimOrdering.add(new SkimMatrix(path));
		// Every user group gets an identity function appended, matching the new matrix's place at
		// the end of skimOrdering.
		for (Identifyable i : userGroupOrdering) {
			// TODO Hier sollten nicht auf die Klasse UserGroup zugegriffen werden!
			((UserGroup) i).incUsedSkimMats();
			((UserGroup) i).getSkimFuncs().add(FunctionFactory.createBewFunc(ScalarFunction.IDENT));
		}
		this.addToMessageSet(Message.SKIM_MAT_CHNGD);
	}

	@Override
	public void addUserGroup(String name1, String name2) {
		UserGroup g = new UserGroup(name1, name2);
		// One flag and one identity function per existing skim matrix keep the group aligned with
		// skimOrdering.
		for (Identifyable s : skimOrdering) {
			g.incUsedSkimMats();
			g.getSkimFuncs().add(FunctionFactory.createBewFunc(ScalarFunction.IDENT));
		}
		userGroupOrdering.add(g);
		this.addToMessageSet(Message.USR_GRPS_CHNGD);
	}

	@Override
	public void addVsys(String name) {
		vsysOrdering.add(new Vsys(name));
		this.addToMessageSet(Message.VSYS_CHNGD);
	}

	@Override
	public void deleteSkimMatrix(Identificator matID) {
		// The position is read before removal. It is the index of this matrix's entries in every
		// user group's lists.
		int pos = skimOrdering.indexOf(new SkimMatrix(matID.getPart(0)));
		skimOrdering.remove(new SkimMatrix(matID.getPart(0)));
		for (Identifyable i : userGroupOrdering) {
			// TODO Hier sollten nicht auf die Klasse UserGroup zugegriffen werden!
			((UserGroup) i).decUsedSkimMats(pos);
			((UserGroup) i).getSkimFuncs().remove(pos);
		}
		this.addToMessageSet(Message.SKIM_MAT_CHNGD);
	}

	@Override
	public void deleteUserGroup(Identificator userGrpID) {
		int pos = userGroupOrdering.indexOf(new UserGroup(userGrpID.getPart(0), userGrpID.getPart(1)));
		userGroupOrdering.remove(pos);
		this.addToMessageSet(Message.USR_GRPS_CHNGD);
		// Also flagged because the per-group skim activity is looked up through the user group
		// list.
		this.addToMessageSet(Message.SKIM_MAT_CHNGD);
	}

	@Override
	public void deleteVsys(Identificator vsysID) {
		int pos = vsysOrdering.indexOf(new Vsys(vsysID.getPart(0)));
		vsysOrdering.remove(pos);
		this.addToMessageSet(Message.VSYS_CHNGD);
	}

	@Override
	public IScalarFunction getEvalFuncPerUserGroup(Identificator uGrId, Identificator matId) {
		// TODO  Bitte begründen, warum man hier auf die Klasse UserGroup zugreift!
		LinkedList<IScalarFunction> skimFuncs = ((UserGroup) find(userGroupOrdering,
				new UserGroup(uGrId.getPart(0), uGrId.getPart(1)))).getSkimFuncs();
		// The function list is indexed by skim matrix position.
		return skimFuncs.get(skimOrdering.indexOf(new SkimMatrix(matId.getPart(0))));
	}

	
	@Override
	public String getSkimAbbrevExpl(Identificator skimID) {
		// The lookup uses the first id part in lower case.
		return VisumKenngroessenKuerzel.getDefinitionForLowerCaseAbbrev(skimID.getPart(0).toLowerCase());
	}

	@Override
	public ArrayList<Identificator> getUserGroupIDs() {
		return createIDList(userGroupOrdering);
	}

	@Override
	public ArrayList<Identificator> getVsysIDs() {
		return createIDList(vsysOrdering);
	}

	@Override
	public String getVsysPrefix(Identificator vsysID) {
		Identifyable v = find(vsysOrdering, new Vsys(vsysID.getPart(0)));
		if (v == null) return null;
		return ((Vsys) v).getPrefix();
	}

	@Override
	public void setEvalFuncPerUserGroup(Identificator uGrId, Identificator matId, IScalarFunction f) {
		LinkedList<IScalarFunction> skimFuncs = ((UserGroup) find(userGroupOrdering,
				new UserGroup(uGrId.getPart(0), uGrId.getPart(1)))).getSkimFuncs();
		// set replaces the entry in place, so the list length stays aligned with skimOrdering.
		skimFuncs.set(skimOrdering.indexOf(new SkimMatrix(matId.getPart(0))), f);
		addToMessageSet(Message.FCTS_CHNGD);

	}

	@Override
	public void setSkimMatrixID(Identificator oldIdObj, Identificator newIdObj) {
		// TODO Hier sollte statt getPart(0) ein variables index verwendet werden, falls die
		// Identificator Klasse weitere Parts bekommen sollte
		((SkimMatrix) find(skimOrdering, new SkimMatrix(oldIdObj.getPart(0)))).setID(newIdObj.getPart(0));
		addToMessageSet(Message.SKIM_MAT_CHNGD);
	}

	@Override
	public void setUserGroupID(Identificator oldIdObj, Identificator newIdObj) {
		// TODO Hier sollte statt getPart(0) und getPart(1) ein variables index verwendet
		// werden, falls die Identificator Klasse weitere Parts bekommen sollte
		((UserGroup) find(userGroupOrdering, new UserGroup(oldIdObj.getPart(0), oldIdObj.getPart(1)))).setID(
				newIdObj.getPart(0), newIdObj.getPart(1));
		addToMessageSet(Message.USR_GRPS_CHNGD);

	}

	@Override
	public void setVsysId(Identificator oldIdObj, Identificator newIdObj) {
		// TODO Hier sollte statt getPart(0) ein variables index verwendet werden, falls die
		// Identificator Klasse weitere Parts bekommen sollte

		((Vsys) find(vsysOrdering, new Vsys(oldIdObj.getPart(0)))).setID(newIdObj.getPart(0));
		addToMessageSet(Message.VSYS_CHNGD);

	}

	@Override
	public void setVsysPrefix(Identificator id, String pre) {
		((Vsys) find(vsysOrdering, new Vsys(id.getPart(0)))).setPrefix(pre);
		addToMessageSet(Message.VSYS_CHNGD);
	}

	@Override
	public ArrayList<Identificator> getSkimMatrixIDs() {
		return createIDList(skimOrdering);
	}

	/**
	 * Builds a new list on each call, in stored order. Changing it does not touch the model.
	 */
	private ArrayList<Identificator> createIDList(MemoryList<Identifyable> mems) {
		ArrayList<Identificator> res = new ArrayList<Identificator>();
		for (Identifyable item : mems)
			res.add(item.getID());
		return res;
	}

	@Override
	public String getVsysName(Identificator vsysID) {
		return ((Vsys) find(vsysOrdering, new Vsys(vsysID.getPart(0)))).getName();
	}

	@Override
	public void setVsysName(Identificator id, String name) {
		((Vsys) find(vsysOrdering, new Vsys(id.getPart(0)))).setName(name);
		addToMessageSet(Message.VSYS_CHNGD);
	}

	@Override
	public Boolean getSkimMatrixActive(Identificator matID, Identificator uGrpID) {
		// The matrix position indexes the user group's used-flags.
		int matIndex = skimOrdering.indexOf(new SkimMatrix(matID.getPart(0))); // Matrix Index bestimmen
		return ((UserGroup) find(userGroupOrdering, new UserGroup(uGrpID.getPart(0), uGrpID.getPart(1))))
				.isSkimMatUsed(matIndex); // Matrix wird verwendet oder nicht
	}

	@Override
	public void setSkimMatrixActive(Identificator matID, Identificator uGrpID, boolean active) {
		// The matrix position indexes the user group's used-flags.
		int matIndex = skimOrdering.indexOf(new SkimMatrix(matID.getPart(0))); // Matrix Index bestimmen
		((UserGroup) find(userGroupOrdering, new UserGroup(uGrpID.getPart(0), uGrpID.getPart(1)))).setSkimMatUsed(active,
				matIndex); // Matrix wird verwendet oder nicht
		addToMessageSet(Message.SKIM_MAT_CHNGD);
	}
}
