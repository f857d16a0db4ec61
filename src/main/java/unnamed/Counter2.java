package unnamed;

public class Counter2 implements Visitor4 {

  private int count = 0;

  public final int getCount() {
    return count;
  }

  public final void increment(ClassNode x) {
    ++count;
  }

  public final void incrementOn(ClassInfo2 n) {
    ++count;
  }


}
