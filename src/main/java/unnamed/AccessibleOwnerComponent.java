/*
 * Accessible context for a TableBase that reports AccessibleRoles.componentRole as its role.
 */
package unnamed;

import javax.accessibility.AccessibleRole;
import javax.swing.JComponent;

public class AccessibleOwnerComponent extends JComponent.AccessibleJComponent {
	public final TableBase owner;


	public final AccessibleRole getAccessibleRole() {
		return AccessibleRoles.componentRole;
   }


	public AccessibleOwnerComponent(TableBase owner) {
		// The qualified super call binds this inner AccessibleJComponent to the owning component.
		owner.super();
		this.owner = owner;
	}

}
