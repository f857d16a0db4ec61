/*
 * Maps names to nodes, with an optional parent scope; lookups fall back outward through parents,
 * while bind only touches this map.
 */
package unnamed;

import java.util.HashMap;

public final class ScopedMap extends HashMap {
  
  private ScopedMap parent;
  
  public ScopedMap() {
    this(null);
  }
  
  public ScopedMap(ScopedMap parent) {
    this.parent = parent;
  }
  
  public final ScopedMap getParent() {
    return parent;
  }
  
  public final TreeNode2 lookup(String name) {
    TreeNode2 node = (TreeNode2) get(name);
    // A miss here defers to the parent, and a miss at the root returns null.
    if (node == null) {
      if (parent != null) {
        return parent.lookup(name);
      } else return null;
    } else return node;
  }
  
  public final void bind(String name, TreeNode2 node) {
    put(name, node);
  }

}
