/*
 * Forwards each action event it receives to the controller given at construction, through the
 * controller's static handleEvent method.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class ActionDispatcher2 implements ActionListener {

    public final void actionPerformed(ActionEvent event) {
        ActionController.handleEvent(controller, event);
    }

    public ActionDispatcher2(ActionController controller) {
        this.controller = controller;
    }

    public final ActionController controller;
}
