/*
 * Window listener that ends the whole JVM with exit status 0 as soon as a window starts closing.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public final class ExitOnCloseAdapter extends WindowAdapter {

    public final void windowClosing(WindowEvent e) {
        System.exit(0);
    }
}
