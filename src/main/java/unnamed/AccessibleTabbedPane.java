package unnamed;

import javax.accessibility.AccessibleRole;
import javax.swing.JComponent;

/**
 * Accessible context of a TabbedPane: a page tab list.
 */
public class AccessibleTabbedPane extends JComponent.AccessibleJComponent {

    public final TabbedPane owner;

    public AccessibleTabbedPane(TabbedPane owner) {
        owner.super();
        this.owner = owner;
    }

    public final AccessibleRole getAccessibleRole() {
        return AccessibleRole.PAGE_TAB_LIST;
    }
}
