/*
 * Shows one entry of a class file's interfaces array in a tree detail view. show fills the two
 * value labels that setupLabels creates, so setupLabels has to run first.
 */
package unnamed;

import javax.swing.tree.TreePath;

import org.gjt.jclasslib.util.ExtendedJLabel;

public class TreeLabelNode extends AbstractNodeView {

    private ExtendedJLabel infoLabel;
    private ExtendedJLabel detailLabel;

    public TreeLabelNode(ClassFileSource2 classFileSource) {
        super(classFileSource);
    }

    public final void setupLabels() {
        addRow(createLabel(labelKey), infoLabel = createValueLabel(), detailLabel = createValueLabel());
    }

    public final void show(TreePath treePath) {
        int[] interfaces = classFileSource.getClassFile().getInterfaces();
        int selectedIndex = getIndex(treePath);
        // The index derived from the selected tree path picks the interfaces entry, and that int
        // is handed to linkConstant, which fills both labels.
        int interfaceTag = interfaces[selectedIndex];

        linkConstant(infoLabel, detailLabel, interfaceTag);

        // The base view's show runs only after the labels have been updated.
        super.show(treePath);
    }

    private static String labelKey = "";
}
