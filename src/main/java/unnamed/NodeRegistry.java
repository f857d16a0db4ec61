/*
 * Groups a class's members that share a name and descriptor by linking their value chains to a
 * common root. visit(ClassEntry) walks the class's members through a flag filter that calls back
 * into this visitor, then clears the map so each class starts empty. For each key, the first
 * member seen is stored. Later members with that key have their root joined to the stored member's
 * root.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class NodeRegistry extends AbstractVisitor implements Visitor4, ReportVisitor {
    /**
     * Maps "name descriptor" keys to the first member value seen for that key during one class
     * walk.
     */
    private final Map nodes = new HashMap();

    public final void visit(ClassEntry clazz) {
        clazz.acceptWithFlags(true, true, true, false, new WrapperVisitor(new FlagFilter(0, 2, this)));
        nodes.clear();
    }

    public final void visit(ClassEntry clazz, AttributeVisitor3 mi) {
        String name = mi.getName(clazz);
        String type = mi.getDescription(clazz);
        // Members whose name equals either of the two decodedStrings entries are never registered
        // or linked.
        if(name.equals(decodedStrings[0]) || name.equals(decodedStrings[1])) return;

        String key;
        AttributeVisitor3 lastMi;
        ValueHolder lastVh;
        ValueHolder currentVh = findRootNode(mi);
        // Combine the name and descriptor to form the key
        key = new StringBuffer(String.valueOf(name)).append(' ').append(type).toString();
        lastMi = (AttributeVisitor3) nodes.get(key);
        if(lastMi == null) {
            nodes.put(key, currentVh);
        }
        else {
            lastVh = findRootNode(lastMi);
            // Roots that are already equal are left alone. Otherwise the current root is linked to
            // the stored root when the stored root is a MemberNode; in every other case, the
            // stored root is linked to the current root.
            if(!currentVh.equals(lastVh)) {
                if(lastVh instanceof MemberNode) {
                    currentVh.setValue(lastVh);
                }
                else {
                    lastVh.setValue(currentVh);
                }
            }
        }
    }

    /**
     * Follows getValue while it yields another AttributeVisitor3. For example, a→b→c, where c's
     * value is null or not an AttributeVisitor3, returns c.
     */
    public static AttributeVisitor3 findRootNode(AttributeVisitor3 mi) {
        AttributeVisitor3 current = mi;
        do {
            if(current.getValue() != null && (current.getValue() instanceof AttributeVisitor3))
                current = (AttributeVisitor3) current.getValue();
            else
                return current;
        } while (true);
    }

    /**
     * Same walk as findRootNode, but following ValueHolder links.
     */
    public static ValueHolder findRootLink(ValueHolder vh) {
        ValueHolder current = vh;
        do {
            if(current.getValue() != null && (current.getValue() instanceof ValueHolder))
                current = (ValueHolder) current.getValue();
            else
                return current;
        } while (true);
    }

    private static String[] decodedStrings = new String[] {
        decode(""),
        decode("")
    };

    // Strings are stored XOR-masked with a repeating five-value key
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for(int i = 0; i < chars.length; ++i) {
            int key;
            switch(i % 5) {
                case 0:
                    key = 73;
                    break;
                case 1:
                    key = 89;
                    break;
                case 2:
                    key = 101;
                    break;
                case 3:
                    key = 115;
                    break;
                default:
                    key = 83;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
