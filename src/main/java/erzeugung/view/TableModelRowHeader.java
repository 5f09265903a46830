package erzeugung.view;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Implements a row header for a table. Headers are displayed using the IRowHeaderProvider.getRowName method.
 * 
 */
public class TableModelRowHeader extends JViewport implements AdjustmentListener {
	
	/**
	 * The table that is 'headed'
	 */
	protected JTable table;
	
	/**
	 * The cell in which the label should be paint
	 */
	protected Cell cell;
	
	/**
	 * The Model where the row names are contained and should be painted in the cells
	 */
	protected IRowHeaderProvider tm;

	/**
	 * Constructor that creates the JViewport (Table Header) and sets the Size to 200px width
	 * 
	 * @param table The table that is 'headed'
	 * @param parent The Scroll Pane
	 * @param tm The model where the row names are contained
	 */
	public TableModelRowHeader(JTable table, JScrollPane parent, IRowHeaderProvider tm) {
		this.table = table;
		this.cell = new Cell();
		this.tm = tm;
		// Only the width of 200 px matters. The height of 0 is a placeholder, since the scroll
		// pane gives the row header the height of its viewport.
		setPreferredSize(new Dimension(200, 0));
		// The header paints its rows itself instead of holding a view, so it must repaint whenever
		// either scroll bar moves.
		parent.getVerticalScrollBar().addAdjustmentListener(this);
		parent.getHorizontalScrollBar().addAdjustmentListener(this);
	}
	
	/**
	 * Constructor that creates the JViewport (Table Header) and sets the Size to width px wide
	 * This constructor wraps the three-parameter constructor and sets the size afterwards
	 *  
	 * @param table The table that is 'headed'
	 * @param parent The Scroll Pane
	 * @param tm The model where the row names are contained
	 * @param width The width to which the JViewport should be set
	 */
	public TableModelRowHeader(JTable table, JScrollPane parent, IRowHeaderProvider tm, int width) {
		this(table, parent, tm);
		setPreferredSize(new Dimension(width, 0));
	}
	
	/**
	 * Called if the Scroll Bar is moved, et al. repaints the component
	 */
	public void adjustmentValueChanged(AdjustmentEvent e) {
		this.repaint();
	}

	//Overwritten to paint the data of the table
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// rec.y follows the table's vertical scroll offset, which the scroll pane pushes into this
		// viewport.
		Rectangle rec = getViewRect();
		int y = 0;
		int rows = table.getRowCount();
		int i = 0;
		if (rows == 0)
			return;
		// Rows that lie entirely above the visible area are skipped, summing each row's own
		// height. Example: with 16 px rows and rec.y = 40, rows 0 and 1 are skipped (y = 32), and
		// row 2 is drawn at -8, partly clipped.
		if (y + table.getRowHeight(0) < rec.y) {
			for (i = 0; i < rows; i++) {
				int height = table.getRowHeight(i);
				if (y + height >= rec.y)
					break;
				y += height;
			}
		}
		int max = rec.y + rec.height;
		int w = getWidth();
		// Painting stops at the bottom of the visible area or at the last row, whichever comes
		// first.
		while (y < max && i < rows) {
			int height = table.getRowHeight(i);
			setCellLabel(i);
			// One Cell label is reused for every row. It gets a new label just before each paint.
			SwingUtilities.paintComponent(g, cell, this, 0, y - rec.y, w, height);
			y += height;
			i++;
		}
	}

	/**
	 * Small helper method to set the displayed value of the label to the value from the model
	 * 
	 * @param i The index of the row to display in the label
	 */
	protected void setCellLabel(int i) {
		cell.set(tm.getRowName(i));
	}
	
	/**
	 * Creates the cell in which the label is displayed
	 * Mix between a label - with center text - and a renderer (sets up look based on the row header)
	 * 
	 *
	 */
	protected class Cell extends JLabel {
		/**
		 * The look is copied from the header on every call, so colour or font changes take effect
		 * at the next paint.
		 */
		public void set(String o) {
			setHorizontalAlignment(CENTER);
			setForeground(TableModelRowHeader.this.getForeground());
			setBackground(TableModelRowHeader.this.getBackground());
			setFont(TableModelRowHeader.this.getFont());
			setText(o);
			
			setBorder(UIManager.getBorder("TableHeader.cellBorder"));
		}		
	}
}
