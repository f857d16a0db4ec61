/*
 * Listener for a VerifyDialog that compares each action's source with VerifyDialog.a, b, c and d
 * for the dialog. On a match, it calls the two-argument static method of the same name.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.apache.bcel.verifier.VerifyDialog;

public class VerifyDialogListener implements ActionListener {
    public final VerifyDialog dialog;

    public VerifyDialogListener(VerifyDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * These are separate ifs, not else-ifs, so the source is compared against all four values on
     * every event.
     */
    public final void actionPerformed(ActionEvent e) {
        if (e.getSource() == VerifyDialog.a(dialog))
            VerifyDialog.a(dialog, e);
        if (e.getSource() == VerifyDialog.b(dialog))
            VerifyDialog.b(dialog, e);
        if (e.getSource() == VerifyDialog.c(dialog))
            VerifyDialog.c(dialog, e);
        if (e.getSource() == VerifyDialog.d(dialog))
            VerifyDialog.d(dialog, e);
    }
}
