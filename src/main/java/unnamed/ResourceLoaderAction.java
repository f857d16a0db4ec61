package unnamed;

import java.security.PrivilegedAction;

/**
 * Reads the look and feel stored in the preferences (the node and key are hidden strings: empty).
 */
public final class ResourceLoaderAction implements PrivilegedAction {

    private static final String NODE = "";
    private static final String KEY = "";

    public final Object run() {
        return RecentStore.node2(NODE).get(KEY, null);
    }
}
