package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.AbstractAction;

/**
 * Cancels the Wizard when its window is closed or Escape is pressed.
 */
public final class CloseActionListener extends AbstractAction implements WindowListener {

    public final Wizard owner;

    public CloseActionListener(Wizard owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        owner.cancel();
    }

    public final void windowClosing(WindowEvent e) {
        owner.cancel();
    }

    public final void windowOpened(WindowEvent e) {
    }

    public final void windowClosed(WindowEvent e) {
    }

    public final void windowIconified(WindowEvent e) {
    }

    public final void windowDeiconified(WindowEvent e) {
    }

    public final void windowActivated(WindowEvent e) {
    }

    public final void windowDeactivated(WindowEvent e) {
    }
}
