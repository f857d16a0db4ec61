package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closes the main frame's panel when its frame is closed.
 */
public final class WindowCloseListener extends WindowAdapter {

    public final MainFrame2 owner;

    public WindowCloseListener(MainFrame2 owner) {
        this.owner = owner;
    }

    public final void windowClosing(WindowEvent event) {
        owner.doClose();
    }
}
