/*
 * Shows the details of an annotation array element value. setupLabels builds two rows of captions
 * and value labels, and show fills those labels from the element held by the selected tree node,
 * then passes the path on to the superclass. The captions come from a static table built once when
 * the class loads. setupLabels has to run before show, because show writes into the labels that
 * setupLabels creates.
 */
package unnamed;

import javax.swing.tree.TreePath;

import org.gjt.jclasslib.structures.elementvalues.ArrayElementValue;
import org.gjt.jclasslib.structures.elementvalues.ElementValue;
import org.gjt.jclasslib.util.ExtendedJLabel;

/**
 * Display details of an array element value node.
 * 
 */
public class ArrayValueNode extends AbstractNodeView {

    private ExtendedJLabel tagLabel;
    private ExtendedJLabel descriptionLabel;
    private ExtendedJLabel countLabel;

    /**
     * Caption table filled by the static block: entry 0 captions the tag row and entry 1 captions
     * the count row.
     */
    private static String[] strings;
    
    /**
	 * Decodes the XOR-encoded label strings.
	 */
    static
    {
		// Each entry is built by XOR-ing every char with a key chosen by its position mod 5. For
		// example, position 7 gives 7 % 5 = 2, so the key is 47. The results are interned.
		String[] strs = new String[2];
		char[] chs = "".toCharArray();
		int ptlgth = chs.length;
		for (int chs_i = 0; chs_i < ptlgth; chs_i++) {
			int inner;
			switch (chs_i % 5) {
			case 0: inner = 95; break;
			case 1: inner = 63; break;
			case 2: inner = 47; break;
			case 3: inner = 14; break;
			default: inner = 118; break;
			}
			chs[chs_i] = (char) (chs[chs_i] ^ inner);
		}
		String str = new String(chs).intern();
		strs[0] = str;
		char[] chs1 = "".toCharArray();
		int ptlgth1 = chs1.length;
		for (int chs_i1 = 0; chs_i1 < ptlgth1; chs_i1++) {
			int inner1;
			switch (chs_i1 % 5) {
			case 0: inner1 = 95; break;
			case 1: inner1 = 63; break;
			case 2: inner1 = 47; break;
			case 3: inner1 = 14; break;
			default: inner1 = 118; break;
			}
			chs1[chs_i1] = (char) (chs1[chs_i1] ^ inner1);
		}
		String str2 = new String(chs1).intern();
		strs[1] = str2;
		strings = strs;
	}

    /**
     * Create a node viewer for an array element value.
     * @param classFile class containing the array value.
     */
    public ArrayValueNode(ClassFileSource2 classFile) {
        super(classFile);
    }

    public final void setupLabels() {

        // The first row holds the raw tag character and its description. The label fields are
        // assigned inline so that show can update them later.
        addRow(createLabel(ArrayValueNode.strings[0]),
               tagLabel = createValueLabel(),
               descriptionLabel = createValueLabel());

        addRow(createLabel(ArrayValueNode.strings[1]),
                     countLabel = createValueLabel());
    }

    public final void show(TreePath path) {

        // The casts assume the last path component is a CodeTreeNode that wraps an
        // ArrayElementValue; any other node throws ClassCastException.
        CodeTreeNode treeNode =
            (CodeTreeNode)path.getLastPathComponent();

        ArrayElementValue value =
            (ArrayElementValue)treeNode.getElement();

        tagLabel.setText(String.valueOf((char)value.getTag()));
        // Appending "" turns a null description into the text "null".
        descriptionLabel.setText(ElementValue.getTagDescription(value.getTag()) + "");
        // Shows the number of entries in the array, so an empty array shows 0.
        countLabel.setText(String.valueOf(value.getElementValueEntries().length));

        super.show(path);

    }
}
