/*
 * Sends each action event to the TreeEditorPanel handler whose source matches the event's source
 * by identity, checking the panel's first and second sources in turn.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ActionRouter
    implements ActionListener
{

    public ActionRouter(TreeEditorPanel treeModel)
    {
        owner = treeModel;
    }

    public final void actionPerformed(ActionEvent e)
    {
        if(e.getSource() == TreeEditorPanel.getFirstSource(owner))
            TreeEditorPanel.handleFirstAction(owner, e);
        // Not an else-if, so a source shared by both getters triggers both handlers.
        if(e.getSource() == TreeEditorPanel.getSecondSource(owner))
            TreeEditorPanel.handleSecondAction(owner, e);
    }

    public final TreeEditorPanel owner;
}
