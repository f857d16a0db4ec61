package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class StopEditingListener implements ActionListener {

    public final TreeController owner;

    public StopEditingListener(TreeController owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        TreeController.getTreeOf(owner).stopEditing();
    }
}
