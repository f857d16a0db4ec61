/*
 * Pairs a MemberRef target with an enabled flag that is fixed once constructed.
 */
package unnamed;

public class Binding {
	
  public MemberRef target;
  
  public final boolean enabled;

  public Binding(MemberRef name_nt, boolean visible) {
    this.target = name_nt;
    this.enabled = visible;
  }
}
