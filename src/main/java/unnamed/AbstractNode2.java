/*
 * Holds a public value object and an int kind index, and resolves that index to a string through
 * ClassEntry.getUtf8. The four visit overloads form a chain: each one, when its extra argument is
 * null, hands off to the overload with one argument fewer, ending at the two-argument form, which
 * in this base class always throws UnsupportedOperationException. A subclass overrides only the
 * overloads it supports and inherits the fall-through for the rest. Each exception message puts
 * the runtime class name between two static strings.
 */
package unnamed;

/**
   Abstract base holding a kind index and a value. Each visit overload
   falls back to the simpler overload when its extra argument is null
   and is otherwise unsupported.
*/
public abstract class AbstractNode2 implements ValueHolder {
    
    public Object value;
    public int kind;
    
    /**
     * Passes kind straight to getUtf8, so kind must be a valid index in the given pool and the
     * pool must not be null.
     */
    public final String resolveKind(ClassEntry constantPool) {
        return constantPool.getUtf8(kind);
    }
    
    public void visit(ClassEntry constantPool, Visitor3 visitor) {
        throw new UnsupportedOperationException(messages[1] + getClass().getName() + messages[0]);
    }
    
    public void visit(ClassEntry constantPool, ValueSource source, Visitor3 visitor) {
        if (source == null) {
            visit(constantPool, visitor);
        }
        else {
            throw new UnsupportedOperationException(messages[1] + getClass().getName() + messages[0]);
        }
    }
    
    public void visit(ClassEntry constantPool, Describable index, Visitor3 visitor) {
        if (index == null) {
            // The cast picks the ValueSource overload; a bare null would match both three-argument
            // overloads and not compile.
            visit(constantPool, (ValueSource) null, visitor);
        }
        else {
            throw new UnsupportedOperationException(messages[1] + getClass().getName() + messages[0]);
        }
    }
    
    public void visit(ClassEntry constantPool, Describable index, CodeAttribute2 codeAttribute, Visitor3 visitor) {
        if (codeAttribute == null) {
            // Passes index on unchanged, so a null index continues down the chain to the
            // two-argument form.
            visit(constantPool, index, visitor);
        }
        else {
            throw new UnsupportedOperationException(messages[1] + getClass().getName() + messages[0]);
        }
    }
    
    public final Object getValue() {
        return value;
    }
    
    public final void setValue(Object value) {
        this.value = value;
    }
    
    /**
     * Index 1 is the prefix and index 0 the suffix of each exception message.
     */
    private static String[] messages;
    
    static {
        // Each entry is rebuilt by XORing each character with a key picked by its position modulo
        // 5, from the cycle 58, 20, 96, 120, 124, and the result is interned; the two entries are
        // independent, so their order does not matter.
        String[] s = {"".intern(),"".intern()};
        char[] chars = s[1].toCharArray();
        char[] buffer = chars;
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            char[] target = buffer;
            int idx = i;
            char c = target[idx];
            int key = 0;
            switch (i % 5) {
                case 0:
                    key = 58;
                    break;
                case 1:
                    key = 20;
                    break;
                case 2:
                    key = 96;
                    break;
                case 3:
                    key = 120;
                    break;
                default:
                    key = 124;
            }
            target[idx] = (char) (c ^ key);
        }
        String s1 = new String(buffer).intern();
        s[1] = s1;
        chars = s[0].toCharArray();
        buffer = chars;
        length = chars.length;
        for (int i1 = 0; length > i1; i1++) {
            char[] target1 = buffer;
            int idx1 = i1;
            char c1 = target1[idx1];
            int key1 = 0;
            switch (i1 % 5) {
                case 0:
                    key1 = 58;
                    break;
                case 1:
                    key1 = 20;
                    break;
                case 2:
                    key1 = 96;
                    break;
                case 3:
                    key1 = 120;
                    break;
                default:
                    key1 = 124;
            }
            target1[idx1] = (char) (c1 ^ key1);
        }
        String s2 = new String(buffer).intern();
        s[0] = s2;
        messages = s;
    }
}
