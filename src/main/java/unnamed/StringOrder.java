/*
 * Orders strings with nulls first: two nulls are equal, a null sorts before any string, and
 * otherwise String.compareTo decides. INSTANCE is a shared instance to use as the comparator.
 */
package unnamed;

import java.util.Comparator;

public class StringOrder implements Comparator {

    public static final StringOrder INSTANCE = new StringOrder();

    public final int compare(Object a, Object b) {
        if ((a == null) && (b == null)) return 0;else if (a == null) return -1;else if (b
                        == null) return 1;else {
            String strA = (String)a;
            String strB = (String)b;
            return strA.compareTo(strB);
        }
    }

    /**
     * Same null handling, but case is ignored, so "abc" and "ABC" give 0; sorting with this object
     * as a Comparator still calls compare.
     */
    public final int compareIgnoreCase(Object a, Object b) {
        if ((a == null) && (b == null)) return 0;else if (a == null) return -1;else if (b
                        == null) return 1;else {
            String strA = (String)a;
            String strB = (String)b;
            return strA.compareToIgnoreCase(strB);
        }
    }
}
