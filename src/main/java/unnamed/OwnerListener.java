/*
 * Sends action and mouse-click events to handlers on a ListenerOwner, picking the handler by
 * checking whether the event source is the same object as a component the owner reports. The two
 * action checks are separate ifs, so a source that matches both runs both handlers, one after the
 * other. Mouse enter, exit, press and release events are ignored.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class OwnerListener
    implements ActionListener, MouseListener {

    public final ListenerOwner owner;

    public OwnerListener(ListenerOwner owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        // Identity comparison: only the exact source object returned by the owner triggers the
        // handler.
        if (event.getSource() == ListenerOwner.getFirstActionSource(owner)) {
            ListenerOwner.handleFirstAction(owner, event);
        }
        if (event.getSource() == ListenerOwner.getSecondActionSource(owner)) {
            ListenerOwner.handleSecondAction(owner, event);
        }
    }

    public final void mouseClicked(MouseEvent event) {
        if (event.getSource() == ListenerOwner.getClickSource(owner)) {
            ListenerOwner.handleClick(owner, event);
        }
    }

    public final void mouseEntered(MouseEvent e) {
    }

    public final void mouseExited(MouseEvent e) {
    }

    public final void mousePressed(MouseEvent e) {
    }

    public final void mouseReleased(MouseEvent e) {
    }

}
