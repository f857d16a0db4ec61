/*
 * Forwards every action event unchanged to the editor pane's handleMenuAction, so the pane does
 * the actual handling.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class DelegatingActionListener implements ActionListener {

    public final UndoEditorPane handler;

    public DelegatingActionListener(UndoEditorPane undoeditorpane) {
        handler = undoeditorpane;
    }

    public final void actionPerformed(ActionEvent actionevent) {
        handler.handleMenuAction(actionevent);
    }
}
