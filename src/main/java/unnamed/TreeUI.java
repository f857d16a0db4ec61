/*
 * Look-and-feel delegate declaring what a tree-style view needs from its UI for each node: whether
 * it can expand or collapse, painting, depth and row height.
 */
package unnamed;

import javax.swing.plaf.ComponentUI;

public abstract class TreeUI extends ComponentUI {

  public abstract boolean isExpandable(CollectionView node);

  public abstract boolean isCollapsible(CollectionView node);

  public abstract void paintNode(CollectionView node);

  public abstract void setDepth(CollectionView node, int depth);

  public abstract int getRowHeight(CollectionView peer);

}
