/*
 * Serializable holder that bundles two components and an action, set together in the constructor
 * and each replaceable through its own setter.
 */
package unnamed;

import java.awt.Component;
import java.io.Serializable;

import javax.swing.Action;

public class ComponentActionHolder implements Serializable {

    private Component first;

    private Action action;

    private Component second;

    public final void setFirst(Component component) {
        first = component;
    }

    public final Component getFirst() {
        return first;
    }

    public final void setAction(Action action) {
        this.action = action;
    }

    public final Action getAction() {
        return action;
    }

    public final void setSecond(Component component) {
        second = component;
    }

    public final Component getSecond() {
        return second;
    }

    /**
     * Stores the arguments in order as first, action, second; nothing is checked, so any of them
     * may be null.
     */
    public ComponentActionHolder(Component component, Action action1,
                                 Component component1) {
        first = component;
        action = action1;
        second = component1;
    }
}
