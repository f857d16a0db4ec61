/*
 * Sends both an action event and a window-closing event to the controller's close method, so a
 * button or menu and the window's close box end the same way. Every other window event is ignored.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.AbstractAction;

public class CloseAction2 extends AbstractAction implements WindowListener {

    public final Controller handler;

    public final void actionPerformed(ActionEvent e) {
        handler.close();
    }

    public final void windowOpened(WindowEvent e) {
    }

    public final void windowClosing(WindowEvent e) {
        handler.close();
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

    public CloseAction2(Controller handler) {
        this.handler = handler;
    }
}
