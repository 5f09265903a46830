package erzeugung.view;

import evlero.view.ProblematicValueException;

import erzeugung.controller.AbstractGenerationController;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellRenderer;

/**
 * An abstract class for table cell renderers checking double values obtained by the table model for
 * validity.
 * 
 * 
 */
public abstract class AbstractCheckingRenderer
		extends JTextField implements TableCellRenderer {

	/**
	 * The controller of the renderer.
	 */
	protected AbstractGenerationController control;

	/**
	 * Returns a cell view component.
	 */
	public abstract Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column);

	/**
	 * An auxiliary method for checking whether the proposed value is allowed in the context of the
	 * model or not. If the value is not allowed for any reason, an exception with a meaningful
	 * message is provided.
	 * 
	 * @param val
	 * @throws ProblematicValueException
	 */
	protected abstract void isValueProblematic(String val) throws ProblematicValueException;

}
