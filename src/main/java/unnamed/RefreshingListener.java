/*
 * Calls refresh on its Labeled owner whenever it visits a ClassInfo2 or a ClassNode, ignoring the
 * visited object.
 */
package unnamed;

public class RefreshingListener implements Visitor4 {
  private final Labeled owner;
  
  public RefreshingListener (Labeled entry) {
    owner = entry;
  }
  
  public final void visit (ClassInfo2 info) {
    owner.refresh();
  }
  
  public final void visit (ClassNode root) {
    owner.refresh();
  }
}
