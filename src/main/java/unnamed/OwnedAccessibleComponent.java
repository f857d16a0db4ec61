package unnamed;

import javax.accessibility.AccessibleRole;
import javax.swing.JComponent;

/**
 * Class <code>OwnedAccessibleComponent</code> Accessible context of an
 * <code>AccessibleHost</code>.
 */
public class OwnedAccessibleComponent extends JComponent.AccessibleJComponent {
    public final AccessibleHost owner;

    /**
     * Get the role of this object.
     * 
     * @return an instance of AccessibleRole describing the role of the object
     * @see AccessibleRole
     */
    public final AccessibleRole getAccessibleRole() {
        return AccessibleRoles.HOST;
    }

    public OwnedAccessibleComponent(AccessibleHost owner) {
        owner.super();
        this.owner = owner;
    }
}
