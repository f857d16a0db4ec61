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

    public final void buildLayout() {
        addRow(createLabel(title), nameLabel = createNameLabel(), valueLabel = createValueLabel());
    }

    public final void onTreeSelection(TreePath treePath) {
        ClassElementValue classElementValue = (ClassElementValue) ((CodeTreeNode) treePath
            .getLastPathComponent()).getElement();

        showConstantInfo(nameLabel, valueLabel, classElementValue.getClassInfoIndex());

        super.onTreeSelection(treePath);
    }
}
