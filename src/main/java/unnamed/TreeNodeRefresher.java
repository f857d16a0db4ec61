package unnamed;

import javax.swing.tree.TreeNode;

/**
 * Notifies the owner's tree model that a <tt>TreeNode</tt> has changed.
 */
public final class TreeNodeRefresher implements Runnable {

    public final FileNode owner;
    private final TreeNode node;

    public TreeNodeRefresher(FileNode owner, TreeNode node) {
        this.owner = owner;
        this.node = node;
    }

    public final void run() {
        FileNode.getTreeModel(owner).nodeChanged(node);
    }
}
