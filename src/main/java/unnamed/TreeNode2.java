/*
 * A list node carrying a kind code, an index, a mark and a text, with a value node kept in the
 * list's left slot. A node is built from a kind and index, from a path list joined with slashes
 * under kind 307, or from every part at once. copyWith clones a node at a shifted index onto a new
 * tail. The static join and appendPath flatten nested lists into one separated string, and
 * getTypeName returns a name built once in the static initializer.
 */
package unnamed;

public class TreeNode2 extends TypeList implements CodeTable {
    public int    kind;
    public int    index;
    public int    mark;
    public String text;


    public TreeNode2(int kindCode, int indexValue) {
        super(null);
        this.kind = kindCode;
        this.index = indexValue;
        this.mark = -1;
        this.text = null;
    }

    public TreeNode2(TypeList elemList, int treeBase) {
        super(null);
        this.kind = 307;
        this.index = treeBase;
        this.mark = -1;
        // A null elemList leaves text null, because join returns null for it.
        this.text = join(elemList, '/');
    }

    public TreeNode2(int kindCode, String commentText, int rootIndex, int lastIndex, TextNode valueNode) {
        super(null);
        this.kind = kindCode;
        this.index = rootIndex;
        this.mark = lastIndex;
        this.text = commentText;
        this.setLeft(valueNode);
        appendValue(this, (Node2) null);
    }


    public final TreeNode2 copyWith(TextNode newValue, int deltaIdx, Node2 tail) {
        TreeNode2 result;

        // The copy gets mark -1 from this constructor, not this node's mark. The text reference is
        // shared, while the value node and tail are replaced.
        result = new TreeNode2(this.kind, this.index + deltaIdx);
        result.text = this.text;
        result.setLeft(newValue);
        appendValue(result, tail);

        return result;
    }


    public final int kindCode() {
        return this.kind;
    }


    public final int getIndex() {
        return this.index;
    }


    public final void shiftIndex(int amount) {
        this.index += amount;
    }


    public final String getText() {
        return this.text;
    }


    public final void setText(String val) {
        this.text = val;
    }


    public final TextNode getValueNode() {
        return (TextNode) this.getLeft();
    }


    public final void setValueNode(TextNode node) {
        this.setLeft(node);
    }


    public final Node2 getEnclosingElement() {
        Node2 p = null;
        // Returns the element of the next list node, or null when this node is last.
        TypeList n = this.getNextNode();

        if (n != null) {
            p = n.getElement();
        }

        return p;
    }


    public final void setMark(int m) {
        this.mark = m;
    }


    public final int getMark() {
        return this.mark;
    }


    public final String getTypeName() {
        // Returns the string the static initializer built, which is the same for every node.
        return nameConstant;
    }


    public final void accept(VisitorAdapter2 visitor)
            throws BytecodeException {
        visitor.visit(this);
    }


    /**
     * Join a list of strings into a string, inserting the specified separator
     * character between the strings. Returns null for a null list.
     */
    public static String join(TypeList strs, char sep) {
        String result = null;
        if (strs != null) {
            StringBuffer sb = new StringBuffer();
            appendPath(sb, strs, sep);
            result = sb.toString();
        }
        return result;
    }


    /**
     * Append the elements of the list, separating them with the sep character.
     * Nested lists are appended recursively.
     */
    private static void appendPath(StringBuffer appender, TypeList l, char sep) {
        Node2 s;
        while (true) {
            // l must be non-null. An element that is neither a TextNode nor a TypeList adds no
            // text but is still separated from its neighbours. For example, a, [b, c], d with '/'
            // gives a/b/c/d.
            s = l.getElement();
            if (s instanceof TextNode) {
                appender.append(((TextNode) s).getText());
            } else if (s instanceof TypeList) {
                appendPath(appender, (TypeList) s, sep);
            }

            l = l.getNextNode();
            if (l == null) {
                break;
            }

            // A separator is added only when another node follows, so the result never ends with
            // one.
            appender.append(sep);
        }
    }

    private static String nameConstant;

    static {
        final char[] source = "".toCharArray();
        final int length = source.length;
        final char[] working = source;
        // XORs each character with a key chosen by its position modulo 5; the result is interned
        // once when the class loads.
        for (int position = 0; length > position; position++) {
            final char[] buffer = working;
            final int slot = position;
            final char ch = buffer[slot];
            final int key;
            switch (position % 5) {
                case 0:
                    key = (89);
                    break;
                case 1:
                    key = (62);
                    break;
                case 2:
                    key = (26);
                    break;
                case 3:
                    key = (88);
                    break;
                default:
                    key = (25);
                    break;
            }
            buffer[slot] = (char) (ch ^ key);
        }
        nameConstant = new String(working).intern();
    }
}
