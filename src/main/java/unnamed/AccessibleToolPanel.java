/*
 * Accessibility context that reports the tool-panel role for a CollectionView.
 */
package unnamed;

import javax.accessibility.AccessibleRole;
import javax.swing.JComponent;

public class AccessibleToolPanel
	extends JComponent.AccessibleJComponent
{
	public final AccessibleRole getAccessibleRole()
	{
		return AccessibleRoles.TOOL_PANEL;
	}

	public AccessibleToolPanel(CollectionView owner)
	{
		// AccessibleJComponent is an inner class of JComponent, so owner must be passed as its
		// enclosing instance.
		owner.super();
		this.owner = owner;
	}

	// Field declarations
	public final CollectionView owner;
}
