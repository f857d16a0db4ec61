package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A window adapter which responds to windowClosing events by calling System.exit(0).
 */
public final class ExitOnCloseListener4 extends WindowAdapter {

    /**
     * Called on a windowClosing event.
     */
     public final void windowClosing(WindowEvent e) {
         System.exit(0);
     }

}
