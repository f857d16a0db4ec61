package unnamed;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;

/**
   Records the edits of an editor pane's document for its undo and redo.
*/
public final class UndoListener implements UndoableEditListener {
    public final UndoEditorPane target;

    public UndoListener(UndoEditorPane target) {
        this.target = target;
    }

    public final void undoableEditHappened(UndoableEditEvent e) {
        target.undoManager.addEdit(e.getEdit());
    }
}
