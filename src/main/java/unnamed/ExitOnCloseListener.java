/*
 * Window listener that ends the whole JVM with exit status 0 as soon as a window starts closing.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public final class ExitOnCloseListener extends WindowAdapter {
    @Override // java.awt.event.WindowAdapter, java.awt.event.WindowListener
    public final void windowClosing(WindowEvent e) {
        System.exit(0);
    }
}
