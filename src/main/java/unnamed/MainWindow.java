package unnamed;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.security.AccessController;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Status bar of the main frame: shows the state of the Caps Lock and Num Lock keys, refreshed on every key
 * and window focus event of the application.
 */
public class MainWindow extends JPanel {

    private final JLabel capsLock = new JLabel(KeyEvent.getKeyText(KeyEvent.VK_CAPS_LOCK));
    private final JLabel numLock = new JLabel(KeyEvent.getKeyText(KeyEvent.VK_NUM_LOCK));

    public MainWindow() {
        this(0);
    }

    /**
     * @param gap gap between the status fields
     */
    public MainWindow(int gap) {
        super(new BorderLayout(gap, gap));
        JPanel locks = new JPanel(new GridLayout(1, 0, gap, 0));
        capsLock.setBorder(BorderFactory.createEtchedBorder());
        numLock.setBorder(BorderFactory.createEtchedBorder());
        locks.add(capsLock);
        locks.add(numLock);
        add(locks, BorderLayout.EAST);
        try {
            AccessController.doPrivileged(new AwtListenerRegistration(this));
        } catch (SecurityException ex) {
            // no global events: the indicators keep their first state
        }
        handleGlobalEvent(this, true, true);
    }

    /**
     * Refreshes the indicators of the lock keys whose flag is set.
     */
    public static void handleGlobalEvent(MainWindow bar, boolean caps, boolean num) {
        if (caps) {
            bar.capsLock.setEnabled(isLocked(bar, KeyEvent.VK_CAPS_LOCK));
        }
        if (num) {
            bar.numLock.setEnabled(isLocked(bar, KeyEvent.VK_NUM_LOCK));
        }
    }

    private static boolean isLocked(MainWindow bar, int key) {
        try {
            return bar.getToolkit().getLockingKeyState(key);
        } catch (UnsupportedOperationException ex) {
            return false;
        }
    }
}
