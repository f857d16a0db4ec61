package unnamed;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

/**
 * The listener of a ViewSwitchUI: clicks on its list or table (a double click
 * activates the item; a click on the list arms editing, which starts when the
 * edit timer fires or on a second click), selection changes (which end an
 * edit), the view's property changes and the end of a list edit.
 */
public final class ViewMouseHandler extends MouseAdapter
        implements ListSelectionListener, PropertyChangeListener, ActionListener, CellEditorListener {

    public final ViewSwitchUI owner;

    public ViewMouseHandler(ViewSwitchUI owner) {
        this.owner = owner;
    }

    public void mouseClicked(MouseEvent e) {
        if (!SwingUtilities.isLeftMouseButton(e)) {
            return;
        }
        CollectionView view = ViewSwitchUI.getView2(owner);
        if (e.getClickCount() >= ViewSwitchUI.getPreferredColumn(owner)) {
            ViewSwitchUI.getRepaintTimer(owner).stop();
            ViewSwitchUI.setCurrentRow(owner, -1);
            view.fireActionPerformed(new ActionEvent(view, ActionEvent.ACTION_PERFORMED,
                    ViewSwitchUI.getNavigateKey(owner), e.getModifiers()));
            return;
        }
        if (e.getSource() instanceof JList) {
            JList list = (JList) e.getSource();
            Point point = e.getPoint();
            int index = list.locationToIndex(point);
            Rectangle bounds = index >= 0 ? list.getCellBounds(index, index) : null;
            if (bounds != null && bounds.contains(point)) {
                ViewSwitchUI.startEditor(owner, index, e);
            }
        }
    }

    /** The edit timer fired: edit the cell that the first click armed. */
    public void actionPerformed(ActionEvent e) {
        if (ViewSwitchUI.isTableMode(owner)) {
            int row = ViewSwitchUI.getAnchorX(owner);
            int column = ViewSwitchUI.getAnchorY(owner);
            ViewSwitchUI.setCellPosition(owner, -1, -1);
            JTable table = ViewSwitchUI.getTableView(owner);
            if (table != null && row >= 0 && column >= 0) {
                table.editCellAt(row, column);
            }
        } else {
            int row = ViewSwitchUI.getCurrentRow(owner);
            ViewSwitchUI.setCurrentRow(owner, -1);
            if (row >= 0) {
                ViewSwitchUI.editRow(owner, row);
            }
        }
    }

    public void valueChanged(ListSelectionEvent e) {
        if (!e.getValueIsAdjusting() && ViewSwitchUI.isListMode(owner)) {
            ViewSwitchUI.getView2(owner).isCollapsible();
        }
    }

    public void editingStopped(ChangeEvent e) {
        ViewSwitchUI.commitEditorValue(owner);
        ViewSwitchUI.removeEditorComponent(owner);
    }

    public void editingCanceled(ChangeEvent e) {
        ViewSwitchUI.removeEditorComponent(owner);
    }

    /**
     * Dispatches the view's property changes by their kind of value: the view's
     * own property names are hidden strings, Swing's are not.
     */
    public void propertyChange(PropertyChangeEvent e) {
        String name = e.getPropertyName();
        Object newValue = e.getNewValue();
        Object value = newValue != null ? newValue : e.getOldValue();
        if ("background".equals(name)) {
            ViewSwitchUI.onBackgroundChanged(owner, e);
        } else if ("foreground".equals(name)) {
            ViewSwitchUI.onForegroundChanged(owner, e);
        } else if ("border".equals(name)) {
            ViewSwitchUI.onBorderChanged(owner, e);
        } else if (value instanceof ListSelectionModel) {
            ViewSwitchUI.onSelectionModelChanged(owner, e);
        } else if (value instanceof TableModel) {
            ViewSwitchUI.onModelChanged(owner, e);
        } else if (value instanceof AbstractCellRenderer) {
            ViewSwitchUI.onRendererChanged(owner, e);
        } else if (value instanceof CellEditorBase) {
            ViewSwitchUI.onEditorChanged(owner, e);
        } else if (value instanceof Image) {
            ViewSwitchUI.onImageChanged(owner, e);
        } else if (e.getOldValue() instanceof Integer && (newValue == null || newValue instanceof Dimension)) {
            ViewSwitchUI.onCellSizeModeChanged(owner, e);
        } else if (newValue instanceof Integer && e.getOldValue() instanceof Integer
                && ((Integer) newValue).intValue() == ViewSwitchUI.getView2(owner).getAutoResizeMode()) {
            ViewSwitchUI.onSelectionModeChanged(owner, e);
        } else if (value instanceof Integer) {
            ViewSwitchUI.onSortChanged(owner, e);
        }
    }
}
