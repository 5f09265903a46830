package erzeugung.view;

import erzeugung.model.IModel;
import erzeugung.model.Identificator;
import erzeugung.model.UserGroup;

import javax.swing.JSlider;
import javax.swing.table.TableCellRenderer;

/**
 * Renderer for elasticity interval cells (Double[]). Elasticity is judged by the source side of
 * the user group.
 */
public class ProdDoubleIntervalRenderer extends AbstractDoubleIntervalRenderer implements TableCellRenderer {

	public ProdDoubleIntervalRenderer(int decPlaces, JSlider sl, IModel model, AbstractFilteredIDAwareTableModel tm) {
		super(decPlaces, sl, model, tm);
	}

	
	
	/**
	 * Auf welcher Seite des QZGs befinden sich elastische Daten?
	 * 
	 * @param i der Identifikator der Nutzergruppe.
	 * @return true, wenn die Quellseite der Nutzergruppe elastisch ist.
	 */
	@Override
	public boolean isQZGSideElastic(Identificator i) {
		
		// True only when the source side of the user group identified by parts 0 and 1 is
		// RSB.ELAS.
		if(model.getUGrpSourceRsb(i.getPart(0), i.getPart(1)) == UserGroup.RSB.ELAS) return true;
		return false;
	}
}
