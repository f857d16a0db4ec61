/*
 * Orders objects by the string form of a key taken from the extractor, compared lexicographically:
 * keys 10 and 9 sort as "10" before "9", and a null key becomes "null".
 */
package unnamed;

import java.util.Comparator;

public final class KeyComparator implements Comparator {

    public final MethodHolder keyExtractor;

    public final int compare(Object a, Object b) {
        String s = String.valueOf(keyExtractor.keyOf(a));
        String s1 = String.valueOf(keyExtractor.keyOf(b));
        return s.compareTo(s1);
    }

    public KeyComparator(MethodHolder extractor) {
        keyExtractor = extractor;
    }
}
