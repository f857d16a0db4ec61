/*
 * Serves as a list, table and tree model that holds nothing: sizes and counts are zero, lookups
 * return null, edits are ignored and listeners are never stored, so no change events ever reach
 * them.
 */
package unnamed;

import javax.swing.ListModel;
import javax.swing.event.ListDataListener;
import javax.swing.event.TableModelListener;
import javax.swing.event.TreeModelListener;
import javax.swing.table.TableModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class EmptyDataModel implements ListModel, TableModel, TreeModel
{
	public final int getSize()
	{
		return 0;
	}

	public final Object getElementAt(int index)
	{
		return null;
	}

	public final void addListDataListener(ListDataListener listener)
	{
	}

	public final void removeListDataListener(ListDataListener listener)
	{
	}

	public final int getRowCount()
	{
		return 0;
	}

	public final int getColumnCount()
	{
		return 0;
	}

	public final String getColumnName(int column)
	{
		return null;
	}

	public final Class getColumnClass(int column)
	{
		return null;
	}

	public final boolean isCellEditable(int row, int column)
	{
		return false;
	}

	public final Object getValueAt(int row, int column)
	{
		return null;
	}

	public final void setValueAt(Object value, int row, int column)
	{
	}

	public final void addTableModelListener(TableModelListener listener)
	{
	}

	public final void removeTableModelListener(TableModelListener listener)
	{
	}

	/**
	 * A null root gives a JTree using this model no nodes to show.
	 */
	public final Object getRoot()
	{
		return null;
	}

	public final Object getChild(Object parent, int index)
	{
		return null;
	}

	public final int getChildCount(Object parent)
	{
		return 0;
	}

	/**
	 * Every node reports as a leaf, which matches getChildCount returning zero for any parent.
	 */
	public final boolean isLeaf(Object node)
	{
		return true;
	}

	public final void valueForPathChanged(TreePath path, Object newValue)
	{
	}

	/**
	 * -1 is the TreeModel answer for a child not found under the parent.
	 */
	public final int getIndexOfChild(Object parent, Object child)
	{
		return -1;
	}

	public final void addTreeModelListener(TreeModelListener listener)
	{
	}

	public final void removeTreeModelListener(TreeModelListener listener)
	{
	}
}
