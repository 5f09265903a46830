package erzeugung.view;

import common.localisation.Localisation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * A panel providing controls for load/store to/from file.
 * 
 *
 */
public abstract class AbstractIOControlPanel extends JPanel implements ActionListener {
    /**
     * The button which opens a file selection dialog that allows to select a caculation result file from disk and load
     * it into the matrixTool_v2.model in memory.
     */
    protected JButton loadFileButton;

    /**
     * The button which opens a file selection dialog that allows stores the caculation results in memory to a file on
     * disk.
     */
    protected JButton storeFileButton;

    /**
     * The model of the associated Descriptor long descriptor table.
     */
    protected AbstractFilteredIDAwareTableModel ga;

    /**
     * Default constructor.
     */
    public AbstractIOControlPanel() {
        // create a vertical box layout
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        // create the load-button
        this.loadFileButton = new JButton(Localisation.getLocaleGuiTerm("LOAD_TBL"));
        // Both buttons report to this panel, so a subclass's actionPerformed has to tell them
        // apart by the event source.
        this.loadFileButton.addActionListener(this);
        // Centre alignment lines the buttons up horizontally in the vertical BoxLayout. Mixed
        // alignments would shift them against each other.
        this.loadFileButton.setAlignmentX(JButton.CENTER_ALIGNMENT);
        this.add(this.loadFileButton);

        // create the store-button
        this.storeFileButton = new JButton(Localisation.getLocaleGuiTerm("STORE_TBL"));
        this.storeFileButton.addActionListener(this);
        this.storeFileButton.setAlignmentX(JButton.CENTER_ALIGNMENT);
        this.add(this.storeFileButton);
    }

    /**
     * Handles button clicks on the 'loadFileButton' and 'storeFileButton'.
     * 
     * @param ae
     *            the button click event containing a reference to the button that was clicked.
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public abstract void actionPerformed(final ActionEvent ae);
}
