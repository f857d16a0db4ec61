/*
 * Keeps a bounded back/forward list of tree selections, where each entry is a path with an
 * optional row. push records a new entry at the cursor and first discards any forward entries.
 * goBack and goForward move the cursor, and restoreEntry reselects the stored path in the host's
 * tree; when a row was stored, it also moves the view cursor to that row. Every change ends with
 * updateActions, which enables the two navigation actions according to where the cursor sits in
 * the list.
 */
package unnamed;

import java.util.LinkedList;
import java.util.ListIterator;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

public class NavigationHistory {
    private MainController host;
    private LinkedList history = new LinkedList();
    /**
     * Index of the current entry: -1 exactly when the list is empty, otherwise between 0 and
     * size-1.
     */
    private int position = -1;

    /**
     * Once position exceeds this, the oldest entry is dropped before adding, so with 50 the list
     * holds at most 52 entries.
     */
    private static int maxHistory = 50;

    public final void clearHistory() {
        history.clear();
        position = -1;
    }

    public NavigationHistory(ClassFileSource2 host) {
        // The cast throws ClassCastException if the host is not a MainController.
        this.host = (MainController) host;
    }

    public final void goBack() {
        if(position <= 0) return;
        --position;
        restoreEntry();
    }

    public final void goForward() {
        // On an empty list, position is -1, which equals size-1, so this also returns.
        if(position == history.size() - 1) return;
        ++position;
        restoreEntry();
    }

    public final void updateActions() {
        // The action looked up by the second string is enabled only when there is an entry behind
        // the cursor; the first is enabled only when there is one ahead.
        host.getMainWindow().getAction(decodedStrings[1]).setEnabled(position > 0);
        host.getMainWindow().getAction(decodedStrings[0]).setEnabled(position < history.size() - 1);
    }

    public final void push(TreePath path) {
        push(path, null);
    }

    public final void push(TreePath path, Integer row) {
        PathIndexKey newKey = new PathIndexKey(this, path, row);

        // Check to see if we should replace the current key.
        if(isDuplicate(newKey)) {
            updateActions();
            return;
        }

        // Check to see if we have a duplicate key
        if(position >= 0 && newKey.equals(history.get(position))) {
            updateActions();
            return;
        }

        // If we are not at the end of the history
        truncateForward();

        // Check to see if the history is too long
        if(position > maxHistory) {
            history.removeFirst();
            --position;
        }

        // Add the entry
        history.add(newKey);
        ++position;
        updateActions();
    }

    private boolean isDuplicate(PathIndexKey newKey) {
        if(position >= 0) {
            PathIndexKey currentKey = (PathIndexKey) history.get(position);
            if(currentKey.getPath().equals(newKey.getPath())) {
                // A row-less push onto the same path never creates an entry.
                if(newKey.getRow() == null) return true;
                if(currentKey.getRow() == null) {
                    // Giving a row to a row-less current entry rewrites that entry in place, so
                    // forward entries are dropped first, as a real push would do.
                    truncateForward();
                    currentKey.setRow(newKey.getRow());
                    return true;
                }
            }
        }
        return false;
    }

    private void truncateForward() {
        if(position < history.size() - 1) {
            // Removes through the iterator every entry after position, leaving position as the
            // last index.
            ListIterator i = history.listIterator(position + 1);
            while(i.hasNext()) {
                i.next();
                i.remove();
            }
        }
    }

    private void restoreEntry() {
        PathIndexKey entry = (PathIndexKey) history.get(position);
        JTree tree = host.getTree();
        tree.setSelectionPath(entry.getPath());
        tree.scrollPathToVisible(entry.getPath());

        // Restore the viewstate
        Integer row = entry.getRow();
        if(row != null) {
            ViewState viewState = host.getViewState();
            // The view state is reset before the stored row is set, so the row is applied to a
            // freshly reset view.
            viewState.reset();
            viewState.getCursor().setRow(row.intValue());
        }

        updateActions();
    }

    private static String[] decodedStrings = new String[] {
        decode(""),
        decode("")
    };

    // Strings are stored XOR-masked with a repeating five-value key
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for(int i = 0; i < chars.length; ++i) {
            int key;
            switch(i % 5) {
                case 0:
                    key = 122;
                    break;
                case 1:
                    key = 48;
                    break;
                case 2:
                    key = 68;
                    break;
                case 3:
                    key = 68;
                    break;
                default:
                    key = 36;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
