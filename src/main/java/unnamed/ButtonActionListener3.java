package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final
class ButtonActionListener3 implements ActionListener {

    public final ActionHost owner;

    public ButtonActionListener3(ActionHost nc) {
        owner = nc;
    }

    public final void actionPerformed(ActionEvent ev) {
        ActionHost.handleAction(owner);
    }
}
