/*
 * Swing action that calls undo on the editor pane tied to the parent of the selected tree node.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

public class ShowItemAction extends AbstractAction {

    public final MainController owner;

    public ShowItemAction(MainController owner, String string, Icon icon) {
        super(string, icon);
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        CodeViewPanel panel = owner.getCodeView().getContent().getEditor().getCodeViewPanel();
        javax.swing.tree.TreePath selected = owner.getTree().getSelectionPath();
        // Needs a selection that has a parent, since the parent node's index picks the pane;
        // otherwise the action does nothing.
        if (selected == null || selected.getParentPath() == null) {
            return;
        }
        CodeTreeNode position = (CodeTreeNode) selected.getParentPath().getLastPathComponent();
        // A parent index of 3 looks up the pane stored under the key "3".
        String key = Integer.toString(position.getIndex());
        UndoEditorPane pane = (UndoEditorPane) panel.getPanels().get(key);
        pane.undo();
    }

}
