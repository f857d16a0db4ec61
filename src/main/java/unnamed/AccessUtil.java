package unnamed;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Which parameters of a method are kept: one bit per parameter slot, 'this' included. A method
 * whose parameters nobody has marked keeps them all.
 */
public final class AccessUtil {
    private static final Map markers = new WeakHashMap();

    private AccessUtil() {
    }

    /** Sets the bits of the kept parameter slots of the method. */
    public static void setMarker(Describable method, long marker) {
        markers.put(method, Long.valueOf(marker));
    }

    /** Whether the parameter slot is kept. */
    public static boolean isKept(Describable method, int slot) {
        Long marker = (Long) markers.get(method);
        return marker == null || slot >= 64 || (marker.longValue() & (1L << slot)) != 0;
    }

    /** The number of parameter slots of the method, 'this' included. */
    public static int getParameterCount(ClassEntry classEntry, Describable method) {
        return Formatter.getParameterSize(method.getDescription(classEntry))
                + ((method.getIndex() & 0x0008) != 0 ? 0 : 1);
    }
}
