package unnamed;

import javax.swing.JTree;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
   Follows a link to a constant-pool entry: selects the entry's node in the browser's tree.
*/
public class Navigator {

    public static void navigateTo(MainController browser, int index) {
        JTree tree = browser.getTree();
        TreeNode pool = ((TreeNode) tree.getModel().getRoot()).getChildAt(0);
        for (int i = 0; i < pool.getChildCount(); i++) {
            CodeTreeNode node = (CodeTreeNode) pool.getChildAt(i);
            if (node.getIndex() == index) {
                TreePath path = new TreePath(node.getPath());
                tree.setSelectionPath(path);
                tree.scrollPathToVisible(path);
                return;
            }
        }
    }
}
