/*
 * An object whose toString returns one shared string, built by the static initializer; instances
 * carry no state of their own.
 */
package unnamed;

public class Sentinel {
  private Sentinel() {
  }

  /**
   * Ignores its argument, so null is accepted, and the new object is identical to any other
   * instance.
   */
  public Sentinel(Sentinel other) {
    this();
  }

  private static String text;

  public final String toString() {
    return text;
  }

  static {
    char[] chars = "".toCharArray();
    int n = chars.length;
    for (int i = 0; i < n; i++) {
      int mask;
      switch (i % 5) {
      case 0:
        mask = 2;
        break;
      case 1:
        mask = 57;
        break;
      case 2:
        mask = 117;
        break;
      case 3:
        mask = 91;
        break;
      default:
        mask = 37;
        break;
      }
      chars[i] ^= mask;
    }
    text = new String(chars).intern();
  }
}
