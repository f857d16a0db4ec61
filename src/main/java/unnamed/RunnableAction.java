/*
 * Swing action that, when triggered, calls redo on the editor pane it was built with.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class RunnableAction extends AbstractAction {

    public final UndoEditorPane target;

    /**
     * The title becomes the action's name, shown on buttons or menu items built from it.
     */
    public RunnableAction(UndoEditorPane target, String title) {
        super(title);
        this.target = target;
    }

    public final void actionPerformed(ActionEvent event) {
        target.redo();
    }
}
