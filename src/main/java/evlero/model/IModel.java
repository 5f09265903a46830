/*
 * Contract for an editable model of three ordered lists keyed by Identificator: Vsys entries, user
 * groups and skim matrices. For each pair of user group and skim matrix it also holds an active
 * flag and an evaluation function. The filter providers read it through the get...IDs lists and
 * getSkimMatrixActive; the other methods change entries by identifier.
 */
package evlero.model;

import bewertung.functions.IScalarFunction;

import erzeugung.model.Identificator;

import java.util.ArrayList;

public interface IModel {
	// Vsysteme

	public void addVsys(String name);

	/**
	 * MemoryModel finds a group again by using these two strings as parts 0 and 1 of its
	 * Identificator.
	 */
	public void addUserGroup(String grp, String name);

	// Skimmatrizen

	public void addSkimMatrix(String path);

	// Abfragemethoden

	public ArrayList<Identificator> getVsysIDs();

	public String getVsysPrefix(Identificator id);

	public String getVsysName(Identificator id);

	// Setter

	public void setVsysId(Identificator idOld, Identificator idNew);

	public void setVsysPrefix(Identificator id, String pre);

	public void setVsysName(Identificator idR, String text);

	public void setUserGroupID(Identificator idOld, Identificator idNew);

	public void setSkimMatrixID(Identificator idOld, Identificator idNew);

	/**
	 * Takes the matrix ID first, unlike setEvalFuncPerUserGroup, which takes the user group ID
	 * first.
	 */
	public void setSkimMatrixActive(Identificator matID, Identificator uGrID, boolean active);

	public void setEvalFuncPerUserGroup(Identificator uGrId, Identificator matId, IScalarFunction f);

	// Methoden zum Löschen der Infrastrukturelemente

	public void deleteVsys(Identificator id);

	public void deleteUserGroup(Identificator id);
	

	public void deleteSkimMatrix(Identificator matId);

	// UserGroup

	public ArrayList<Identificator> getUserGroupIDs();

	// Skims

	public String getSkimAbbrevExpl(Identificator id);

	public Boolean getSkimMatrixActive(Identificator matId, Identificator uGrID);

	public ArrayList<Identificator> getSkimMatrixIDs();

	// Auswertung
	public IScalarFunction getEvalFuncPerUserGroup(Identificator uGrId, Identificator matId);

	public Double getDefaultValueForDoubles();

	public void doNotify();


}
