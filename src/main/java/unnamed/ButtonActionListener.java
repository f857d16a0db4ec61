package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
   The button of the bytecode view: copies the code text to the clipboard.
*/
public final class ButtonActionListener implements ActionListener {
    public final BytecodeViewPanel owner;

    public ButtonActionListener(BytecodeViewPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        CodeView view = BytecodeViewPanel.getCodeView(owner);
        view.selectAll();
        view.copy();
    }
}
