/*
 * Sends a click from the owning editor's add button to its add handler, and a click from its
 * remove button to its remove handler.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ActionRouter2 implements ActionListener {

    public final ListEditorPanel2 owner;

    public ActionRouter2(ListEditorPanel2 owner) {
        this.owner = owner;
    }

    /**
     * Sources are compared by reference, so events from any other component are ignored.
     */
    public final void actionPerformed(ActionEvent evt) {
        if(evt.getSource() == ListEditorPanel2.op$addButtonOf(owner)) {
            ListEditorPanel2.op$handleAdd(owner, evt);
        }
        if(evt.getSource() == ListEditorPanel2.op$removeButtonOf(owner)) {
            ListEditorPanel2.op$handleRemove(owner, evt);
        }
    }
}
