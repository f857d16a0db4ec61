package unnamed;

import javax.swing.tree.TreePath;

import org.gjt.jclasslib.util.ExtendedJLabel;

public class TreeLabelNode extends AbstractNodeView {

    private ExtendedJLabel infoLabel;
    private ExtendedJLabel detailLabel;

    public TreeLabelNode(HostContext hostContext) {
        super(hostContext);
    }

    public final void initLabels() {
        addDetailEntry(createLabel(labelKey), infoLabel = createInfoLabel(), detailLabel = createDetailLabel());
    }

    public final void onSelect(TreePath treePath) {
        int[] interfaces = hostContext.getClassFile().getInterfaces();
        int selectedIndex = getSelectedIndex(treePath);
        int interfaceTag = interfaces[selectedIndex];

        showConstantPoolEntry(infoLabel, detailLabel, interfaceTag);

        super.onSelect(treePath);
    }

    private static String labelKey = "";
}
