/*
 * Shows the two fields that every class-file attribute has, for the attribute selected in a tree:
 * its name, linked to a constant-pool entry, and its length. setupLabels builds the label rows
 * once and keeps the value labels in fields. show then reads the attribute at the given tree path,
 * fills those labels, and passes control on to the superclass show.
 */
package unnamed;

import javax.swing.tree.TreePath;

import org.gjt.jclasslib.structures.AttributeInfo;
import org.gjt.jclasslib.util.ExtendedJLabel;

public class AttributeInfoPanel extends AbstractNodeView {

    private ExtendedJLabel nameLabel;
    private ExtendedJLabel lengthLabel;
    
    /**
     * Caption texts for the two rows, set once when the class loads. Index 0 captions the name row
     * and index 1 captions the length row.
     */
    private static String[] strings;
    static {
        String[] strs = new String[2];
        {
            char[] chars = "".toCharArray();
            for(int i = 0,len=chars.length; i<len; i++){
                chars[i] ^= (char)("-\u0013\u007f+$".charAt(i%5));
            }
            strs[0] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            for(int i = 0,len=chars.length; i<len; i++){
                chars[i] ^= (char)("-\u0013\u007f+$".charAt(i%5));
            }
            strs[1] = new String(chars).intern();
        }
        strings = strs;
    }

    public AttributeInfoPanel(ClassFileSource2 source)
    {
        super(source);
    }

    /**
     * Must run before show, because show writes into nameLabel and lengthLabel, which are only
     * assigned here.
     */
    public final void setupLabels()
    {
        addRow(createLabel(strings[0]), nameLabel = createValueLabel(), null);
        addRow(createLabel(strings[1]), lengthLabel = createValueLabel());
    }

    public final void show(TreePath treePath)
    {
        AttributeInfo attribute = getAttribute(treePath);
        linkConstant(nameLabel, null, attribute.getAttributeNameIndex());
        lengthLabel.setText(attribute.getAttributeLength());

        super.show(treePath);
    }
}
