/*
 * Swing action that also serves as a window listener, so triggering the action and a
 * window-closing event both call owner.close(). The other window callbacks do nothing, and one
 * instance can fill both roles.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.AbstractAction;

public class CloseAction extends AbstractAction implements WindowListener {
	public final Window2 owner;

	public final void actionPerformed(ActionEvent event) {
		owner.close();
	}

	public final void windowOpened(WindowEvent event) {
	}

	public final void windowClosing(WindowEvent event) {
		owner.close();
	}

	public final void windowClosed(WindowEvent event) {
	}

	public final void windowIconified(WindowEvent event) {
	}

	public final void windowDeiconified(WindowEvent event) {
	}

	public final void windowActivated(WindowEvent event) {
	}

	public final void windowDeactivated(WindowEvent event) {
	}

	public CloseAction(Window2 owner) {
		this.owner = owner;
	}

}
