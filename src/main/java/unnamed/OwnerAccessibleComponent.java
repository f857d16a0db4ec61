/*
 * Accessibility context for a Controller that reports a custom role; owner.super() binds it to the
 * owner as its enclosing JComponent.
 */
package unnamed;

import javax.accessibility.AccessibleRole;
import javax.swing.JComponent;

public class OwnerAccessibleComponent extends JComponent.AccessibleJComponent {
	
	public final Controller owner;

	public final AccessibleRole getAccessibleRole() {
		return AccessibleRoles.CUSTOM_ROLE;
	}
	
	public OwnerAccessibleComponent(final Controller owner) {
		owner.super();
		this.owner = owner;
	}
}
