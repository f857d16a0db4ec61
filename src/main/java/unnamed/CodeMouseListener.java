package unnamed;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

/**
   Selects the line of the code view that is clicked or dragged over.
*/
public final class CodeMouseListener extends MouseInputAdapter {
    public final BytecodeViewPanel owner;
    private final CodeView codeView;

    public CodeMouseListener(BytecodeViewPanel owner, CodeView codeView) {
        this.owner = owner;
        this.codeView = codeView;
    }

    public final void mousePressed(MouseEvent e) {
        owner.setSelectedLine(codeView.getLineAt(e.getPoint()));
    }

    public final void mouseDragged(MouseEvent e) {
        owner.setSelectedLine(codeView.getLineAt(e.getPoint()));
    }
}
