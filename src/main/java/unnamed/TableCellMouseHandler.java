/*
 * Mouse handler for the owner's table. It shows a hand cursor over qualifying cells, and on a
 * click over one of them it reports that cell's row and column to the owner. Both events rely on
 * isEditableCellAt.
 */
package unnamed;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

public class TableCellMouseHandler extends MouseAdapter implements MouseMotionListener
{
	private Cursor defaultCursor, handCursor;
    private int     defaultCursorType;
	public final TreeTablePanel owner;
	
	public TableCellMouseHandler(TreeTablePanel master)
	{
		this.owner = master;
		defaultCursor = Cursor.getDefaultCursor();
        defaultCursorType = defaultCursor.getType();
		handCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
	}

	public final void mouseClicked(MouseEvent event)
	{
		Point p = event.getPoint();
		if(isEditableCellAt(p))
			owner.onRowSelected(TreeTablePanel.getTable(owner).rowAtPoint(p), TreeTablePanel.getTable(owner).columnAtPoint(p));
	}
	
	public final void mouseDragged(MouseEvent event)
	{
	}

	public final void mouseMoved(MouseEvent event)
	{
		Point p = event.getPoint();
		// The hand cursor is set only while the cursor is still the default type. Outside a
		// qualifying cell the cursor is reset to the default.
		if(TreeTablePanel.getTable(owner).getCursor().getType() == defaultCursorType && isEditableCellAt(p))
			TreeTablePanel.getTable(owner).setCursor(handCursor);
		else
		if(!isEditableCellAt(p))
			TreeTablePanel.getTable(owner).setCursor(defaultCursor);
	}	
	
    public static Class cellClass;
	private final boolean isEditableCellAt(Point p)
	{
		int col = TreeTablePanel.getTable(owner).columnAtPoint(p);
		int row = TreeTablePanel.getTable(owner).rowAtPoint(p);
		// rowAtPoint and columnAtPoint return -1 for a point outside the table's rows or columns.
		if(row < 0 || col < 0)
			return false;
		Class cellCls = TreeTablePanel.getTable(owner).getColumnClass(col);
		// the cell class is resolved lazily and cached
		if(cellClass == null)
            try {
                cellClass = Class.forName(lookupStrings[1]);
            } catch (ClassNotFoundException ex) {
                // A failed class lookup is rethrown as an Error, so it reaches the AWT event
                // thread unchecked.
                throw new NoClassDefFoundError(ex.getMessage());
            }
		if(cellCls.equals(cellClass))
		{
			Object value = TreeTablePanel.getTable(owner).getModel().getValueAt(row, col);
			// A cell qualifies only when its column class matches and its value's text differs
			// from lookupStrings[0].
			if(!value.toString().equals(lookupStrings[0]))
				return true;
		}
		return false;
	}
    
    
    /**
     * Element 0 holds the value text that excludes a cell, and element 1 holds the class name that
     * is resolved.
     */
    private static String lookupStrings[]  = { "", "" };
}
