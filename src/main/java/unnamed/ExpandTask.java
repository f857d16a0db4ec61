package unnamed;

import javax.swing.tree.TreePath;

public
final
class ExpandTask
implements Runnable
{
    public final FileBrowser owner;
    private final TreePath path;

    public
    ExpandTask(FileBrowser owner, TreePath path)
    {
        this.owner = owner;
        this.path = path;
    }

    public final
    void run
    ()
    {
        FileBrowser.callReloadNode(owner, path);
    }
}
