package evlero.controller;

import evlero.model.IModel;

import erzeugung.model.Identificator;

import pribeVan.FileIOManager;

import java.util.Observable;
import java.util.Observer;

/**
 * Abstrakte Controller-Klasse zur Verwaltung von Evaluierungs-Daten
 *
 */
public abstract class AbstractEvaluationController extends Observable implements Observer {

	/**
	 * Die Referenz auf den Dateizugriffs-Manager
	 */
	protected FileIOManager fiom;
	
	/**
	 * Die Referenz auf das Model der Daten
	 */
	protected IModel model;
	
	/**
	 * Methode zum Einfügen eines Verkehrssystems in das Model
	 * 
	 * @param id eine String-Repräsentation des Verkehrssystems (VSYS) {@link evlero.model.Vsys}
	 */
	protected void addVsys(String id) {
        // The model is asked to add only an id it does not already list, so duplicate file rows or
        // repeated loads leave one entry.
        if (!this.model.getVsysIDs().contains(new Identificator(id))) {
			this.model.addVsys(id);
		}
	}
	
	/**
	 * Methode zum Einfügen einer Userguppe in das Model
	 * 
	 * @param source QuellBezirk der Gruppe
	 * @param sink ZielBezirk der Gruppe
	 */
	protected void addUserGroup(String source, String sink) {
        // The duplicate check uses the source and sink pair as the key, so one source with two
        // sinks gives two groups.
        if (!this.model.getUserGroupIDs().contains(new Identificator(source, sink))) {
			this.model.addUserGroup(source, sink);
		}
	}
	
	/**
	 * Methode zum Einfügen einer Skimmatrix in das Model
	 * 
	 * @param mat String-Repräsentation der Skimmatrix
	 */
	protected void addSkim(String mat) {
        if (!this.model.getSkimMatrixIDs().contains(new Identificator(mat))) {
			this.model.addSkimMatrix(mat);
		}
	}
	
	/**
	 * Methode zum Empfangen von Notifications. 
	 * <b>In dieser Klasse nicht implementiert</b>
	 */
	@Override
	public abstract void update(Observable arg0, Object arg1) ;
}
