package unnamed;

import javax.accessibility.AccessibleRole;
import javax.swing.JComponent;

/**
 * Accessible context of a Wizard: a panel.
 */
public class AccessibleComponentWrapper extends JComponent.AccessibleJComponent {

    public final Wizard owner;

    public AccessibleComponentWrapper(Wizard owner) {
        owner.super();
        this.owner = owner;
    }

    public final AccessibleRole getAccessibleRole() {
        return AccessibleRole.PANEL;
    }
}
