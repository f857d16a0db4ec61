package unnamed;

/**
 * Attribute keys of the styles a renderer's AttributeSource gives beyond
 * StyleConstants: the vertical alignment level (an Integer 0 to 3) and a link
 * (a UrlKey); and the null-safe comparison used with them.
 */
public final class AttributeKeys {

    public static final Object levelKey = new AttributeKeys();
    public static final Object ruleKey = new AttributeKeys();

    private AttributeKeys() {
    }

    public static boolean objectsEqual(Object left, Object right) {
        return left == null ? right == null : left.equals(right);
    }
}
