/*
 * Draws and handles the button columns of the skim table. Clicks arrive through the edit button:
 * the editor records the view row and the model column, then actionPerformed acts on the
 * SkimTableModel. Drawing uses a second button, so painting other cells never touches the button
 * being clicked.
 */
package evlero.view;

import common.localisation.Localisation;

import erzeugung.model.Identificator;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Draws and clicks the button columns of the skim table. Column 0 selects its row, column 4
 * chooses the row's skim file and column 5 gives the row's ACTIVE value for the shown user group
 * to all user groups.
 */
public class SkimButtonHandler extends AbstractCellEditor implements TableCellEditor, TableCellRenderer,
		ActionListener {

	private JTable table;
	/**
	 * Only paints cells; it has no listener.
	 */
	private JButton renderButton = new JButton();
	/**
	 * The only button with an action listener; it carries the clicked cell's label.
	 */
	private JButton editButton = new JButton();
	/**
	 * view row and column of the clicked button
	 */
	private int row;
	/**
	 * The model column, since getTableCellEditorComponent converts it, while row stays a view
	 * index.
	 */
	private int column;

	public SkimButtonHandler(JTable table) {
		this.table = table;
		editButton.addActionListener(this);
	}

	private JButton label(JButton b, int row, int column) {
		// Rows are numbered from 1; view row 0 shows "1".
		if (column == 0) b.setText("" + (row + 1));
		else if (column == 4) b.setText(Localisation.getLocaleGuiTerm("CHOOSE_FILE"));
		else b.setText(Localisation.getLocaleGuiTerm("FOR_ALL"));
		return b;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		return label(renderButton, row, column);
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row,
			int column) {
		this.row = row;
		// The column is converted to the model index so that the column checks still work after
		// columns are moved.
		this.column = table.convertColumnIndexToModel(column);
		return label(editButton, row, this.column);
	}

	@Override
	public Object getCellEditorValue() {
		return null;
	}

	/**
	 * Editing is stopped before the model changes, because the change rebuilds the table.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		fireEditingStopped();
		SkimTableModel tm = (SkimTableModel) table.getModel();
		// The model needs the model row, while selecting the row below uses the view row.
		int modelRow = table.convertRowIndexToModel(row);
		if (column == 0) {
			table.setRowSelectionInterval(row, row);
		} else if (column == 4) {
			JFileChooser fc = new JFileChooser();
			if (fc.showOpenDialog(table) == JFileChooser.APPROVE_OPTION)
				tm.setValueAt(fc.getSelectedFile().getAbsolutePath(), modelRow, 1);
		} else if (column == 5) {
			// Column 3 of the model row is read once, for the shown group, and then written to
			// every user group in the sub list.
			Object active = tm.getValueAt(modelRow, 3);
			for (Identificator g : tm.getUserGrpSubList().getIds())
				tm.setValueAt(active, modelRow, 3, g);
		}
	}
}
