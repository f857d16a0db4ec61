/*
 * A JTree with an extra custom selection mode, value 6, alongside the standard Swing selection
 * modes. Choosing mode 6 through setSelectionMode4 builds a selection controller, renderer and
 * editor once and installs them, after saving the tree's previous renderer and editor as the base
 * pair; any other mode goes to the ordinary selection model and puts the base pair back.
 * clearSelection, isSelectionEmpty and the tooltip code check the current mode to choose which
 * selection state or renderer to use. Tooltips are shown only for rows that the enclosing viewport
 * cuts off, and a separate list of ChangeListeners is kept.
 */
package unnamed;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class ModeSwitchingTree
    extends JTree
    implements Accessible {

    /**
     * 1, 2 and 4 are the same values as the TreeSelectionModel single, contiguous and
     * discontiguous modes; 6 is handled only by this class and never reaches the selection model.
     */
    public static final int SINGLE_SELECTION = 1;
    public static final int CONTIGUOUS_SELECTION = 2;
    public static final int DISCONTIGUOUS_SELECTION = 4;
    public static final int CUSTOM_SELECTION = 6;
    /**
     * Created on the first fire and reused for every later notification.
     */
    private transient ChangeEvent changeEvent;
    /**
     * -1 means the standard selection model decides the mode; it is only ever -1 or
     * CUSTOM_SELECTION.
     */
    private int mode = -1;
    private TreeSelectionController selectionHandler;
    private TreeNodeRenderer modeRenderer;
    private TreeNodeEditor modeEditor;
    /**
     * Holds the renderer and editor to go back to when leaving custom mode, and the renderer used
     * to measure icons while in it.
     */
    private TreeCellRenderer baseRenderer;
    private TreeCellEditor baseEditor;
    /**
     * Shared by all instances; the first listener method that needs it resolves it by name and
     * caches it.
     */
    public static Class changeListenerClass;
    private static String changeListenerClassName = decode("");

    public ModeSwitchingTree() {
        super();
    }

    public ModeSwitchingTree(Object nodes[]) {
        super(nodes);
    }

    public ModeSwitchingTree(Vector nodes) {
        super(nodes);
    }

    public ModeSwitchingTree(Hashtable nodes) {
        super(nodes);
    }

    public ModeSwitchingTree(TreeNode root) {
        super(root);
    }

    public ModeSwitchingTree(TreeNode root, boolean asksAllowsChildren) {
        super(root, asksAllowsChildren);
    }

    public ModeSwitchingTree(TreeModel newModel) {
        super(newModel);
	}
    
    /**
     * Shows a tooltip only when the row's text area, moved right past the icon width, is partly
     * visible. For example, with a view rect spanning x 0 to 200 and row text from 150 to 260, the
     * rects intersect but are not contained, so the tip appears; a fully visible or fully hidden
     * row gets null.
     */
    public final String getToolTipText(MouseEvent event) {
        if (event != null) {
            // A point below the last row gives row -1, and getRowBounds(-1) is null, so no tooltip
            // is shown there.
            Rectangle r = getRowBounds(getRowForLocation(event.getX(), event.getY()));
            if (r != null &&
                getParent() instanceof JViewport) {
                int iconOffset = iconOffset(event);
                r.x += iconOffset;
                r.width -= iconOffset;
                JViewport viewport = (JViewport)getParent();
                Rectangle vr = viewport.getViewRect();
                if (!vr.contains(r) && vr.intersects(r)) {
                    return super.getToolTipText(event);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }
        return super.getToolTipText(event);
    }
    
    /**
     * Places the tip over the start of the row's text so it lines up with the clipped label.
     */
    public final Point getToolTipLocation(MouseEvent event) {
        if (event != null) {
            String tipText = getToolTipText(event);
            if (tipText == null) {
                // With no tip text, the tree's bottom-right corner is returned.
                return new Point(getWidth(), getHeight());
            } else {
                Rectangle r = getRowBounds(getRowForLocation(event.getX(), event.getY()));
                if (r != null) {
                    Point loc = new Point(r.x, r.y);
                    int offset = iconOffset(event);
                    loc.x += offset;
                    return loc;
                } else {
                    return null;
                }
            }
        }
        return super.getToolTipLocation(event);
    }

    /**
     * Computes how far the row's text starts from the row's left edge: in custom mode the width of
     * the mode renderer's panel, plus the icon width and icon-text gap of a JLabel renderer. The
     * row must be valid, since getPathForRow returns null for -1; both callers call this only
     * after the row bounds were found to be non-null.
     */
    private final int iconOffset(MouseEvent event) {
        TreeCellRenderer renderer;
        int row = getRowForLocation(event.getX(), event.getY());
        int offset = 0;
        Object node = null;
        if (getSelectionMode4() == CUSTOM_SELECTION) {
            if (modeRenderer != null) {
                JComponent panel = TreeNodeRenderer.getRenderPanel(modeRenderer);
                if (panel != null) {
                    offset += panel.getPreferredSize().width;
                }
            }
            // In custom mode the base renderer draws the label, so the label's icon is measured
            // with it and not with modeRenderer.
            renderer = getBaseRenderer();
        } else {
            renderer = getCellRenderer();
        }
        node = getPathForRow(row).getLastPathComponent();
        Component c = renderer.getTreeCellRendererComponent(this, node,
                                                            isRowSelected(row), isExpanded(row),
                                                            getModel().isLeaf(node), row, true);
        if (c instanceof JLabel) {
            JLabel label = (JLabel)c;
            if (label.getIcon() != null) {
                offset += label.getIcon().getIconWidth();
            }
            offset += label.getIconTextGap();
        }
        return offset;
    }

    /**
     * Each part is built once and reused across mode switches, so the two selection listeners are
     * attached only once.
     */
    private final void initModeComponents() {
        if (selectionHandler == null) {
            selectionHandler = new CheckingTreeSelectionModel(this);
            selectionHandler.addTreeSelectionListener(new SelectionListener(this));
            selectionHandler.addTreeSelectionListener(new SelectionStateListener(this));
        }
        if (modeRenderer == null) {
            modeRenderer = new TreeNodeRenderer(this);
        }
        if (modeEditor == null) {
            modeEditor = new TreeNodeEditor(this);
        }
    }

    /**
     * Fills in Swing defaults where no base renderer or editor was ever installed; the editor is
     * given the renderer only when it is a DefaultTreeCellRenderer.
     */
    private final void initBaseComponents() {
        if (baseRenderer == null) {
            baseRenderer = new DefaultTreeCellRenderer();
        }
        if (baseEditor == null) {
            baseEditor = new DefaultTreeCellEditor(this, ((baseRenderer instanceof DefaultTreeCellRenderer) ?
                    (DefaultTreeCellRenderer) baseRenderer :
                    null));
        }
    }

    /**
     * The mode setting and the installed renderer and editor must change together; leaving custom
     * mode restores the base pair saved when it was entered.
     */
    public final void setSelectionMode4(int mode) {
        if (mode == CUSTOM_SELECTION) {
            this.mode = mode;
            initModeComponents();
            // Skips saving when the mode renderer is already installed, so entering custom mode
            // twice does not lose the real base renderer.
            if (getCellRenderer() != modeRenderer) {
                this.baseRenderer = getCellRenderer();
            }
            if (getCellEditor() != modeEditor) {
                this.baseEditor = getCellEditor();
            }
            // Runs after saving so that a tree with no renderer or editor of its own still has a
            // base pair to return to.
            initBaseComponents();
            setCellRenderer(modeRenderer);
            setCellEditor(modeEditor);
        } else {
            this.mode = -1;
            // The value is handed to the standard selection model, which applies its own handling
            // of the value.
            getSelectionModel().setSelectionMode(mode);
            initBaseComponents();
            setCellRenderer(baseRenderer);
            setCellEditor(baseEditor);
        }
    }

    public final int getSelectionMode4() {
        if (mode == CUSTOM_SELECTION) {
            return this.mode;
        } else {
            return getSelectionModel().getSelectionMode();
        }
    }

    /**
     * In custom mode the controller's selection is cleared, not JTree's own selection model.
     */
    public final void clearSelection() {
        if (getSelectionMode4() == CUSTOM_SELECTION) {
            selectionHandler.clearSelection();
        } else {
            super.clearSelection();
        }
    }

    public final boolean isSelectionEmpty() {
        if (getSelectionMode4() == CUSTOM_SELECTION) {
            return selectionHandler.isSelectionEmpty();
        }
        return super.isSelectionEmpty();
    }
    
    /**
     * Returns an empty array rather than null before custom mode has ever been entered.
     */
    public final TreePath[] getCustomSelectionPaths() {
        if (selectionHandler != null) {
            return selectionHandler.getSelectionPaths();
        }
        return new TreePath[] { };
    }
    
    /**
     * Does nothing until custom mode has created the controller.
     */
    public final void setCustomSelectionPaths(TreePath[] paths) {
        if (selectionHandler != null) {
            selectionHandler.setSelectionPaths(paths);
        }
    }

    public static TreeSelectionController getSelectionHandler(ModeSwitchingTree tree) {
        return (tree.selectionHandler);
    }

    /**
     * In custom mode the new renderer is only stored and takes effect on leaving the mode;
     * revalidate and repaint pick up any change in row sizes.
     */
    public final void setBaseRenderer(TreeCellRenderer renderer) {
        baseRenderer = renderer;
        if (getSelectionMode4() != CUSTOM_SELECTION) {
            setCellRenderer(baseRenderer);
        } else {
            setCellRenderer(modeRenderer);
        }
        this.revalidate();
        this.repaint();
    }
    
    public final TreeCellRenderer getBaseRenderer() {
        return baseRenderer;
    }

    public final void setBaseEditor(TreeCellEditor editor) {
        baseEditor = editor;
        if (getSelectionMode4() != CUSTOM_SELECTION) {
            setCellEditor(baseEditor);
        } else {
            setCellEditor(modeEditor);
        }
        this.revalidate();
        this.repaint();
    }
    
    public final TreeCellEditor getBaseEditor() {
        return(baseEditor);
    }

    /**
     * Listeners are kept in the inherited listenerList under the resolved class; a class that
     * cannot be found is rethrown as NoClassDefFoundError.
     */
    public final void addChangeListener(ChangeListener listener) {
        Class listenerClass = changeListenerClass;
        if (listenerClass == null) {
            try {
                listenerClass = Class.forName(changeListenerClassName);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            changeListenerClass = listenerClass;
        }
        listenerList.add(listenerClass, listener);
    }

    public final void removeChangeListener(ChangeListener listener) {
        Class listenerClass = changeListenerClass;
        if (listenerClass == null) {
            try {
                listenerClass = Class.forName(changeListenerClassName);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            changeListenerClass = listenerClass;
        }
        listenerList.remove(listenerClass, listener);
    }

    public final ChangeListener[] getChangeListeners() {
        Class listenerClass = changeListenerClass;
        if (listenerClass == null) {
            try {
                listenerClass = Class.forName(changeListenerClassName);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            changeListenerClass = listenerClass;
        }
        return (ChangeListener[]) listenerList.getListeners(listenerClass);
    }

    /**
     * listenerList keeps entries as [class, listener] pairs, so the loop steps back by two: the
     * most recently added listener hears first, and all share one event.
     */
    public final void fireStateChanged() {
        Object[] listeners = listenerList.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            Class listenerClass = changeListenerClass;
            if (listenerClass == null) {
                try {
                    listenerClass = Class.forName(changeListenerClassName);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                changeListenerClass = listenerClass;
            }
            if (listeners[i] == listenerClass) {
                if (changeEvent == null) {
                    changeEvent = new ChangeEvent(this);
                }
                ((ChangeListener)listeners[i + 1]).stateChanged(changeEvent);
            }
        }
    }

    public final String paramString() {
        return super.paramString();
    }

    /**
     * Created on the first request and then reused.
     */
    public final AccessibleContext getAccessibleContext() {
        if (accessibleContext == null) {
            accessibleContext = new AccessibleModeSwitchingTree(this);
        }
        return accessibleContext;
    }

    // Strings are stored masked with a five-position XOR key.
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 84;
                    break;
                case 1:
                    key = 115;
                    break;
                case 2:
                    key = 115;
                    break;
                case 3:
                    key = 48;
                    break;
                default:
                    key = 97;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
