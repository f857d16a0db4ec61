package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A list editor's button that moves the selected items over to another list
 * editor (ListEditorPanel.addButton), where they are appended and selected.
 */
public final class ButtonHandler implements ActionListener {
    public final ListEditorPanel owner;
    public final ListEditorPanel target;

    public ButtonHandler(final ListEditorPanel owner, final ListEditorPanel target) {
        this.owner = owner;
        this.target = target;
    }

    public final void actionPerformed(final ActionEvent event) {
        final int[] indices = this.owner.list.getSelectedIndices();
        if(indices.length > 0) {
            final Object[] values = this.owner.list.getSelectedValues();
            this.owner.removeItems(indices);
            this.target.addItems(values);
        }
    }
}
