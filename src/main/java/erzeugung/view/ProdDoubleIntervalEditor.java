package erzeugung.view;

import erzeugung.model.IModel;
import erzeugung.model.Identificator;
import erzeugung.model.UserGroup;

import javax.swing.JSlider;
import javax.swing.table.TableCellEditor;

import matrixTool_v2.controller.AbstractCheckingController;

/**
 * Editor for elasticity interval cells (Double[]). It adds only the rule deciding whether a user
 * group's data is elastic.
 */
public class ProdDoubleIntervalEditor extends AbstractDoubleIntervalEditor implements TableCellEditor {
	
	public ProdDoubleIntervalEditor(AbstractCheckingController control, JSlider sl, IModel model, AbstractFilteredIDAwareTableModel tm) {
		super(control, sl, model, tm);
	}
	
	
	/**
	 * Auf welcher Seite des QZGs befinden sich elastische Daten?
	 * 
	 * @param i der Identifikator der Nutzergruppe.
	 * @return true, wenn die Quellseite der Nutzergruppe elastisch ist.
	 */
	@Override
	public boolean isQZGSideElastic(Identificator i) {
		
		// Parts 0 and 1 of the identificator are the two keys of the user group. The result is
		// true only for a source side of RSB.ELAS.
		if(model.getUGrpSourceRsb(i.getPart(0), i.getPart(1)) == UserGroup.RSB.ELAS) return true;
		return false;
	}
}
