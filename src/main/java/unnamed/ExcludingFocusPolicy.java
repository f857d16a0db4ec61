/*
 * Axis layout that treats the owner task's component as not visible, so only the other children
 * count; every other child gets the answer AxisLayout gives.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;

public final class ExcludingFocusPolicy extends AxisLayout {

    private final Task ownerCopy;
    public final Task owner;

    public ExcludingFocusPolicy(Task parent, Container p, int axis) {
        super(p, axis);
        this.owner = parent;
        this.ownerCopy = parent;
    }

    public final boolean isVisibleChild(Component component) {
        // The match is by identity against the component that Task.getComponentOf returns for the
        // owner.
        if (component == Task.getComponentOf(this.owner)) {
            return false;
        }
        return super.isVisibleChild(component);
    }
}
