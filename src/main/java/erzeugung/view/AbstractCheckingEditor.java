/*
 * Turns a text field into a table cell editor that keeps its own CellEditorListener list and
 * checks its input on every document change. Subclasses supply isValidValue; update uses it to
 * colour the field and stopCellEditing uses it to refuse invalid input. A value that is invalid or
 * whose check throws InvalidValueException keeps the editor open and the field red.
 */
package erzeugung.view;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.TableCellEditor;

/**
 * An abstract text field cell editor with listener management and a validity check that colours
 * the field red while the input is invalid. Use only as base for real editors.
 */
public abstract class AbstractCheckingEditor extends JTextField implements TableCellEditor, DocumentListener {

	/**
	 * Receives editingStopped and editingCanceled events from this editor.
	 */
	private List<CellEditorListener> listeners = new ArrayList<CellEditorListener>();

	public AbstractCheckingEditor() {
		super();
		// Each keystroke recolours the field through update().
		getDocument().addDocumentListener(this);
		setBorder(null);
		setHorizontalAlignment(RIGHT);
	}

	public void addCellEditorListener(CellEditorListener l) {
		listeners.add(l);
	}

	public void removeCellEditorListener(CellEditorListener l) {
		listeners.remove(l);
	}

	public void cancelCellEditing() {
		ChangeEvent c = new ChangeEvent(this);
		// Iterating over a copied array lets a listener remove itself during the callback without
		// a ConcurrentModificationException.
		for (CellEditorListener l : listeners.toArray(new CellEditorListener[listeners.size()])) {
			l.editingCanceled(c);
		}
	}

	public Object getCellEditorValue() {
		return getText();
	}

	public boolean isCellEditable(EventObject anEvent) {
		// Mouse editing needs a double click.
		if (anEvent instanceof MouseEvent) {
			// A single click only selects the cell; two or more clicks start editing.
			return ((MouseEvent) anEvent).getClickCount() > 1;
		}
		return true;
	}

	public boolean shouldSelectCell(EventObject anEvent) {
		return true;
	}

	/**
	 * Stops the editing only if the current value is valid.
	 */
	public boolean stopCellEditing() {
		try {
			// Returning false tells the table that editing continues, so no listener is told and
			// the invalid text stays in the field.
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
	 * @return whether the current input in the field is valid
	 * @throws InvalidValueException
	 */
	protected abstract boolean isValidValue() throws InvalidValueException;

	/**
	 * Recolours the field: red while the current input is invalid, white otherwise.
	 */
	public void update() {
		// The colour is reset to white first, so a value that turns valid again loses its red.
		setBackground(Color.WHITE);
		try {
			if (!isValidValue()) setBackground(Color.RED);
		} catch (InvalidValueException e) {
			setBackground(Color.RED);
		}
	}
}
