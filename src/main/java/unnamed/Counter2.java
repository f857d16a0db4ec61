/*
 * Counts visits: each visit of either node kind adds one, and the total is readable through
 * getCount.
 */
package unnamed;

public class Counter2 implements Visitor4 {

  private int count = 0;

  public final int getCount() {
    return count;
  }

  public final void visit(ClassNode x) {
    ++count;
  }

  public final void visit(ClassInfo2 n) {
    ++count;
  }


}
