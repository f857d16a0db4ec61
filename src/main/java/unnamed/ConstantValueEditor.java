/*
 * Detail view for a constant-value attribute. It adds one row of a caption and two value labels,
 * and on show links those labels to the constant pool entry that the attribute's index points at.
 * setupLabels must run before show, because show writes into the labels it creates.
 */
package unnamed;

import javax.swing.tree.TreePath;

import org.gjt.jclasslib.structures.attributes.ConstantValueAttribute;
import org.gjt.jclasslib.util.ExtendedJLabel;

public class ConstantValueEditor extends AbstractNodeView {

    private ExtendedJLabel nameLabel;
    private ExtendedJLabel valueLabel;
    private static String title;

    public ConstantValueEditor(ClassFileSource2 classFileSource) {
        super(classFileSource);
    }

    public void setupLabels() {
        addRow(createLabel(title), nameLabel = createValueLabel(),
                valueLabel = createValueLabel());
    }

    public void show(TreePath path) {
        // The cast requires the node at path to hold a ConstantValueAttribute; any other type
        // throws ClassCastException.
        ConstantValueAttribute attribute = (ConstantValueAttribute) getAttribute(path);
        linkConstant(nameLabel, valueLabel, attribute.getConstantvalueIndex());
        super.show(path);
    }

    static {
        // Builds the caption text once at class load, before any row can use it.
        char[] chars = "".toCharArray();
        int length = chars.length;
        int i = 0;
        while (length > i) {
            chars[i] = (char) (chars[i] ^ (i % 5 != 0 ? (i % 5 != 1 ? (i % 5 != 2 ? (i % 5 != 3 ? 30 : 11) : 116) : 65) : 66));
            ++i;
            length = chars.length;
        }
        title = new String(chars).intern();
    }
}
