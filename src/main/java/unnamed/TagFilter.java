/*
 * Walks a tree and tags ValueHolders with UsageTag values that describe the context they were
 * reached in. Each entity, reference or edge visit makes a new current tag carrying a label, a
 * number (10000, 1 or 100) and the visited objects, runs the superclass visit, then restores the
 * previous tag. Nested visits therefore see the innermost context. The predicate methods compare a
 * holder's tag with the current one by its marked flag and by includes.
 */
package unnamed;

public class TagFilter extends TreeVisitor {

    /**
     * Starts as the shared defaultTag. The visit methods swap it in and out like a stack, keeping
     * the saved value in a local.
     */
    private UsageTag currentTag;
    private final TagHelper tagHelper;

    public TagFilter() {
        currentTag = defaultTag;
        tagHelper = new TagHelper(this);
    }

    /**
     * Restoring the saved tag after the superclass visit keeps later sibling visits from seeing
     * this entity's tag.
     */
    public final void visitEntityChildren(ClassInfo2 entityInfo) {
        UsageTag last = currentTag;
        // getTag casts entityInfo's stored value, so a value that is not a UsageTag throws
        // ClassCastException here.
        currentTag = new UsageTag(getTag(entityInfo), decodedStrings[0], 10000, entityInfo);
        super.visitEntityChildren(entityInfo);
        currentTag = last;
    }

    public final void visitRefChildren(ClassInfo2 p1, ElementList p2) {
        UsageTag last = currentTag;
        currentTag = new UsageTag(getTag(p2), decodedStrings[1], 1, p1, p2);
        super.visitRefChildren(p1, p2);
        currentTag = last;
    }

    public final void visitEdge(ClassEntry p1, Describable p2) {
        UsageTag last = currentTag;
        currentTag = new UsageTag(getTag(p2), decodedStrings[2], 100, p1, p2);
        super.visitEdge(p1, p2);
        currentTag = last;
    }

    /**
     * Stores the current tag when the holder has no UsageTag, a marked one, or one the current tag
     * includes. Otherwise it keeps the existing tag wrapped in a new UsageTag with the flag true;
     * an unmarked tag outside the current context, for example, is wrapped rather than replaced.
     */
    public final void visitTagged(ValueHolder valueHolder) {
        Object value = valueHolder.getValue();
        if(value == null || !(value instanceof UsageTag) || ((UsageTag)value).isMarked() || currentTag.includes((UsageTag)value)) {
            value = currentTag;
        } else {
            value = new UsageTag((UsageTag)value, true);
        }
        valueHolder.setValue(value);
    }

    /**
     * False only for a marked UsageTag that the current tag does not include. Null and non-tag
     * values give true.
     */
    public final boolean isNotLeaf(ValueHolder valueHolder) {
        Object value = valueHolder.getValue();
        if(value != null && value instanceof UsageTag && ((UsageTag)value).isMarked() && !currentTag.includes((UsageTag)value)) {
            return false;
        }
        return true;
    }

    /**
     * True for any marked UsageTag, whatever the current tag is.
     */
    public final boolean isLeaf(ValueHolder valueHolder) {
        Object value = valueHolder.getValue();
        return (value != null && value instanceof UsageTag && ((UsageTag)value).isMarked());
    }

    /**
     * Overwrites whatever the holder held with a new UsageTag built from the current tag with the
     * flag false.
     */
    public final void markLeaf(ValueHolder valueHolder) {
        valueHolder.setValue(new UsageTag(currentTag, false));
    }

    /**
     * True when the value is not a UsageTag, or is an unmarked one that the current tag includes.
     */
    public final boolean isOther(ValueHolder valueHolder) {
        Object value = valueHolder.getValue();
        if(value != null && value instanceof UsageTag && (((UsageTag)value).isMarked() || !currentTag.includes((UsageTag)value))) {
            return false;
        }
        return true;
    }

    /**
     * True only for an unmarked UsageTag; null gives false.
     */
    public final boolean isNullTagged(ValueHolder valueHolder) {
        Object value = valueHolder.getValue();
        return (value != null && value instanceof UsageTag && !((UsageTag)value).isMarked());
    }

    /**
     * An unchecked cast: a non-UsageTag value throws ClassCastException, while null is returned as
     * is.
     */
    public final UsageTag getTag(ValueHolder valueHolder) {
        return (UsageTag)valueHolder.getValue();
    }
    private static String decodedStrings[];
    /**
     * Builds four strings with the same five-key XOR by position modulo 5. The first three label
     * the entity, reference and edge tags, and the fourth seeds defaultTag, which is set here
     * before any constructor can read it.
     */
    static 
    {
        String strings[] = new String[4];
        char chars[];
        int length;
        int k = (chars = "".toCharArray()).length;
        for(int m = 0; (length = k) > m; m++)
        {
            char chars1[];
            int l = (chars1 = chars)[m];
            switch(m % 5)
            {
            case 0: // '\0'
                l ^= 0x7e;
                break;

            case 1: // '\001'
                l ^= 0x7d;
                break;

            case 2: // '\002'
                l ^= 0x54;
                break;

            case 3: // '\003'
                l ^= 0x68;
                break;

            default:
                l ^= 0x38;
                break;
            }
            chars1[m] = (char)l;
        }

        strings[0] = (new String(chars)).intern();
        k = (chars = "".toCharArray()).length;
        for(int n = 0; (length = k) > n; n++)
        {
            char chars2[];
            int i1 = (chars2 = chars)[n];
            switch(n % 5)
            {
            case 0: // '\0'
                i1 ^= 0x7e;
                break;

            case 1: // '\001'
                i1 ^= 0x7d;
                break;

            case 2: // '\002'
                i1 ^= 0x54;
                break;

            case 3: // '\003'
                i1 ^= 0x68;
                break;

            default:
                i1 ^= 0x38;
                break;
            }
            chars2[n] = (char)i1;
        }

        strings[1] = (new String(chars)).intern();
        k = (chars = "".toCharArray()).length;
        for(int i2 = 0; (length = k) > i2; i2++)
        {
            char chars3[];
            int j2 = (chars3 = chars)[i2];
            switch(i2 % 5)
            {
            case 0: // '\0'
                j2 ^= 0x7e;
                break;

            case 1: // '\001'
                j2 ^= 0x7d;
                break;

            case 2: // '\002'
                j2 ^= 0x54;
                break;

            case 3: // '\003'
                j2 ^= 0x68;
                break;

            default:
                j2 ^= 0x38;
                break;
            }
            chars3[i2] = (char)j2;
        }

        strings[2] = (new String(chars)).intern();
        k = (chars = "".toCharArray()).length;
        for(int k2 = 0; (length = k) > k2; k2++)
        {
            char chars4[];
            int l2 = (chars4 = chars)[k2];
            switch(k2 % 5)
            {
            case 0: // '\0'
                l2 ^= 0x7e;
                break;

            case 1: // '\001'
                l2 ^= 0x7d;
                break;

            case 2: // '\002'
                l2 ^= 0x54;
                break;

            case 3: // '\003'
                l2 ^= 0x68;
                break;

            default:
                l2 ^= 0x38;
                break;
            }
            chars4[k2] = (char)l2;
        }

        strings[3] = (new String(chars)).intern();
        decodedStrings = strings;
        defaultTag = new UsageTag(decodedStrings[3]);
    }
    private static final UsageTag defaultTag;

}
