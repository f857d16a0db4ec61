/*
 * Contract for tracking the selected tree paths. It covers adding, removing, replacing and
 * clearing paths, asking whether the selection is empty or a path is selected or selectable, and
 * registering TreeSelectionListener objects.
 */
package unnamed;

import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

public interface TreeSelectionController {

    void addSelectionPath(TreePath path);

    void removeSelectionPath(TreePath path);

    void addSelectionPaths(TreePath[] paths);

    void removeSelectionPaths(TreePath[] paths);

    TreePath[] getSelectionPaths();

    void setSelectionPaths(TreePath[] paths);

    boolean isSelectionEmpty();

    void clearSelection();

    boolean isPathSelected(TreePath path);

    boolean isPathSelectable(TreePath path);

    void addTreeSelectionListener(TreeSelectionListener listener);

    void removeTreeSelectionListener(TreeSelectionListener listener);

}
