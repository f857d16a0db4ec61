/*
 * Stores ints boxed in an ArrayList and allows duplicates; contains copies them to an array and
 * scans it in order for an equal value.
 */
package unnamed;

import java.util.ArrayList;

public class IntList   {
  private ArrayList values = new ArrayList();
  public final void add(int val) {
    values.add(new Integer(val));
  }

  public final boolean contains(int val) {
    final Integer[] array = new Integer[values.size()];
    values.toArray(array);
    for (int i = 0; i < array.length; i++) {
      if (val == array[i].intValue()) {
        return true;
      }
    }
    return false;
  }
}
