package unnamed;

import java.util.Comparator;

/**
 * This class can compare objects by invoking a particular method on them.
 */
public final class MethodComparator
        implements Comparator {

    public final MethodHolder accessor;

    /**
     * Creates a new comparator that compares objects by invoking the
     * given method on them.
     */
    public MethodComparator(MethodHolder accessor) {

        this.accessor = accessor;
    }

    // Implementations for Comparator.

    public final int compare(Object object1,
                       Object object2) {
        try {
            Object comparable1 = MethodHolder.getMethod(accessor)
                    .invoke(object1, null);
            Object comparable2 = MethodHolder.getMethod(accessor)
                    .invoke(object2, null);

            if ((comparable2 == null) && (comparable1 == null)) {
                return 0;
            }

            if (comparable2 == null) {
                return -1;
            }

            if (comparable1 == null) {
                return 1;
            }

            return ((Comparable) comparable1).compareTo(comparable2);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

}
