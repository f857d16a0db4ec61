/*
 * Runnable that holds a tree UI and a tree path and, when run, passes both to
 * FileChooserTreeUI.accessReloadNode.
 */
package unnamed;

import javax.swing.tree.TreePath;

public
final
class ExpandTask
implements Runnable
{
    public final FileChooserTreeUI owner;
    private final TreePath path;

    public
    ExpandTask(FileChooserTreeUI owner, TreePath path)
    {
        this.owner = owner;
        this.path = path;
    }

    public final
    void run
    ()
    {
        FileChooserTreeUI.accessReloadNode(owner, path);
    }
}
