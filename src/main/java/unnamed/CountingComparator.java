/*
 * Orders keys by a per-key counter kept in a caller-supplied map, highest count first, and breaks
 * ties by the keys' natural String order. compare looks up both keys through getCounter, which
 * creates and stores a new Counter for any key not yet in the map, so sorting also fills the
 * shared map. Keys must be Strings whenever their counts tie, because only then are they cast.
 */
package unnamed;

import java.util.Comparator;
import java.util.HashMap;

public final class CountingComparator
    implements Comparator {

    /**
     * Shared with the caller rather than copied, so counters created by getCounter show up in the
     * caller's map too.
     */
    private final HashMap counts;
    private static String messagePrefix = decode("");

    public CountingComparator(HashMap counts) {
        this.counts = counts;
    }

    /**
     * Never returns null: a missing key, including a null key (HashMap allows one), gets a fresh
     * Counter that is stored before it is returned.
     */
    public final Counter getCounter(Object o) {
        Counter counter = (Counter)counts.get(o);
        if (counter == null) {
            counts.put(o, counter = new Counter());
        }
        return (counter);
    }

    public final int compare(Object o2, Object o1) {
        Counter c2 = getCounter(o2);
        Counter c1 = getCounter(o1);
        // getCounter never returns null, so this branch fails only when an argument is null, and
        // by then a Counter has already been stored under the null key.
        if (o2 != null && o1 != null && c2 != null && c1 != null) {
            // Counts are subtracted in reverse order to sort descending: with 5 for o2 and 3 for
            // o1, i = 3 - 5 = -2, so o2 sorts first.
            int i = c1.count - c2.count;
            if (i == 0) {
                // Equal counts fall back to ascending String order; a non-String key throws
                // ClassCastException here.
                return ((String)o2).compareTo((String)o1);
            } else {
                return i;
            }
        } else {
            throw new RuntimeException(messagePrefix + o2 + "" + o1 + "" + c2 + "" +
                                       c1);
        }
    }

    // Strings are stored masked with a five-position XOR key.
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 60;
                    break;
                case 1:
                    key = 19;
                    break;
                case 2:
                    key = 55;
                    break;
                case 3:
                    key = 113;
                    break;
                default:
                    key = 62;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
