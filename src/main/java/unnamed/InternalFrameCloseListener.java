package unnamed;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * Closes the main frame's panel when its internal frame is closed.
 */
public final class InternalFrameCloseListener extends InternalFrameAdapter {

    public final MainFrame2 owner;

    public InternalFrameCloseListener(MainFrame2 owner) {
        this.owner = owner;
    }

    public final void internalFrameClosing(InternalFrameEvent event) {
        owner.doClose();
    }
}
