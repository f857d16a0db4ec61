package unnamed;

import javax.swing.tree.TreeNode;

/**
 * A tree model whose nodes can be reloaded or marked stale, so that their
 * children are read again the next time they are asked for.
 */
public interface Reloadable {

	public void reload(TreeNode node);

	public void invalidateNode(TreeNode node);
}
