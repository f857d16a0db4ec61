package unnamed;

import javax.accessibility.AccessibleRole;

/**
 * The accessible roles the component sets report, given as the standard roles
 * that fit them.
 */
public final class AccessibleRoles {

    public static final AccessibleRole TOOL_PANEL = AccessibleRole.LIST;
    public static final AccessibleRole ACCORDION = AccessibleRole.PAGE_TAB_LIST;
    public static final AccessibleRole CUSTOM_ROLE = AccessibleRole.PANEL;
    public static final AccessibleRole componentRole = AccessibleRole.PANEL;
    public static final AccessibleRole HOST = AccessibleRole.PANEL;

    private AccessibleRoles() {
    }
}
