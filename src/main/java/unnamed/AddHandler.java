package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The list editor's move-down button: moves the selected items one place
 * down, unless the last of them is already at the bottom (RemoveRowListener
 * moves them up).
 */
public final class AddHandler implements ActionListener {
    public final ListEditorPanel owner;

    public AddHandler(final ListEditorPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(final ActionEvent event) {
        final int[] indices = this.owner.list.getSelectedIndices();
        if(indices.length > 0 && indices[indices.length - 1] < this.owner.items.getSize() - 1) {
            this.owner.moveIndices(indices, 1);
        }
    }
}
