package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ListSelectionModel;

/**
 * Timer listener of an Accordion's animation: one step of the selection
 * transition (single selection) or of the expand/collapse effect.
 */
public class ToggleListener implements ActionListener {

    public final Accordion owner;

    public ToggleListener(Accordion owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        if (owner.getSelectionMode3() == ListSelectionModel.SINGLE_SELECTION) {
            owner.stepSelectionAnimation();
        } else {
            owner.stepExpandAnimation();
        }
    }
}
