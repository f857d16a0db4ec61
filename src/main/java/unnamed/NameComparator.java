/*
 * Orders ClassFile3 objects by the string from getName().getName(), using String.compareTo;
 * arguments of any other type fail the cast.
 */
package unnamed;

import java.util.Comparator;

public final class NameComparator implements Comparator {
    public final int compare(Object o1, Object o2) {
        ClassFile3 a = (ClassFile3) o1;
        ClassFile3 b = (ClassFile3) o2;
        return a.getName().getName()
                .compareTo(b
                        .getName()
                        .getName());
    }
}
