package evlero.view;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellRenderer;

/**
 * An Abstract TableCellRenderer which provides generic utilities for textrendering, 
 * accessible abstract methods for problem checkings. Use only as base for real renderers.
 * 
 *
 */
public abstract class AbstractCheckingRenderer extends JTextField implements TableCellRenderer {

	/**
	 * constructor. 
	 * does following set-ups:
	 * 1) right alignment
	 * */
	public AbstractCheckingRenderer () {
		// The constructor only sets the right alignment. The text, border and colours are left to
		// the concrete getTableCellRendererComponent.
		super();
		// Same alignment as AbstractCheckingEditor, so text does not jump sideways when a cell
		// switches into editing.
		setHorizontalAlignment(RIGHT);
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
	 */
	public abstract Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column);

	/**
	 * 
	 * !checks whether value is problematic! (empties are)
	 * @see performs checks for ids in vsys, users, skims
	 * @param string the value to be checked
	 * @throws ProblematicValueException
	 */
	protected abstract void isValueProblematic (String string) throws ProblematicValueException;
	
}
