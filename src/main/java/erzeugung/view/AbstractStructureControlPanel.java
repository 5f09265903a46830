package erzeugung.view;

import common.localisation.Localisation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * A panel providing controls for the grants between zones and user groups associated to the user group list of an
 * Descriptor long descriptor table.
 * 
 *
 */
public abstract class AbstractStructureControlPanel extends JPanel implements ActionListener {
    /**
     * The button which adds a new grant between the zone and user group of the currently selected user group.
     */
    protected JButton addButton;

    /**
     * The button which deletes the link between the zone and user group of the currently selected user group.
     */
    protected JButton delButton;
    
    /**
     * The button which deletes all links between zones and user groups.
     */
    protected JButton delAllButton;

    /**
     * Default constructor.
     */
    public AbstractStructureControlPanel() {
        // create a vertical box layout
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        // create the add-button
        this.addButton = new JButton(Localisation.getLocaleGuiTerm("ADD_LINE"));
        // All three buttons share this panel as listener, so actionPerformed must distinguish them
        // by the event source.
        this.addButton.addActionListener(this);
        this.addButton.setAlignmentX(JButton.CENTER_ALIGNMENT);
        this.add(this.addButton);

        // create the delete-button
        this.delButton = new JButton(Localisation.getLocaleGuiTerm("DEL_LINE"));
        this.delButton.addActionListener(this);
        // Centre alignment keeps the buttons lined up in the vertical BoxLayout.
        this.delButton.setAlignmentX(JButton.CENTER_ALIGNMENT);
        this.add(this.delButton);

        // The delete-all button is added last, so the vertical order is add, delete, delete all.
        this.delAllButton = new JButton(Localisation.getLocaleGuiTerm("DEL_ALL"));
        this.delAllButton.addActionListener(this);
        this.delAllButton.setAlignmentX(JButton.CENTER_ALIGNMENT);
        this.add(this.delAllButton);
    }

    /**
     * Handles button clicks on the 'addButton', 'delButton' and 'delAllButton'.
     * 
     * @param ae
     *            the button click event containing a reference to the button that was clicked.
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public abstract void actionPerformed(final ActionEvent ae);
}
