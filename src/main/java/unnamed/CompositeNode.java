/*
 * Holds two groups of Item objects, each an array paired with a count. Visiting, equality, hashing
 * and printing use only the first count entries of each array. visitFirst gives each first item
 * its position through acceptIndexed, and visitSecond does the same for second items through
 * acceptRange. getKind always returns 255, and accept routes the node to the checker's visitCall.
 */
package unnamed;

public class CompositeNode extends AbstractValue {
    /**
     * A count may be smaller than its array's length; entries past the count are never read.
     */
    public int secondCount;
    public int firstCount;
    public Item[] secondItems;
    public Item[] firstItems;
    /**
     * Separators for toString: index 1 comes before the first group and index 0 before the second.
     */
    private static String[] textParts = new String[] {
            decode(""),
            decode("")
    };

    // Strings are stored XOR-masked with a five-character key.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        // The key is chosen per position modulo 5 and XOR-ed into each char, so this routine also
        // masks.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 90;
                    break;
                case 1:
                    key = 64;
                    break;
                case 2:
                    key = 117;
                    break;
                case 3:
                    key = 76;
                    break;
                default:
                    key = 33;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * With this constructor the arrays stay null and the counts stay zero, so the visit methods do
     * nothing until the fields are assigned.
     */
    public CompositeNode() {
    }

    public CompositeNode(int index, Item[] firstItems, Item[] secondItems) {
        // Each count is taken from its array's length, so passing a null array throws
        // NullPointerException here.
        this(index, firstItems.length, firstItems, secondItems.length, secondItems);
    }

    public CompositeNode(int index, int firstCount, Item[] firstItems, int secondCount, Item[] secondItems) {
        this.index = index;
        this.firstCount = firstCount;
        this.firstItems = firstItems;
        this.secondCount = secondCount;
        this.secondItems = secondItems;
    }

    public final void visitFirst(ClassEntry c, Describable meth, CodeAttribute2 code, int index, Callback2 callback) {
        for (int i = 0; i < firstCount; i++) {
            firstItems[i].acceptIndexed(c, meth, code, index, i, callback);
        }
    }

    public final void visitSecond(ClassEntry c, Describable meth, CodeAttribute2 code, int index, Callback2 callback) {
        for (int i = 0; i < secondCount; i++) {
            secondItems[i].acceptRange(c, meth, code, index, i, callback);
        }
    }

    public final int getKind() {
        return 255;
    }

    public final void accept(ClassEntry c, Describable meth, CodeAttribute2 code, int index, InstructionHandler checker) {
        checker.visitCall(c, meth, code, index, this);
    }

    public final boolean equals(Object obj) {
        // The cast below depends on super.equals having rejected objects of another type.
        if (!super.equals(obj)) {
            return false;
        } else {
            CompositeNode other = (CompositeNode) obj;
            // Items are compared pairwise only after index and both counts match. Arrays that
            // differ beyond their counts still compare equal.
            if (index == other.index && firstCount == other.firstCount && secondCount == other.secondCount) {
                for (int i = 0; i < firstCount; i++) {
                    if (!firstItems[i].equals(other.firstItems[i])) {
                        return false;
                    }
                }

                for (int i = 0; i < secondCount; i++) {
                    if (!secondItems[i].equals(other.secondItems[i])) {
                        return false;
                    }
                }

                return true;
            } else {
                return false;
            }
        }
    }

    public final int hashCode() {
        int hashCode = super.hashCode();

        // XOR ignores order, so equal nodes hash equally, but items that are only reordered also
        // share a hash.
        for (int i = 0; i < firstCount; i++) {
            hashCode ^= firstItems[i].hashCode();
        }

        for (int i = 0; i < secondCount; i++) {
            hashCode ^= secondItems[i].hashCode();
        }

        return hashCode;
    }

    public final String toString() {
        // Two first items a and b with one second item c print as the super text, textParts[1],
        // "[a][b]", textParts[0], "[c]".
        StringBuffer stringBuffer = new StringBuffer(super.toString()).append(textParts[1]);

        for (int i = 0; i < firstCount; i++) {
            stringBuffer = stringBuffer.append('[').append(firstItems[i].toString()).append(']');
        }

        stringBuffer.append(textParts[0]);

        for (int i = 0; i < secondCount; i++) {
            stringBuffer = stringBuffer.append('[').append(secondItems[i].toString()).append(']');
        }

        return stringBuffer.toString();
    }
}
