/*
 * Shows the details of an annotation element value picked in a tree view. setupLabels builds three
 * rows of caption and value labels. show reads the element from the last node of the given path,
 * fills those labels, then hands the path to the base view. setupLabels must run before show,
 * because show writes into the labels it creates. The row captions come from the strings array,
 * which is filled once when the class loads.
 */
package unnamed;

import javax.swing.tree.TreePath;

import org.gjt.jclasslib.structures.elementvalues.AnnotationElementValue;
import org.gjt.jclasslib.structures.elementvalues.ElementValue;
import org.gjt.jclasslib.util.ExtendedJLabel;

public class AnnotationElementValueView extends AbstractNodeView {

    private ExtendedJLabel tagLabel;
    private ExtendedJLabel tagDescriptionLabel;
    private ExtendedJLabel typeLabel;
    private ExtendedJLabel typeIndexLabel;
    private ExtendedJLabel pairCountLabel;

    public AnnotationElementValueView(ClassFileSource2 hostContext) {
        super(hostContext);
    }

    public final void setupLabels() {
        addRow(createLabel(strings[1]),
                tagLabel = createValueLabel(),
                tagDescriptionLabel = createValueLabel());
        addRow(createLabel(strings[0]),
                typeLabel = createValueLabel(),
                typeIndexLabel = createValueLabel());
        addRow(createLabel(strings[2]),
                pairCountLabel = createValueLabel());
    }

    public final void show(TreePath path) {
        // Assumes the path's last component is a CodeTreeNode whose element is an
        // AnnotationElementValue; any other kind of node throws ClassCastException.
        AnnotationElementValue elementValue = (AnnotationElementValue)((CodeTreeNode)path.getLastPathComponent()).getElement();

        // The tag is a one-character code, so it is cast to char and shown as that character
        // rather than as its number.
        tagLabel.setText(String.valueOf((char) elementValue.getTag()));
        tagDescriptionLabel.setText(new StringBuffer("").append(ElementValue.getTagDescription(elementValue.getTag())).append("").toString());
        // Passes the element's type index and both type labels to the base view's linkConstant.
        linkConstant(typeLabel, typeIndexLabel, elementValue.getTypeIndex());
        pairCountLabel.setText(String.valueOf(elementValue.getElementValuePairEntries().length));

        // The base show runs last, after every label already holds the new element's values.
        super.show(path);
    }

    private static String[] strings;

    // Decodes the XOR-obfuscated string constants.
    static {
        String[] encoded = { "", "", "" };
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                // The key cycles with period five: positions 0, 5, 10 and so on all use the first
                // case, and XOR with the same key undoes itself.
                switch (i % 5) {
                case 0:
                    key = 62;
                    break;
                case 1:
                    key = 62;
                    break;
                case 2:
                    key = 33;
                    break;
                case 3:
                    key = 115;
                    break;
                default:
                    key = 52;
                    break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            decoded[n] = new String(chars).intern();
        }
        // The static field is assigned only after every entry has been processed.
        strings = decoded;
    }
}
