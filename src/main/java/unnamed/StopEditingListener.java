/*
 * Action listener that makes the owner's tree stop its current cell edit, reaching the tree
 * through a static accessor.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class StopEditingListener implements ActionListener {

    public final FileChooserTreeUI owner;

    public StopEditingListener(FileChooserTreeUI owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        // stopEditing commits the edit in progress rather than discarding it.
        FileChooserTreeUI.accessTree(owner).stopEditing();
    }
}
