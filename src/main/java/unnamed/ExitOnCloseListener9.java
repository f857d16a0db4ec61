package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Window listener that exits the app when the window is closed.
 */
public final
class ExitOnCloseListener9 extends WindowAdapter {

    /**
     * Exits the app.
     */
    public final
    void windowClosing(WindowEvent e) {
        System.exit(0);
    }
}
