/*
 * Checked exception with an optional message and no other state.
 */
package unnamed;

public class PatchException
    extends Exception {

  public PatchException() {
    super();
  }

  public PatchException(String s) {
    super(s);
  }
}
