package unnamed;

import javax.swing.JList;
import javax.swing.ListModel;

/**
 * The list of a ListContainerBase panel: a JList that holds the container's
 * mode and row editor.
 */
public class BaseList extends JList {

    private int mode;
    private ValueCellEditor rowRenderer;

    public BaseList(ListModel model) {
        super(model);
    }

    public final void setMode(int mode) {
        this.mode = mode;
        repaint();
    }

    public final void setRowRenderer(ValueCellEditor rowRenderer) {
        this.rowRenderer = rowRenderer;
        repaint();
    }
}
