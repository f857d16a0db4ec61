/*
 * Compiles a glob-like pattern into a chain of StringFilter objects. find scans for the first
 * special token, wraps any literal text before it in a PrefixMatch, and recursively compiles the
 * rest into the token's filter. Tokens come from the decoded string table and from the characters
 * '*', '?' and '%'. main compiles its first argument and reports whether each later argument is
 * accepted.
 */
package unnamed;

public class GlobMatcher implements HandlerFinder {

    /**
     * Filled once by the static block and indexed by find and main.
     */
    private static String[] STRINGS;

    private static final char[] EMPTY_CHARS;

    static {

        char[][] encoded = {
            "".toCharArray(),
            "".toCharArray(),
            "".toCharArray(),
            "".toCharArray(),
            "".toCharArray(),
            "".toCharArray()
        };

        // XOR-decodes the string table
        STRINGS = new String[encoded.length];

        for (int k = 0; k < encoded.length; ++k) {

            for (int i = 0, n = encoded[k].length; i < n; ++i) {
                encoded[k][i] ^= (char)((i % 5 == 0) ? 87 : (i % 5 == 1) ? 72 : (i % 5 == 2) ? 42 : (i % 5 == 3) ? 46 : 83);
            }

            STRINGS[k] = new String(encoded[k]).intern();
        }

        EMPTY_CHARS = new char[0];
    }

    public final StringFilter find(String pattern) {

        // Default tail when no special token follows: for "ab" the loop ends at index 2 and
        // returns PrefixMatch("ab", NonEmptyFilter), while an empty pattern returns NonEmptyFilter
        // alone.
        StringFilter filter = new NonEmptyFilter();
        int index = 0;

        for ( ; index < pattern.length(); ++index) {

            // Five-character tokens are checked first, then the two-character one, then single
            // characters.
            if (pattern.regionMatches(index, STRINGS[2], 0, 5)) {
                Placeholder placeholder = new Placeholder();

                filter = new OrFilter(
                    find(pattern.substring(index + 5)),
                    wrapRepetition(placeholder)
                );

                // The placeholder must be pointed at the finished OrFilter only after that filter
                // exists. This forms a cycle, so the repetition branch loops back into the whole
                // alternation.
                placeholder.setTarget(filter);
                break;

            } else if (pattern.regionMatches(index, STRINGS[0], 0, 5)) {
                filter = wrapRepetition(
                    find(pattern.substring(index + 5))
                );

                break;

            } else if (pattern.regionMatches(index, STRINGS[1], 0, 2)) {
                // Zero to unbounded repetitions before the rest of the pattern, the same as '*'.
                filter = new Repetition(null, new char[0], 0, Integer.MAX_VALUE, find(pattern.substring(index + 2)));
                break;

            } else if (pattern.charAt(index) == '*') {
                filter = new Repetition(null, new char[0], 0, Integer.MAX_VALUE, find(pattern.substring(index + 1)));
                break;

            } else if (pattern.charAt(index) == '?') {
                filter = new Repetition(null, new char[0], 1, 1, find(pattern.substring(index + 1)));
                break;
            } else if (pattern.charAt(index) == '%') {
                filter = new Repetition(EMPTY_CHARS, null, 1, 1, find(pattern.substring(index + 1)));
                break;
            }
        }

        // Worked example "ab*c": '*' is found at index 2, giving Repetition(0..MAX,
        // PrefixMatch("c", NonEmptyFilter)). That result is wrapped as PrefixMatch("ab", ...).
        return (index == 0) ? filter : new PrefixMatch(pattern.substring(0, index), filter);
    }

    /**
     * Up to 255 rounds of an alternation. One branch is a single-step repetition straight into
     * filter. The other is a single step, any number of repetitions, then another single step
     * before filter.
     */
    private final Repetition wrapRepetition(StringFilter filter) {
        return new Repetition(new char[0], null, 0, 255,
            new OrFilter(
                new Repetition(EMPTY_CHARS, null, 1, 1, filter),
                new Repetition(new char[0], null, 1, 1,
                    new Repetition(null, new char[0], 0, Integer.MAX_VALUE,
                        new Repetition(new char[0], null, 1, 1, filter)
                    )
                )
            )
        );
    }

    /**
     * A missing pattern argument throws inside the try, and the exception's stack trace is
     * printed.
     */
    public static void main(String[] args) {
        StringFilter filter;
        try {

            System.out.println(new StringBuffer(STRINGS[4]).append(args[0]).append("").toString());
            filter = new GlobMatcher().find(args[0]);

            for (int i = 1; i < args.length; ++i) {
                System.out.print(new StringBuffer(STRINGS[5]).append(args[i]).append("").toString());
                System.out.println(new StringBuffer(STRINGS[3]).append(filter.accepts(args[i])).toString());
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
