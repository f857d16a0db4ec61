/*
 * Attribute view that builds its table model by passing the attribute and one fixed key string to
 * the inherited createTable. The key is computed once, in the static initializer.
 */
package unnamed;

import org.gjt.jclasslib.structures.AttributeInfo;

public class StringAttributeView extends AttributeBase{
    private static String tableKey;

    // decodes the obfuscated string constant
    static {
        // Each character is XORed with a key chosen by its position modulo 5, and the interned
        // result is stored as tableKey.
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 111;
                    break;
                case 1:
                    key = 45;
                    break;
                case 2:
                    key = 103;
                    break;
                case 3:
                    key = 86;
                    break;
                default:
                    key = 25;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        tableKey = new String(chars).intern();
    }

    public StringAttributeView(ClassFileSource2 hostContext) {
        super(hostContext);
    }

    public final AttributeTableModel createModel(AttributeInfo attribute) {
        // Every attribute shown through this view uses the same tableKey, so the kind of table
        // depends on the class and not on the attribute.
        return createTable(attribute, tableKey);
    }

}
