package unnamed;

public class RefreshingListener implements Visitor4 {
  private final Labeled owner;
  
  public RefreshingListener (Labeled entry) {
    owner = entry;
  }
  
  public final void onUpdate (ClassInfo2 info) {
    owner.refresh();
  }
  
  public final void onRefreshEvent (ClassNode root) {
    owner.refresh();
  }
}
