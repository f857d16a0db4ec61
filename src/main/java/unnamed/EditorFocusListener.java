/*
 * Handles focus for a chooser's text field editor: it selects all the text when focus arrives, and
 * stops editing on the owner's tree when focus is lost permanently.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

public final class EditorFocusListener extends FocusAdapter {

    public final FileChooserTreeUI owner;

    private final JTextField field;

    public EditorFocusListener(FileChooserTreeUI txtchooserui, JTextField jtextfield) {
        owner = txtchooserui;
        field = jtextfield;
    }

    public final void focusGained(FocusEvent focusevent) {
        field.selectAll();
    }

    public final void focusLost(FocusEvent focusevent) {
        // A temporary loss, such as another window briefly taking focus, leaves the edit open.
        if (!focusevent.isTemporary()) {
            FileChooserTreeUI.accessTree(owner).stopEditing();
        }
    }
}
