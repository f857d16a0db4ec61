/*
 * Tracks a check-style tree selection as a map from tree paths to explicit marks. TRUE selects a
 * path and everything under it. FALSE marks a path unselected and cuts off any selection inherited
 * from above, and an unmarked path takes the state of its nearest marked ancestor. Adding paths
 * marks their ancestors FALSE and collapses fully selected sibling groups into their parent.
 * Removing paths splits inherited selections into sibling marks and clears marks that no longer
 * cover anything. Siblings are read from the JTree's current model, and each batch change fires
 * one TreeSelectionEvent to the registered listeners.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.JTree;
import javax.swing.event.EventListenerList;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class CheckingTreeSelectionModel implements TreeSelectionController {

    /**
     * A null path is ignored and fires no event; otherwise the batch method does all the work.
     */
    public final void addSelectionPath(TreePath path) {
        if(path != null) {
            TreePath tPath[] = new TreePath[1];
            tPath[0] = path;
            addSelectionPaths(tPath);
        }
    }
    public final void removeSelectionPath(TreePath path) {
        if(path != null) {
            TreePath tPath[] = new TreePath[1];
            tPath[0] = path;
            removeSelectionPaths(tPath);
        }
    }
    /**
     * Paths already selected, directly or by inheritance, are skipped. Example: parent P has
     * children A and B, and B is marked TRUE. Adding A gives P a FALSE mark, then finds A's only
     * sibling selected, so current becomes P. Every mark under P is removed, and P alone is marked
     * TRUE.
     */
    public final void addSelectionPaths(TreePath paths[]) {
        if(paths == null) return;
        Set modified = new HashSet();
        for(int j = 0; j < paths.length; j++) {
            TreePath path = paths[j];
            if(path != null && !isPathSelected(path)) {
                TreePath parent = path.getParentPath();
                // The do loop marks each ancestor lacking a FALSE mark; stepping past the root is
                // what triggers the actual selection and the break.
                do {
                    if(parent == null) {
                        TreePath current = path;
                        // A path with no siblings counts as having all siblings selected, so
                        // single-child levels collapse upward too; the climb ends at the root at
                        // the latest.
                        for(TreePath parent1 = current.getParentPath(); parent1 != null && areAllSiblingsSelected(current); parent1 = current.getParentPath()) current = parent1;

                        // Marks below current are dropped first because isPathSelected reads the
                        // nearest mark, so any left there would override the new TRUE.
                        removeDescendantStates(current);
                        markSelected(current);
                        modified.add(current);
                        break;
                    }
                    if(!isPathSelectable(parent)) {
                        markDeselected(parent);
                        modified.add(parent);
                    }
                    parent = parent.getParentPath();
                } while(true);
            }
        }

        // Every changed path is flagged as added, including ancestors just marked FALSE; an event
        // fires even when nothing changed.
        TreePath paths1[] = (TreePath[])modified.toArray(new TreePath[modified.size()]);
        boolean vals[] = new boolean[paths1.length];
        Arrays.fill(vals, true);
        fireValueChanged(new TreeSelectionEvent(this, paths1, vals, null, null));
    }

    private final boolean areAllSiblingsSelected(TreePath path) {
        TreePath siblings[] = getSiblingPaths(path);
        return siblings.length == 0 || siblings.length > 0 && areAllSelected(siblings);
    }

    /**
     * True when no sibling is selected, by mark or by inheritance, and none carries a FALSE mark;
     * an empty sibling list also gives true.
     */
    private final boolean areSiblingsUnmarked(TreePath path) {
        TreePath siblings[] = getSiblingPaths(path);
        return siblings.length == 0 || siblings.length > 0 && areNoneMarked(siblings);
    }

    private final void markAllSelected(TreePath paths[]) {
        for(int j = 0; j < paths.length; j++) selectionStates.put(paths[j], Boolean.TRUE);

    }

    private final void markSelected(TreePath path) {
        selectionStates.put(path, Boolean.TRUE);
    }

    private final void clearMark(TreePath path) {
        selectionStates.remove(path);
    }

    private final boolean areAllSelected(TreePath paths[]) {
        for(int j = 0; j < paths.length; j++)
            if(paths[j] != null && !isPathSelected(paths[j])) return false;

        return true;
    }

    private final boolean areNoneMarked(TreePath paths[]) {
        for(int j = 0; j < paths.length; j++)
            if(paths[j] != null && (isPathSelected(paths[j]) || isPathSelectable(paths[j]))) return false;

        return true;
    }

    /**
     * isDescendant is also true for path itself, so its own mark goes along with every mark below
     * it; removing through the iterator keeps the key set walk valid while the map shrinks.
     */
    private final void removeDescendantStates(TreePath path) {
        if(path == null) throw new IllegalArgumentException(strings[1]);
        Set paths = selectionStates.keySet();
        for(Iterator iter = paths.iterator(); iter.hasNext();) {
            TreePath key = (TreePath)iter.next();
            if(path.isDescendant(key)) iter.remove();
        }

    }

    /**
     * Example: root R is marked TRUE with children A, B and C. Removing B marks A and C TRUE and R
     * FALSE. The second pass stops because B's siblings are marked, and B's subtree marks are
     * cleared, leaving B unselected under R's FALSE mark.
     */
    public final void removeSelectionPaths(TreePath paths[]) {
        if(paths == null) return;
        Set modified = new HashSet();
        for(int j = 0; j < paths.length; j++) {
            TreePath path = paths[j];
            if(path == null || !isPathSelected(path) && !isPathSelectable(path)) continue;
            clearMark(path);
            modified.add(path);
            TreePath parent;
            // First pass: each selected ancestor is split by marking the child's siblings TRUE and
            // the ancestor FALSE, so only the removed branch loses the selection; an ancestor
            // already marked FALSE ends the pass.
            for(TreePath child = path; (parent = child.getParentPath()) != null;
                child = parent) {
                if(isPathSelectable(parent)) {
                    modified.add(parent);
                    break;
                }
                if(isPathSelected(parent)) {
                    markAllSelected(getSiblingPaths(child));
                    markDeselected(parent);
                    modified.add(parent);
                }
            }

            // Second pass: while the current path's siblings hold no selection or mark, the
            // parent's mark is cleared and the pass moves up, so a FALSE ancestor left with
            // nothing beneath it becomes unmarked. path is reassigned here, so the cleanup below
            // starts from the highest level reached.
            parent = path.getParentPath();
            do {
                if(parent == null) break;
                modified.add(parent);
                if(!areSiblingsUnmarked(path)) break;
                clearMark(parent);
                modified.add(parent);
                path = parent;
                parent = path.getParentPath();
            } while(true);
            removeDescendantStates(path);
            modified.add(path);
        }

        // Every modified path, even one whose mark only changed, is flagged as removed.
        TreePath paths1[] = (TreePath[])modified.toArray(new TreePath[modified.size()]);
        boolean vals[] = new boolean[paths1.length];
        Arrays.fill(vals, false);
        fireValueChanged(new TreeSelectionEvent(this, paths1, vals, null, null));
    }

    /**
     * Only keys marked TRUE pass the check, so descendants selected through them are not listed;
     * the order follows the HashSet and is not fixed.
     */
    public final TreePath[] getSelectionPaths() {
        TreePath paths[] = null;
        if(selectionStates.size() == 0) paths = new TreePath[0];
        else {
            Set checked = new HashSet();
            for(Iterator iter = selectionStates.keySet().iterator(); iter.hasNext();) {
                TreePath key = (TreePath)iter.next();
                if(isPathSelected(key)) checked.add(key);
            }

            paths = (TreePath[])checked.toArray(new TreePath[checked.size()]);
        }
        return paths;
    }

    public final void setSelectionPaths(TreePath paths[]) {
        // Arrays.equals compares in order, so the same paths in a different order still clear and
        // re-add, firing two events.
        if(Arrays.equals(getSelectionPaths(), paths)) return;
        clearSelection();
        addSelectionPaths(paths);
    }

    /**
     * Returns the keys carrying a FALSE mark, in the map's iteration order.
     */
    public final TreePath[] getDeselectedPaths() {
        TreePath paths[] = null;
        if(selectionStates.size() == 0) paths = new TreePath[0];
        else {
            java.util.List altered = new ArrayList();
            for(Iterator iter = selectionStates.keySet().iterator(); iter.hasNext();) {
                TreePath key = (TreePath)iter.next();
                if(isPathSelectable(key)) altered.add(key);
            }

            paths = new TreePath[altered.size()];
            paths = (TreePath[])altered.toArray(paths);
        }
        return paths;
    }

    /**
     * Ignores null and leaves an existing FALSE mark alone; any other state, including a TRUE
     * mark, becomes FALSE.
     */
    private final void markDeselected(TreePath path) {
        if(path == null) return;
        if(isPathSelectable(path)) {
            return;
        } else {
            selectionStates.put(path, Boolean.FALSE);
            return;
        }
    }

    /**
     * The nearest explicit mark on the path or an ancestor decides, and no mark up to the root
     * means unselected. Example: R marked FALSE and R/A marked TRUE make R/A/x selected and R/B
     * not.
     */
    public final boolean isPathSelected(TreePath path) {
        if(path == null) return false;
        TreePath parent = path.getParentPath();
        Boolean state = (Boolean)selectionStates.get(path);
        if(state != null) return state.equals(Boolean.TRUE);
        if(parent != null) return isPathSelected(parent);
        else return false;
    }

    /**
     * True only for an explicit FALSE mark, not for unmarked or inherited states.
     */
    public final boolean isPathSelectable(TreePath path) {
        if(path == null) return false;
        return selectionStates.get(path)!=null && selectionStates.get(path).equals(Boolean.FALSE);
    }

    /**
     * Any mark counts, so a map holding only FALSE marks is not empty even though
     * getSelectionPaths returns none.
     */
    public final boolean isSelectionEmpty() {
        return selectionStates.isEmpty();
    }

    public final void clearSelection() {
        // Keys are copied before the clear so the event still lists every marked path, TRUE or
        // FALSE, each flagged as removed.
        TreePath paths[] = (TreePath[])selectionStates.keySet().toArray(new TreePath[selectionStates.size()]);
        selectionStates.clear();
        boolean vals[] = new boolean[paths.length];
        Arrays.fill(vals, false);
        fireValueChanged(new TreeSelectionEvent(this, paths, vals, null, null));
    }

    /**
     * Starts from the path's first component without checking it against the model root, and
     * matches each later component among the current node's children by equals, or by both being
     * null. A component with no matching child leaves node unchanged and the walk continues; a
     * tree with no model gives null.
     */
    private final Object getNodeForPath(TreePath path) {
        javax.swing.tree.TreeModel model = tree.getModel();
        if(model != null) {
            Object comps[] = path.getPath();
            if(comps.length < 1) throw new IllegalArgumentException((new StringBuffer(strings[2])).append(path).toString());
            Object node = comps[0];
            int l = comps.length;
            int i = 1;
            while(i < l) {
                Object comp = comps[i];
                int count = model.getChildCount(node);
                int j = 0;
                while(j < count) {
                    Object child = model.getChild(node, j);
                    if(comp != null && child != null && child.equals(comp) || comp == null && child == null) {
                        node = child;
                        break;
                    }
                    j++;
                }
                i++;
            }
            return node;
        } else return null;
    }

    /**
     * Appends each child of the parent's node to the parent path and drops the one equal to path;
     * a root path or a missing model gives an empty array.
     */
    private final TreePath[] getSiblingPaths(TreePath path) {
        javax.swing.tree.TreeModel model = tree.getModel();
        if(model != null) {
            TreePath parent = parentOf(path);
            if(parent != null) {
                Object node = getNodeForPath(parent);
                java.util.List sibs = new ArrayList();
                int count = model.getChildCount(node);
                for(int j = 0; j < count; j++) {
                    TreePath sib = parent.pathByAddingChild(model.getChild(node, j));
                    if(!sib.equals(path)) sibs.add(sib);
                }

                return (TreePath[])sibs.toArray(new TreePath[sibs.size()]);
            }
        }
        return new TreePath[0];
    }

    private final TreePath parentOf(TreePath path) {
        return path.getParentPath();
    }

    public final void addTreeSelectionListener(TreeSelectionListener l) {
        // The listener type is looked up by name once and cached in a static field shared by all
        // instances; a lookup failure is rethrown as NoClassDefFoundError.
        Class listenerType = listenerClass;
        if(listenerType == null) try {
            listenerType = listenerClass = Class.forName(strings[0]);
        }
        catch(ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
        listenerList.add(listenerType, l);
    }

    public final void removeTreeSelectionListener(TreeSelectionListener l) {
        Class listenerType = listenerClass;
        if(listenerType == null) try {
            listenerType = listenerClass = Class.forName(strings[0]);
        }
        catch(ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
        listenerList.remove(listenerType, l);
    }

    public final TreeSelectionListener[] getTreeSelectionListeners() {
        Class listenerType = listenerClass;
        if(listenerType == null) try {
            listenerType = listenerClass = Class.forName(strings[0]);
        }
        catch(ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
        return (TreeSelectionListener[])listenerList.getListeners(listenerType);
    }

    public final void fireValueChanged(TreeSelectionEvent treeSelectionEvent) {
        Object array[] = listenerList.getListenerList();
        // The listener array holds type and listener in pairs, so stepping back two from the end
        // visits the last added listener first, and the type check skips entries registered under
        // another type.
        for(int i = array.length - 2; i >= 0; i -= 2) {
            Object o = array[i];
            Class listenerType = listenerClass;
            if(listenerType == null) try {
                listenerType = listenerClass = Class.forName(strings[0]);
            }
            catch(ClassNotFoundException x) {
                throw new NoClassDefFoundError(x.getMessage());
            }
            if(o == listenerType) ((TreeSelectionListener)array[i+1]).valueChanged(treeSelectionEvent);
        }

    }

    public CheckingTreeSelectionModel(JTree tree1) {
        listenerList = new EventListenerList();
        tree = tree1;
        selectionStates = new HashMap();
    }

    private EventListenerList listenerList;
    /**
     * Keys are TreePaths and values are Booleans; a path missing from the map defers to its
     * ancestors' marks.
     */
    private Map selectionStates;
    private JTree tree;
    public static Class listenerClass = null;
    private static String strings[];

    // decodes the string table
    static  {
        char ach[] = "".toCharArray();
        int i = ach.length;
        for(int j = 0; i > j; j++) {
            int l = j;
            char ac[] = ach;
            char c1 = ac[l];
            char c2;
            switch(j % 5) {
            case 0:
                c2 = 'q';
                break;

            default:
                c2 = '~';
                break;

            case 2:
                c2 = '}';
                break;

            case 3:
                c2 = '6';
                break;

            case 4:
                c2 = 'h';
                break;
            }
            ac[l] = (char)(c1 ^ c2);
        }

        String s = (new String(ach)).intern();
        ach = "".toCharArray();
        i = ach.length;
        for(int k = 0; i > k; k++) {
            int i1 = k;
            char ac1[] = ach;
            char c3 = ac1[i1];
            char c4;
            switch(k % 5) {
            case 0:
                c4 = 'q';
                break;

            default:
                c4 = '~';
                break;

            case 2:
                c4 = '}';
                break;

            case 3:
                c4 = '6';
                break;

            case 4:
                c4 = 'h';
                break;
            }
            ac1[i1] = (char)(c3 ^ c4);
        }

        String s1 = (new String(ach)).intern();
        ach = "".toCharArray();
        i = ach.length;
        for(int i1 = 0; i > i1; i1++) {
            int j1 = i1;
            char ac2[] = ach;
            char c5 = ac2[j1];
            char c6;
            switch(i1 % 5) {
            case 0:
                c6 = 'q';
                break;

            default:
                c6 = '~';
                break;

            case 2:
                c6 = '}';
                break;

            case 3:
                c6 = '6';
                break;

            case 4:
                c6 = 'h';
                break;
            }
            ac2[j1] = (char)(c5 ^ c6);
        }

        String s2 = (new String(ach)).intern();
        strings = new String[] { s, s1, s2 };
    }
}
