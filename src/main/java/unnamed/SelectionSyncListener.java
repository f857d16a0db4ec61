package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.tree.TreePath;

public class SelectionSyncListener implements PropertyChangeListener {

    public final TreeNodeEditor tree;

    public final void propertyChange(PropertyChangeEvent change) {
        if (change.getPropertyName().equals(selectionProperty)) {
            int selectionState = ((Integer) change.getNewValue()).intValue();
            TreePath selectedPath = TreeNodeEditor.selectedPathOf(tree);
            if (selectedPath != null) {
                if (selectionState == 1) {
                    if (!ModeSwitchingTree.getSelectionHandler(TreeNodeEditor.treeOf(tree)).isPathSelected(selectedPath)) {
                        ModeSwitchingTree.getSelectionHandler(TreeNodeEditor.treeOf(tree)).addSelectionPath(selectedPath);
                    }
                } else if (selectionState == 2) {
                    if (ModeSwitchingTree.getSelectionHandler(TreeNodeEditor.treeOf(tree)).isPathSelected(selectedPath) || ModeSwitchingTree.getSelectionHandler(TreeNodeEditor.treeOf(tree)).isPathSelectable(selectedPath)) {
                        ModeSwitchingTree.getSelectionHandler(TreeNodeEditor.treeOf(tree)).removeSelectionPath(selectedPath);
                    }
                }
            }
        }
    }

    public SelectionSyncListener(TreeNodeEditor tree) {
        this.tree = tree;
    }

    private static String selectionProperty;

    // Decodes the XOR-encoded property name.
    static {
        String encoded = "";
        char[] decoded = encoded.toCharArray();
        for (int i = 0; i < decoded.length; i++) {
            char c = decoded[i];
            char key;
            switch (i % 5) {
                case 0:
                    key = '\u0003';
                    break;
                case 1:
                    key = 'k';
                    break;
                case 2:
                    key = 'I';
                    break;
                case 3:
                    key = '}';
                    break;
                default:
                    key = '_';
            }
            c ^= key;
            decoded[i] = c;
        }
        selectionProperty = new String(decoded).intern();
    }

}
