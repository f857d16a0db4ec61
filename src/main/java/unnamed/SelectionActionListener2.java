/*
 * Removes from the target ListEditorPanel every row currently selected in its list when the action
 * fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class SelectionActionListener2 implements ActionListener {

    public final ListEditorPanel target;

    public SelectionActionListener2(ListEditorPanel targetPanel) {
        target = targetPanel;
    }

    public final void actionPerformed(ActionEvent event) {
        target.removeItems(target.list.getSelectedIndices());
    }
}
