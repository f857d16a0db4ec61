package unnamed;

import javax.swing.tree.TreePath;

import org.gjt.jclasslib.structures.attributes.SourceFileAttribute;
import org.gjt.jclasslib.util.ExtendedJLabel;

public class SourceFileAttributeView extends AbstractNodeView {
    private static String header = "".intern();

    private ExtendedJLabel nameLabel;
    private ExtendedJLabel indexLabel;

    public SourceFileAttributeView(HostContext context) {
        super(context);
    }

    public final void initComponents() {
        ExtendedJLabel headerLabel = createLabel(header);
        this.nameLabel = createNameLabel();
        this.indexLabel = createIndexLabel();

        layoutLabels(headerLabel, this.nameLabel, this.indexLabel);
    }

    public final void showAttribute(TreePath path) {
        SourceFileAttribute attribute = (SourceFileAttribute) getAttribute(path);
        setValues(this.nameLabel, this.indexLabel, attribute.getSourcefileIndex());
        super.showAttribute(path);
    }
}
