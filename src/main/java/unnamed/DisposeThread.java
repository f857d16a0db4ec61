/*
 * Waits on its own thread until the WaitDialog's owner thread ends, then disposes that dialog.
 */
package unnamed;

import javax.swing.JDialog;

public class DisposeThread extends Thread {
    public final WaitDialog owner;
    public DisposeThread(WaitDialog wd) {
        owner=wd;
    }
    public final void run() {
        Thread t=WaitDialog.getOwnerThread(owner);
        try {
            // An interrupt ends the wait early, and the dialog is still disposed.
            t.join();
        } catch (InterruptedException ie) {
        }
        JDialog jd = WaitDialog.getDialog(owner);
        jd.dispose();
    }
}
