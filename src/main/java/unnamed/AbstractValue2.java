/*
 * Fixes two Value answers for every subclass: the object is its own value, and it is never wide.
 */
package unnamed;

public abstract class AbstractValue2 extends Value {
  public final AbstractValue2 asValue() {
    return this;
  }

  public final boolean isWide() {
    return false;
  }
}
