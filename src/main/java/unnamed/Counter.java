package unnamed;

/**
 * Holds a mutable <tt>int</tt>.
 */
public class Counter {
   public int count = 0;
}
