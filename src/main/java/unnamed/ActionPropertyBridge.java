package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;

/**
 * Passes the changes of a resource action on to the DefaultAction made from it.
 */
public final class ActionPropertyBridge implements PropertyChangeListener {

    private final Action action;

    public ActionPropertyBridge(Action action) {
        this.action = action;
    }

    public void propertyChange(PropertyChangeEvent event) {
        String name = event.getPropertyName();
        if ("enabled".equals(name)) {
            action.setEnabled(Boolean.TRUE.equals(event.getNewValue()));
        } else if (name != null) {
            action.putValue(name, event.getNewValue());
        }
    }
}
