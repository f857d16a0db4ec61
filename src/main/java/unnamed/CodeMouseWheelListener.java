package unnamed;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JScrollBar;

/**
   Scrolls the code view by whole lines with the mouse wheel.
*/
public final class CodeMouseWheelListener implements MouseWheelListener {
    public final BytecodeViewPanel owner;

    public CodeMouseWheelListener(BytecodeViewPanel owner) {
        this.owner = owner;
        BytecodeViewPanel.getScrollPane(owner).setWheelScrollingEnabled(false);
    }

    public final void mouseWheelMoved(MouseWheelEvent e) {
        JScrollBar bar = BytecodeViewPanel.getScrollPane(owner).getVerticalScrollBar();
        int line = BytecodeViewPanel.getCodeView(owner).getFontMetrics(BytecodeViewPanel.getCodeView(owner).getFont()).getHeight();
        bar.setValue(bar.getValue() + e.getUnitsToScroll() * line);
    }
}
