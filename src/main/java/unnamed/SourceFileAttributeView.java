/*
 * Detail view for a SourceFile attribute. setupLabels lays out a header plus name and index value
 * labels in one row, and show fills them from the attribute at the selected tree path.
 */
package unnamed;

import javax.swing.tree.TreePath;

import org.gjt.jclasslib.structures.attributes.SourceFileAttribute;
import org.gjt.jclasslib.util.ExtendedJLabel;

public class SourceFileAttributeView extends AbstractNodeView {
    private static String header = "".intern();

    private ExtendedJLabel nameLabel;
    private ExtendedJLabel indexLabel;

    public SourceFileAttributeView(ClassFileSource2 context) {
        super(context);
    }

    public final void setupLabels() {
        ExtendedJLabel headerLabel = createLabel(header);
        this.nameLabel = createValueLabel();
        this.indexLabel = createValueLabel();

        addRow(headerLabel, this.nameLabel, this.indexLabel);
    }

    public final void show(TreePath path) {
        // The node at path has to hold a SourceFileAttribute, or the cast throws
        // ClassCastException; the labels filled here are the ones setupLabels created.
        SourceFileAttribute attribute = (SourceFileAttribute) getAttribute(path);
        linkConstant(this.nameLabel, this.indexLabel, attribute.getSourcefileIndex());
        super.show(path);
    }
}
