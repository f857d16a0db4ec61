/*
 * Moves the list's selected indices up by one position through the owner's moveIndices(indices,
 * -1).
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class RemoveRowListener implements ActionListener
 {
    public final ListEditorPanel owner;
    public final void actionPerformed(final ActionEvent event) {
        final int[] indices = this.owner.list.getSelectedIndices();
        // getSelectedIndices is ascending, so the move happens only when the top row is not
        // selected. For example, a selection of [0, 3] moves nothing.
        if(indices.length > 0 && indices[0] > 0) {
        	this.owner.moveIndices(indices, -1);
        }
    }
    public RemoveRowListener(final ListEditorPanel this$0) {
        super();
        this.owner = this$0;
    }
}
