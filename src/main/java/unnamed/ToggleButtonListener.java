/*
 * Routes clicks from two buttons to the state of the resolved owner. The enable button sets the
 * state to false and the disable button sets it to true, and events from any other source are
 * ignored.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public final class ToggleButtonListener implements ActionListener {
    public final ToggleOwner owner;
    private final JButton enableButton;
    private final JButton disableButton;

    public ToggleButtonListener(ToggleOwner owner, JButton enableButton, JButton disableButton) {
        this.owner = owner;
        this.enableButton = enableButton;
        this.disableButton = disableButton;
    }

    public final void actionPerformed(ActionEvent event) {
        // The event source is compared by identity with the buttons passed to the constructor.
        if (event.getSource() == enableButton) {
            ToggleOwner.resolve(owner).setState(false);
        } else if (event.getSource() == disableButton) {
            ToggleOwner.resolve(owner).setState(true);
        }
    }
}
