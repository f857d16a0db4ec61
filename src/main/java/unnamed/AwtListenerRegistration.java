/*
 * Registers a toolkit-wide AWT event listener that forwards events to the given frame, using a
 * fixed event mask; as a PrivilegedAction, run returns null.
 */
package unnamed;

import java.security.PrivilegedAction;

public final class AwtListenerRegistration implements PrivilegedAction {

    public final MainWindow frame;

    public AwtListenerRegistration(MainWindow frame) {
        this.frame = frame;
    }

    public final Object run() {
        frame.getToolkit().addAWTEventListener(new GlobalEventForwarder(frame), 524296L);
        return null;
    }
}
