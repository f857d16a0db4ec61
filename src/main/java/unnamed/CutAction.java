package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class CutAction implements ActionListener {
    public final UndoEditorPane target;

    public CutAction(UndoEditorPane target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent e) {
        target.handleMenuAction(e);
    }
}
