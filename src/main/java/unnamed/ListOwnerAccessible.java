/*
 * Accessibility context for an Accordion that reports the ACCORDION role and keeps a reference to
 * the accordion it describes.
 */
package unnamed;

import javax.accessibility.AccessibleRole;
import javax.swing.JComponent;

public class ListOwnerAccessible extends JComponent.AccessibleJComponent
{
    public final Accordion owner;
    
    public final AccessibleRole getAccessibleRole() {
        return AccessibleRoles.ACCORDION;
    }

    public ListOwnerAccessible(Accordion l) {
        l.super();
        owner = l;
    }
}
