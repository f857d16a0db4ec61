/*
 * Moves keyboard focus to the panel's scroll pane whenever the mouse is pressed on the component
 * this listener is attached to.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public final
class FocusOnClickListener extends MouseAdapter {

    public final BytecodeViewPanel owner;

    public FocusOnClickListener(BytecodeViewPanel panel) {
        owner = panel;
    }

    public final
    void mousePressed(MouseEvent e) {
        BytecodeViewPanel.getScrollPane(owner).requestFocus();
    }
}
