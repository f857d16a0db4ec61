/*
 * Displays the ClassElementValue held by the selected tree node. setupLabels builds one row with a
 * caption and two value labels, and show fills both labels from the value's class info index
 * before calling the base view's show.
 */
package unnamed;

import javax.swing.tree.TreePath;

import org.gjt.jclasslib.structures.elementvalues.ClassElementValue;
import org.gjt.jclasslib.util.ExtendedJLabel;

public class ClassElementPanel extends AbstractNodeView {

    private ExtendedJLabel nameLabel;
    private ExtendedJLabel valueLabel;
    private static String title = "".intern();

    public ClassElementPanel(ClassFileSource2 classFileContainer) {
        super(classFileContainer);
    }

    public final void setupLabels() {
        // nameLabel and valueLabel are assigned inside this call, so show needs setupLabels to
        // have run first.
        addRow(createLabel(title), nameLabel = createValueLabel(), valueLabel = createValueLabel());
    }

    public final void show(TreePath treePath) {
        // The last path component must be a CodeTreeNode holding a ClassElementValue, or the casts
        // throw ClassCastException.
        ClassElementValue classElementValue = (ClassElementValue) ((CodeTreeNode) treePath
            .getLastPathComponent()).getElement();

        linkConstant(nameLabel, valueLabel, classElementValue.getClassInfoIndex());

        super.show(treePath);
    }
}
