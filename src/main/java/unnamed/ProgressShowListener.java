package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import org.gjt.jclasslib.util.ProgressDialog;

/**
 * Component listener that starts the work of a ProgressDialog when the dialog is shown.
 */
public final
class ProgressShowListener extends ComponentAdapter {

    public final ProgressDialog dialog;

    /**
     * Create a new ProgressShowListener.
     * @param dialog the ProgressDialog
     */
    public ProgressShowListener(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Start the Thread of the ProgressDialog.
     */
    public final
    void componentShown(ComponentEvent e) {

        final Thread worker = new Thread(ProgressDialog.a(dialog));
        worker.start();

        // Companion thread that is handed the worker thread
        ThreadJoinRunner joiner = new ThreadJoinRunner(this, worker);
        joiner.start();
    }

    public static
    ProgressDialog getDialog(ProgressShowListener listener) {
        return listener.dialog;
    }

}
