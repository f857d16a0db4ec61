/*
 * Builds a chain of Stage objects for a file location and prints a one-line report of it to
 * standard output. The location's canonical path is tested against four suffixes in a fixed order;
 * the first that matches picks the printed message and stops the chain at that level. Each level
 * nests the previous stage and, when the location supplies a name for that level, adds a filter
 * built from it.
 */
package unnamed;

public
class ChainBuilder2 {

    // Message and suffix texts, decoded once
    private static final String[] strings = {
            decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode("")
    };

    /**
     * XORs each character with a key chosen by its position modulo 5 and interns the result.
     */
    private static
    String decode(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 110;
                    break;
                case 1:
                    key = 62;
                    break;
                case 2:
                    key = 37;
                    break;
                case 3:
                    key = 30;
                    break;
                default:
                    key = 33;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public static
    Stage buildChain(String reason, FileLocation location, Stage selector) {
        String canonical = location.getCanonicalPath();
        // All four suffix tests are computed up front; the order 2, 7, 1, 3 is the same one used
        // below for the message and for where building stops.
        boolean matchesFirst = endsWithIgnoreCase(canonical, strings[2]);
        boolean matchesSecond = endsWithIgnoreCase(canonical, strings[7]);
        boolean matchesThird = endsWithIgnoreCase(canonical, strings[1]);
        boolean matchesFourth = endsWithIgnoreCase(canonical, strings[3]);
        String className = location.getTitle();
        String classMatch = location.getAlias();
        String methodMatch = location.getCategory();
        String descriptorMatch = location.getGroup();
        String fieldMatch = location.getRoot();
        // The message comes from the first matching suffix in that order, or strings[10] if none
        // match.
        String format = matchesFirst ? strings[0]
                : matchesSecond ? strings[9]
                : matchesThird ? strings[6]
                : matchesFourth ? strings[4]
                : strings[10];
        // String.valueOf turns a null reason into the text "null"; strings[5] is appended only
        // when at least one of the five location names is non-null.
        StringBuffer sb = new StringBuffer(String.valueOf(reason))
                .append(format)
                .append(strings[8])
                .append(location.getCanonicalPath())
                .append("")
                .append(className == null && classMatch == null && methodMatch == null &&
                        descriptorMatch == null && fieldMatch == null ? "" : strings[5]);
        System.out.println(sb);
        // The given selector is the innermost stage; everything below wraps around it.
        Stage result = selector;
        // A title, when present, adds a filter built from it as the innermost Choice.
        if (className != null) {
            result = new Choice(new NodeFilter(new Builder(new DefaultOptions()).build(className)), result);
        }
        // After each level, building stops if that level's suffix matched, so later suffixes and
        // names are never applied.
        result = wrapChain(result, matchesFirst, classMatch, strings[2]);
        if (matchesFirst) {
            return result;
        }
        result = wrapChain(result, matchesSecond, methodMatch, strings[7]);
        if (matchesSecond) {
            return result;
        }
        result = wrapChain(result, matchesThird, descriptorMatch, strings[1]);
        if (matchesThird) {
            return result;
        }
        result = wrapChain(result, matchesFourth, fieldMatch, strings[3]);
        return result;
    }

    private static
    Stage wrapChain(Stage selector,
                    boolean matches,
                    String match,
                    String suffix) {
        // The incoming stage is nested on every call; on a suffix match this nested stage is
        // returned with no filter around it.
        Stage result = new NestedStage(selector);
        if (matches) {
            return result;
        }
        if (match != null) {
            // The level's name, when given, adds a filter built from it in front of the nested
            // stage.
            result = new Choice(new NodeFilter(new Builder(new DefaultOptions()).build(match)), result);
        }
        // The outermost Choice tests the suffix and is given both the filtered result and the
        // original, unnested stage.
        return new Choice(new NodeFilter(new ExtensionMatcher(suffix)), result, selector);
    }

    private static
    boolean endsWithIgnoreCase(String canonical, String match) {
        // If the suffix is longer than the path, startIndex is negative and regionMatches returns
        // false, so no exception is thrown.
        int startIndex = canonical.length() - match.length();
        return canonical.regionMatches(true, startIndex, match, 0, match.length());
    }
}
