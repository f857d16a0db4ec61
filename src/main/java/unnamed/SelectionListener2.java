/*
 * Refreshes the owning panel's button states each time its list selection changes, ignoring the
 * event's details.
 */
package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public final class SelectionListener2
        implements ListSelectionListener {

    public final ListEditorPanel owner;

    public SelectionListener2(ListEditorPanel owner) {

        this.owner = owner;
    }

    public final void valueChanged(ListSelectionEvent event) {
        owner.updateButtonStates();
    }
}
