/*
 * Provides a table header that is its own mouse listener. It supports resizing by dragging near
 * column edges, double-click auto-fit, drag reordering, header-click sorting and a popup column
 * menu built by the controller. The last model column acts as a filler: it is left out of the
 * preferred width, stretched over the remaining width in layout, cannot be dragged, and clicks or
 * drags onto it are ignored. updateUI removes every other mouse listener. The controller holds the
 * sort state and the pressed-column index, which press, drag and release update.
 */
package unnamed;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.MouseInputListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class ReorderableTableHeader extends JTableHeader implements MouseInputListener {
    /**
     * For a resize, this is the press x minus the column width (plus it in right-to-left), so the
     * width tracks x against it. For a reorder, it is the x from which the drag distance is
     * measured.
     */
    private int dragOffset;
    /**
     * The east-resize cursor, compared by identity in mouseMoved to tell whether it is showing.
     */
    private Cursor resizeCursor;
    /**
     * Holds whichever cursor is not currently shown. It starts equal to resizeCursor, so the first
     * swap shows the resize cursor and stores the previous one here.
     */
    private Cursor alternateCursor;
    public final ViewSwitchUI controller;

    /**
     * Filled lazily by updateUI on first use and reused afterwards.
     */
    public static Class mouseMotionListenerClass;
    public static Class mouseListenerClass;

    /**
     * Entries 0 to 3 key the border lookup and client properties in the constructor; entries 4 and
     * 5 name the listener classes that updateUI looks up.
     */
    private static String[] lookupStrings;

    static {
        String[] strings = new String[6];
        strings[0] = decode("");
        strings[1] = decode("");
        strings[2] = decode("");
        strings[3] = decode("");
        strings[4] = decode("");
        strings[5] = decode("");
        lookupStrings = strings;
    }

    // Decodes a literal with a repeating XOR key.
    private static String decode(String text) {
        // The key cycles every five characters, and the result is interned.
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 52;
                    break;
                case 1:
                    key = 5;
                    break;
                case 2:
                    key = 78;
                    break;
                case 3:
                    key = 92;
                    break;
                default:
                    key = 29;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public final Dimension getPreferredSize() {
        // Subtracts the filler column's preferred width so the reported width covers only the real
        // columns.
        Dimension size = super.getPreferredSize();
        TableColumn lastColumn = ViewSwitchUI.getColumnByModelIndex(this.table, this.table.getModel().getColumnCount() - 1);
        size.width -= lastColumn.getPreferredWidth();
        return size;
    }

    public final void doLayout() {
        // Gives the filler column whatever header width the other columns leave, floored at zero.
        // Example: header 500 wide, total 420 of which the filler is 20, so the others take 400
        // and the filler becomes 100.
        TableColumn lastColumn = ViewSwitchUI.getColumnByModelIndex(this.table, this.table.getModel().getColumnCount() - 1);
        int otherWidth = this.table.getColumnModel().getTotalColumnWidth() - lastColumn.getWidth();
        int width = Math.max(0, this.getWidth() - otherWidth);
        lastColumn.setWidth(width);
    }

    public final void updateUI() {
        super.updateUI();
        // Any failed class lookup is rethrown as NoClassDefFoundError.
        Class motionClass = mouseMotionListenerClass;
        if (motionClass == null) {
            try {
                motionClass = Class.forName(lookupStrings[4]);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }

            mouseMotionListenerClass = motionClass;
        }

        MouseMotionListener[] motionListeners = (MouseMotionListener[]) this.getListeners(motionClass);
        int motionCount = motionListeners.length;
        // Removes every motion listener except this header, including those installed by
        // super.updateUI, so only this class's handlers react.
        for (int i = 0; i < motionCount; i++) {
            if (motionListeners[i] != this) {
                this.removeMouseMotionListener(motionListeners[i]);
            }
        }

        Class listenerClass = mouseListenerClass;
        if (listenerClass == null) {
            try {
                listenerClass = Class.forName(lookupStrings[5]);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }

            mouseListenerClass = listenerClass;
        }

        MouseListener[] listeners = (MouseListener[]) this.getListeners(listenerClass);
        int listenerCount = listeners.length;
        for (int i = 0; i < listenerCount; i++) {
            if (listeners[i] != this) {
                this.removeMouseListener(listeners[i]);
            }
        }
    }

    public final void setDraggedColumn(TableColumn column) {
        // A null column always clears the drag. A column whose model index equals the last column
        // index is refused, so the filler can never be dragged.
        if (column == null || column.getModelIndex() != this.getTable().getColumnCount() - 1) {
            super.setDraggedColumn(column);
        }
    }

    private final void autoFitColumn(TableColumn column) {
        int modelIndex = column.getModelIndex();
        this.table.convertColumnIndexToView(modelIndex);

        Component headerComponent;
        Object value;
        // Starts from the header renderer's preferred width, so the fitted column is never
        // narrower than its title.
        int maxWidth = Math.max(0, (headerComponent = this.getDefaultRenderer().getTableCellRendererComponent(this.table, column.getHeaderValue(), false, false, 0, 0)).getPreferredSize().width);
        TableModel model = this.table.getModel();
        Class columnClass = model.getColumnClass(modelIndex);
        TableCellRenderer renderer = this.table.getDefaultRenderer(columnClass);
        int row = 0;

        // Visits every model row, renders its value with the column class's default renderer and
        // keeps the widest preferred width.
        for (int rowCount = this.table.getRowCount(); row < rowCount; ++row) {
            value = model.getValueAt(row, modelIndex);
            Component cellComponent = renderer.getTableCellRendererComponent(this.table, value, false, false, 0, 0);
            maxWidth = Math.max(maxWidth, cellComponent.getPreferredSize().width);
        }

        // Adds the column margin: a widest value of 80 with a margin of 1 gives a preferred width
        // of 81.
        column.setPreferredWidth(maxWidth + this.table.getColumnModel().getColumnMargin());
    }

    public final void mouseClicked(MouseEvent event) {
        // Popup triggers are handled by press and release instead.
        if (!event.isPopupTrigger() && SwingUtilities.isLeftMouseButton(event)) {
            Point point;
            int viewColumn = this.columnAtPoint(point = event.getPoint());
            if (viewColumn == -1) {
                return;
            }

            // A click within three pixels of a column edge selects a resize target. There a double
            // click auto-fits; elsewhere the click sorts.
            TableColumn column = this.resizeTargetColumn(point, viewColumn);
            if (this.isColumnResizable(column)) {
                if (event.getClickCount() >= 2) {
                    this.autoFitColumn(column);
                }
            } else {
                int modelColumn = this.table.convertColumnIndexToModel(viewColumn);
                // Clicks on the filler column do nothing.
                if (modelColumn == this.table.getColumnCount() - 1) {
                    return;
                }

                ExtraColumnTableModel model = (ExtraColumnTableModel) this.table.getModel();
                if (!model.hasRowSelection()) {
                    return;
                }

                // The selection is saved as values, not indices, because the sort reorders the
                // list.
                Object[] selectedValues = ViewSwitchUI.getView2(this.controller).getSelectedValues();
                int leadIndex = ViewSwitchUI.getView2(this.controller).getLeadSelectionIndex2();
                Object leadElement = null;
                if (leadIndex != -1) {
                    leadElement = ViewSwitchUI.getView2(this.controller).getListModel().getElementAt(leadIndex);
                }

                boolean nothingSelected = ViewSwitchUI.getView2(this.controller).isSelectionEmpty2();
                boolean ascending = ViewSwitchUI.isSortAscending(this.controller);
                // Each click flips the direction. The model gets the new column and direction, and
                // the controller stores them for the next click.
                model.setRowSelection(modelColumn, !ascending);
                ViewSwitchUI.setSortColumn(this.controller, modelColumn);
                ViewSwitchUI.setSortAscending(this.controller, !ascending);
                if (nothingSelected) {
                    return;
                }

                ListModel listModel = ViewSwitchUI.getView2(this.controller).getListModel();
                int[] newIndices = new int[selectedValues.length];
                int newLead = -1;

                // Maps each saved value to the first list row that equals it, with null matching
                // null. The lead becomes the row whose value is identical to the old lead element.
                // A value with no matching row leaves 0 in newIndices.
                nextValue:
                for (int i = 0; i < selectedValues.length; ++i) {
                    Object selected = selectedValues[i];
                    int row = 0;

                    for (int size = listModel.getSize(); row < size; ++row) {
                        Object element = listModel.getElementAt(row);
                        if (selected != null ? !selected.equals(element) : element != null) {
                            continue;
                        }

                        newIndices[i] = row;
                        if (newLead == -1 && selected == leadElement) {
                            newLead = row;
                        }
                        continue nextValue;
                    }
                }

                // Selects the remapped rows, then adds the lead row as a one-row interval.
                ViewSwitchUI.getView2(this.controller).setSelectedIndices(newIndices);
                ViewSwitchUI.getView2(this.controller).addSelectionInterval2(newLead, newLead);
                if (this.table != null) {
                    // Copies the view's current column into the table's column selection,
                    // converted to view order.
                    int selectedColumn = ViewSwitchUI.getView2(this.controller).getColumn();
                    selectedColumn = this.table.convertColumnIndexToView(selectedColumn);
                    this.table.getColumnModel().getSelectionModel().setSelectionInterval(selectedColumn, selectedColumn);
                }

            }
        }
    }

    private final boolean isColumnResizable(TableColumn column) {
        // Resizing needs a column, header-level permission and the column's own permission.
        return column != null && this.getResizingAllowed() && column.getResizable();
    }

    private final TableColumn columnAtPoint2(Point point) {
        return this.resizeTargetColumn(point, this.columnAtPoint(point));
    }

    /**
     * Returns the column whose trailing edge lies next to the point, or null when the point is
     * more than 3 pixels inside the cell. Example: a left-to-right cell from x 100 to 200 shrinks
     * to 103..197 with a middle at 150. At x 198 this column is returned; at x 102 the previous
     * one is returned, or null for column 0.
     */
    private final TableColumn resizeTargetColumn(Point point, int viewColumn) {
        if (viewColumn == -1) {
            return null;
        }

        Rectangle rect = this.getHeaderRect(viewColumn);
        rect.grow(-3, 0);
        if (rect.contains(point)) {
            return null;
        }
        int middle = rect.x + rect.width / 2;
        int target;
        if (this.getComponentOrientation().isLeftToRight()) {
            target = point.x >= middle ? viewColumn : viewColumn - 1;
        } else {
            target = point.x >= middle ? viewColumn - 1 : viewColumn;
        }

        return target == -1 ? null : this.getColumnModel().getColumn(target);
    }

    public final void mousePressed(MouseEvent event) {
        if (!this.maybeShowPopup(event) && SwingUtilities.isLeftMouseButton(event)) {
            // Clears any drag or resize state left by an earlier gesture before deciding what this
            // press starts.
            this.setDraggedColumn(null);
            this.setResizingColumn(null);
            this.setDraggedDistance(0);

            Point point;
            TableColumnModel columnModel = this.getColumnModel();
            int viewColumn = this.columnAtPoint(point = event.getPoint());
            if (viewColumn != -1) {
                TableColumn column = this.resizeTargetColumn(point, viewColumn);
                if (this.isColumnResizable(column)) {
                    this.setResizingColumn(column);
                    if (this.getComponentOrientation().isLeftToRight()) {
                        // Chosen so that width equals x minus the offset at the press point.
                        // Example: a press at x 250 on a 120-wide column gives an offset of 130.
                        this.dragOffset = point.x - column.getWidth();
                    } else {
                        this.dragOffset = point.x + column.getWidth();
                    }
                } else if (this.getReorderingAllowed()) {
                    TableColumn dragged = columnModel.getColumn(viewColumn);
                    this.setDraggedColumn(dragged);
                    this.dragOffset = point.x;
                    // Records the pressed column so release can repaint it.
                    ViewSwitchUI.setLastColumn(this.controller, viewColumn);
                    this.repaint(this.getHeaderRect(viewColumn));
                }
            }
        }
    }

    private final void swapCursor() {
        Cursor current = this.getCursor();
        this.setCursor(this.alternateCursor);
        this.alternateCursor = current;
    }

    public final void mouseMoved(MouseEvent event) {
        // Swaps only when resizability at the pointer disagrees with whether the resize cursor is
        // showing, so the cursor changes only at transitions.
        if (this.isColumnResizable(this.columnAtPoint2(event.getPoint())) != (this.getCursor() == this.resizeCursor)) {
            this.swapCursor();
        }
    }

    public final void mouseDragged(MouseEvent event) {
        int x = event.getX();
        TableColumn resizingColumn = this.getResizingColumn();
        TableColumn draggedColumn = this.getDraggedColumn();
        boolean leftToRight = this.getComponentOrientation().isLeftToRight();
        if (resizingColumn != null) {
            int oldWidth = resizingColumn.getWidth();
            int newWidth;
            if (leftToRight) {
                // Inverts the offset rule from mousePressed: left-to-right width is x minus the
                // offset; right-to-left it is the offset minus x.
                newWidth = x - this.dragOffset;
            } else {
                newWidth = this.dragOffset - x;
            }

            resizingColumn.setWidth(newWidth);

            Component scrollPane;
            if (this.getParent() == null || (scrollPane = this.getParent().getParent()) == null) {
                return;
            }

            if (!(scrollPane instanceof JScrollPane)) {
                return;
            }

            // Applies only when both the header and its scroll pane are right-to-left. The table
            // is widened by the width change at once. If it then overflows the viewport with
            // auto-resize off, the view scrolls by the same delta, clamped to
            // 0..tableWidth-viewportWidth, and the offset shifts by the delta so later drags
            // measure from the scrolled position.
            if (!scrollPane.getComponentOrientation().isLeftToRight() && !leftToRight) {
                JTable table;
                if ((table = this.getTable()) != null) {
                    JViewport viewport = ((JScrollPane) scrollPane).getViewport();
                    int viewportWidth = viewport.getWidth();
                    int delta = newWidth - oldWidth;
                    int tableWidth = table.getWidth() + delta;
                    Dimension tableSize = table.getSize();
                    tableSize.width += delta;
                    table.setSize(tableSize);
                    if (tableWidth >= viewportWidth) {
                        if (table.getAutoResizeMode() == 0) {
                            Point viewPosition = viewport.getViewPosition();
                            viewPosition.x = Math.max(0, Math.min(tableWidth - viewportWidth, viewPosition.x + delta));
                            viewport.setViewPosition(viewPosition);
                            this.dragOffset += delta;
                        }
                    }
                }
            }
        } else if (draggedColumn != null) {
            TableColumnModel columnModel = this.getColumnModel();
            int distance = x - this.dragOffset;
            // Only the sign of the distance picks the neighbour, and right-to-left mirrors the
            // step.
            byte direction = (byte) (distance >= 0 ? 1 : -1);
            int draggedIndex = this.viewIndexOf(draggedColumn);
            int step = leftToRight ? direction : -direction;
            int neighborIndex = draggedIndex + step;
            // A drag toward the filler column stops here: the pressed-column marker is cleared and
            // the dragged cell is repainted.
            if (this.table.convertColumnIndexToModel(neighborIndex) == this.table.getColumnCount() - 1) {
                ViewSwitchUI.setLastColumn(this.controller, -1);
                this.repaint(this.getHeaderRect(draggedIndex));
                return;
            }

            if (neighborIndex >= 0 && neighborIndex < columnModel.getColumnCount()) {
                int neighborWidth = columnModel.getColumn(neighborIndex).getWidth();
                // Swaps once the drag passes half the neighbour's width, moving the offset by that
                // width so the leftover distance is measured from the new slot. Example: a
                // neighbour 100 wide and a distance of 60 trigger the move and leave a dragged
                // distance of -40.
                if (Math.abs(distance) > neighborWidth / 2) {
                    this.dragOffset += direction * neighborWidth;
                    this.setDraggedDistance(distance - direction * neighborWidth);
                    columnModel.moveColumn(draggedIndex, neighborIndex);
                    return;
                }
            }

            this.finishDrag(distance, draggedIndex);
            ViewSwitchUI.setLastColumn(this.controller, -1);
            this.repaint(this.getHeaderRect(draggedIndex));
        }
    }

    /**
     * Identity search in view order. It returns -1 when the column is absent, including null.
     */
    private final int viewIndexOf(TableColumn column) {
        TableColumnModel columnModel = this.getColumnModel();
        int columnCount = columnModel.getColumnCount();

        for (int i = 0; i < columnCount; ++i) {
            if (columnModel.getColumn(i) == column) {
                return i;
            }
        }

        return -1;
    }

    public final void mouseReleased(MouseEvent event) {
        if (!this.maybeShowPopup(event) && SwingUtilities.isLeftMouseButton(event)) {
            TableColumn dragged = this.getDraggedColumn();
            int index = this.viewIndexOf(dragged);
            // Resets the dragged distance to zero before the drag and resize state are cleared.
            this.finishDrag(0, index);
            this.setResizingColumn(null);
            this.setDraggedColumn(null);
            // Repaints the cell recorded at press time, then clears the record.
            index = ViewSwitchUI.getLastColumn(this.controller);
            ViewSwitchUI.setLastColumn(this.controller, -1);
            this.repaint(this.getHeaderRect(index));
        }
    }

    public final void mouseEntered(MouseEvent event) {
    }

    public final void mouseExited(MouseEvent event) {
    }

    /**
     * A column model move from an index to itself changes no order but still reports a move, which
     * prompts listeners to redraw at the new dragged distance.
     */
    private final void finishDrag(int distance, int index) {
        this.setDraggedDistance(distance);
        if (index != -1) {
            this.getColumnModel().moveColumn(index, index);
        }
    }

    private final boolean maybeShowPopup(MouseEvent event) {
        // Returns true for the platform popup trigger so callers skip left-button handling. The
        // menu is rebuilt by the controller on each trigger.
        if (event.isPopupTrigger()) {
            JPopupMenu menu = ViewSwitchUI.buildColumnMenu(this.controller);
            menu.pack();
            menu.show((Component) event.getSource(), event.getX(), event.getY());
            return true;
        } else {
            return false;
        }
    }

    public ReorderableTableHeader(ViewSwitchUI controller) {
        // A null model lets JTableHeader create its default column model.
        this(controller, null);
    }

    public ReorderableTableHeader(ViewSwitchUI controller, TableColumnModel model) {
        super(model);
        this.controller = controller;
        // Cursor type 11 is the east-resize cursor.
        this.resizeCursor = Cursor.getPredefinedCursor(11);
        this.alternateCursor = this.resizeCursor;
        // Entry 0 is the UIManager key whose border the outline border wraps; entries 1 to 3 key
        // the client properties.
        this.putClientProperty(lookupStrings[2], new OutlineBorder(UIManager.getBorder(lookupStrings[0])));
        this.putClientProperty(lookupStrings[1], new TriangleIcon(0));
        this.putClientProperty(lookupStrings[3], new TriangleIcon(1));
        // Registers itself for both mouse and motion events; updateUI keeps these registrations
        // and removes all others.
        this.addMouseListener(this);
        this.addMouseMotionListener(this);
    }
}
