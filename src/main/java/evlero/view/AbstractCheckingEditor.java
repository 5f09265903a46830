package evlero.view;

import erzeugung.view.InvalidValueException;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.TableCellEditor;

/**
 * An Abstract TableCellEditor which provides generic utilities for listener management, 
 * accessible abstract methods for validity checks and
 * a run-through coloring method. Use only as base for real editors.
 * 
 *
 */
public abstract class AbstractCheckingEditor extends JTextField implements TableCellEditor, DocumentListener {

	/**
	 * Listeners are notified in the order they registered. A listener registered twice is notified
	 * twice and needs two removals.
	 */
	private List<CellEditorListener> listeners = new ArrayList<CellEditorListener> ();
	
	public AbstractCheckingEditor () {
		super();
		// The editor listens to its own document, so each keystroke recolours the field through
		// update().
		getDocument().addDocumentListener(this);
		// No border, so the editor fits inside the table cell like the renderer does.
		setBorder(null);
		setHorizontalAlignment(RIGHT);
	}

	@Override
	public abstract Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
			int row, int column);
	 
	/**
	 * add a listener to the editor (for auto-cancellation e.g.)
	 * @param l the listener
	 */
	public void addCellEditorListener(CellEditorListener l) {
		listeners.add(l);
	}

	/**
	 * cancels the editor without validity screenings (e.g. when row index is out of range)
	 */
	public void cancelCellEditing () {
		ChangeEvent c = new ChangeEvent(this);
		// Iterates over a copy, so a listener may remove itself while being notified without
		// breaking the loop.
		for (CellEditorListener l : listeners.toArray(new CellEditorListener[listeners.size()])) {
			l.editingCanceled(c);
		}
	}

	public Object getCellEditorValue() {
		return getText();
	}

	public boolean isCellEditable(EventObject anEvent) {
		// Mouse editing needs a double click. Keyboard and other events start editing at once.
		if (anEvent instanceof MouseEvent) { 
			if (((MouseEvent)anEvent).getClickCount()>1) {
				return true;
			} else return false;
		}
		return true;
	}

	public void removeCellEditorListener(CellEditorListener l) {
		listeners.remove(l);
	}

	public boolean shouldSelectCell(EventObject anEvent) {
		return true;
	}

	/**
	 * stops the editing of the cell - only if the current value is 
	 * valid (solely on the textfield)
	 */
	public boolean stopCellEditing() {
		try {
			// Returning false keeps the editor open, and no editingStopped is fired. A thrown
			// InvalidValueException counts the same as invalid.
			if (!isValidValue()) return false;
		} catch (InvalidValueException e) {
			return false;
		}
		ChangeEvent c = new ChangeEvent(this);
		for (CellEditorListener l : listeners.toArray(new CellEditorListener[listeners.size()])) {
			l.editingStopped(c);
		}
		return true;
	}
	
	@Override
	public void changedUpdate(DocumentEvent e) {
		update();
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		update();
	}
	@Override
	public void removeUpdate(DocumentEvent e) {
		update();
	}
	
	/**
	 * returns whether the current input in the field is valid 
	 *
	 * @return
	 * @throws InvalidValueException
	 */
	protected abstract boolean isValidValue () throws InvalidValueException;
	/**
	 * returns whether the current input in the field is problematic
	 * @return
	 * @throws ProblematicValueException
	 */
	protected abstract boolean isProblematicValue () throws ProblematicValueException;
	
	/**
	 * recolors the field according to the validity and problem checks of the current input
	 */
	public void update () {
		// Reset to white first, so an earlier red or orange does not stay once the input becomes
		// acceptable.
		setBackground(Color.WHITE);
		try {
			// Only exceptions colour the field, and return values are ignored. The validity check
			// runs first, so an invalid value turns red and skips the problem check.
			isValidValue();
			isProblematicValue();
		} catch (ProblematicValueException p) {
			System.out.println(p.getLocalizedMessage());
			setBackground(Color.ORANGE);
		} catch (InvalidValueException f) {
			System.out.println(f.getLocalizedMessage());
			setBackground(Color.RED);
		}
	}
	
}
