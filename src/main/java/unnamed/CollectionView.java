/*
 * A Swing component that shows one column of a TableModel as a selectable list. setTableModel
 * wraps the chosen column into a ListModel, and a separate ListSelectionModel records which row
 * indices are selected; selection queries read indices from the selection model and values from
 * that list. Painting and row queries go to the installed UI object, which updateUI resets to one
 * per-instance default. Five size slots keyed by the SIZE_ constants and an auto-resize mode are
 * stored and announced through property-change events. Action and list-selection listeners share
 * the inherited listener list, keyed by Class objects that are resolved on first use and cached in
 * static fields.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JComponent;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

public class CollectionView extends JComponent implements Accessible{


    public final static int SIZE_0 = 0;
    public final static int SIZE_1 = 1;
    public final static int SIZE_2 = 2;
    public final static int SIZE_3 = 3;
    public final static int SIZE_4 = 4;

    /**
     * Starts at SIZE_1. setAutoResizeMode accepts only the five SIZE_ values, which checkMode
     * enforces.
     */
    private int autoResizeMode = SIZE_1;

    private ListModel listModel;
    private TableModel tableModel;
    private int column;
    private ListSelectionModel selectionModel;
    private ListSelectionListener selectionListener;

    private StyledLabelCell cellRenderer;
    private ValueCellEditor headerRenderer;

    /**
     * One optional Dimension per mode, written by setSize(int, Dimension) and read by
     * getSize(int). Each is null until set, and none of them changes the component's bounds.
     */
    private Dimension size0, size1, size2, size3, size4;

    
    /**
     * Created once per component when it is constructed. Every updateUI call reinstalls this same
     * instance rather than a new one.
     */
    private ViewSwitchUI defaultSelectionState = new ViewSwitchUI();



    public CollectionView() {
	// Shows column 0 of the model returned by SwingModels.sharedTableModel().
	this(SwingModels.sharedTableModel());
    }

    public CollectionView(TableModel dataModel, int column) {
	// The model and column are validated first, so an invalid pair throws before any selection
	// model or UI is installed.
	setTableModel(dataModel, column);
	// selectionListener is still null at this point, so setSelectionModel only stores the model
	// and fires the change.
	setSelectionModel(createDefaultSelectionModel());
	updateUI();
    }

    public CollectionView(TableModel dataModel) {
	setOpaque(true);
	setDoubleBuffered(true);
	setTableModel(dataModel);
	setSelectionModel(createDefaultSelectionModel());
	updateUI();
    }


    public final void updateUI() {
	// Reinstalls the per-instance UI, then refreshes the cell and header renderers, each only if
	// one has been set.
	setTableUI(defaultSelectionState);
	AbstractCellRenderer ch = getCellRenderer();
	if (ch != null) {
	    ch.updateUI();
	}
	CellEditorBase av = getHeaderRenderer();
	if (av != null) {
	    av.refreshUI();
	}
    }

    public final TreeUI getTableUI() { return (TreeUI)ui; }

    public final void setTableUI(TreeUI tableUI) {
	super.setUI(tableUI);
    }


    public final String getUIClassID() { return strings[10]; }

    public final ListSelectionModel createDefaultSelectionModel() {
	return new DefaultListSelectionModel();
    }

    public final ListSelectionModel getSelectionModel() {
	return selectionModel;
    }

    public final void setSelectionModel(ListSelectionModel selectionModel) {
	if (selectionModel == null) {
	    throw new IllegalArgumentException(strings[7]);
	}
	// This applies only after addListSelectionListener2 has attached the internal handler. The
	// handler is detached from the outgoing model, which this.selectionModel still holds here, and
	// attached to the incoming one, so forwarded selection events keep flowing after the swap.
	if (selectionListener != null) {
	    this.selectionModel.removeListSelectionListener(selectionListener);
	    selectionModel.addListSelectionListener(selectionListener);
	}
	ListSelectionModel oldModel = this.selectionModel;
	this.selectionModel = selectionModel;
	// Fired after the field is updated, so listeners that call getSelectionModel() see the new
	// model.
	firePropertyChange(strings[6], oldModel, selectionModel);
    }



    public final void setAutoResizeMode(int mode) {
	checkMode(mode);
	int oldMode = autoResizeMode;
	autoResizeMode = mode;
	// Uses the int overload, so no event is delivered when the mode is unchanged.
	firePropertyChange(strings[12], oldMode, autoResizeMode);
    }

    /**
     * Accepts exactly the five values 0 to 4. Any other value throws IllegalArgumentException
     * before the caller changes any state.
     */
    private final void checkMode(int mode) {
	if (mode != SIZE_0 &&
	    mode != SIZE_1 &&
	    mode != SIZE_2 &&
	    mode != SIZE_4 &&
	    mode != SIZE_3 ) {
	    throw new IllegalArgumentException(strings[1]);
	}
	return;
    }


    public final int getAutoResizeMode() {
	return autoResizeMode;
    }



    /**
     * Overloads Component.setSize rather than replacing it. It only stores the Dimension in the
     * slot for mode, and passing null clears that slot.
     */
    public final void setSize(int mode, Dimension size) {
	checkMode(mode);
	switch(mode) {
	case SIZE_0: size0 = size; break;
	case SIZE_1: size1 = size; break;
	case SIZE_2: size2 = size; break;
	case SIZE_3: size3 = size; break;
	case SIZE_4: size4 = size; break;
	default: break;
	}
	// The event carries the mode as its old value and the new Dimension as its new value, not the
	// slot's previous Dimension.
	firePropertyChange(strings[9],new Integer(mode), size);
    }

    public final Dimension getSize(int mode) {
	checkMode(mode);
	switch(mode) {
	case SIZE_0: return size0;
	case SIZE_1: return size1;
	case SIZE_2: return size2;
	case SIZE_3: return size3;
	case SIZE_4: return size4;
	// Unreachable after checkMode, but needed so that every path of the switch returns.
	default: return null;
	}
    }




    public final void setCellRenderer(StyledLabelCell cellRenderer) {
	StyledLabelCell oldRenderer = this.cellRenderer;
	this.cellRenderer = cellRenderer;
	firePropertyChange(strings[5], oldRenderer, cellRenderer);
    }

    public final StyledLabelCell getCellRenderer() {
	return cellRenderer;
    }


    public final void setHeaderRenderer(ValueCellEditor headerRenderer) {
	ValueCellEditor oldRenderer = this.headerRenderer;
	this.headerRenderer = headerRenderer;
	firePropertyChange(strings[13], oldRenderer, headerRenderer);
    }

    public final ValueCellEditor getHeaderRenderer() {
	return headerRenderer;
    }

    public final void setTableModel(TableModel dataModel) {
	setTableModel(dataModel, 0);
    }

        /**
         * A null model throws NullPointerException before its column count is read, and a negative
         * column throws IllegalArgumentException.
         */
        public final void setTableModel(TableModel dataModel, int column) {
	if (dataModel == null) {
	    throw new NullPointerException(strings[4]);
	}
	if (column < 0 || column > dataModel.getColumnCount()) {
	    throw new IllegalArgumentException(strings[2]);
	}
	TableModel oldModel = tableModel;
	int oldColumn = this.column;
	tableModel = dataModel;
	this.column = column;
	// getListModel returns this new object from now on. The selection indices are not cleared or
	// remapped here.
	this.listModel = SwingModels.columnListModel(dataModel, column);
	// Only the table model is reported. Changing just the column on the same model fires no event,
	// because the old and new values are equal.
	firePropertyChange(strings[3], oldModel, dataModel);
    }

    public final TableModel getTableModel() {
	return tableModel;
    }

    public final ListModel getListModel() {
	return listModel;
    }

    public final int getColumn() {
	return column;
    }


    /**
     * This method and the other ...2 methods below forward straight to the current selection
     * model, so swapping models through setSelectionModel changes what they read and write.
     */
    public final void setSelectionMode2(int selectionMode) {
	getSelectionModel().setSelectionMode(selectionMode);
    }

    public final int getSelectionMode2() {
	return getSelectionModel().getSelectionMode();
    }

    public final int getAnchorSelectionIndex2() {
	return getSelectionModel().getAnchorSelectionIndex();
    }

    public final int getLeadSelectionIndex2() {
	return getSelectionModel().getLeadSelectionIndex();
    }

    public final int getMinSelectionIndex2() {
	return getSelectionModel().getMinSelectionIndex();
    }

    public final int getMaxSelectionIndex2() {
	return getSelectionModel().getMaxSelectionIndex();
    }

    public final boolean isSelectedIndex2(int index) {
	return getSelectionModel().isSelectedIndex(index);
    }

    public final boolean isSelectionEmpty2() {
	return getSelectionModel().isSelectionEmpty();
    }

    public final void clearSelection2() {
	getSelectionModel().clearSelection();
    }

    public final void setSelectionInterval2(int anchor, int lead) {
	getSelectionModel().setSelectionInterval(anchor, lead);
    }

    public final void addSelectionInterval2(int anchor, int lead) {
	getSelectionModel().addSelectionInterval(anchor, lead);
    }

    public final void removeSelectionInterval2(int index0, int index1) {
	getSelectionModel().removeSelectionInterval(index0, index1);
    }

    public final void setValueIsAdjusting2(boolean b) {
	getSelectionModel().setValueIsAdjusting(b);
    }

    public final boolean getValueIsAdjusting2() {
	return getSelectionModel().getValueIsAdjusting();
    }

    public final void setSelectedIndex(int index) {
	// Replaces the selection with the single row at index.
	getSelectionModel().setSelectionInterval(index, index);
    }

    public final int getSelectedIndex() {
	// The lowest selected index, or -1 when nothing is selected, as ListSelectionModel reports it.
	return getMinSelectionIndex2();
    }

    public final void setSelectedIndices(int[] indices) {
	ListSelectionModel sm = getSelectionModel();
	// Clearing first makes the result exactly the given indices. Duplicates are harmless, an empty
	// array leaves nothing selected, and each add fires its own selection event.
	sm.clearSelection();
	for(int i = 0; i < indices.length; i++) {
	    sm.addSelectionInterval(indices[i], indices[i]);
	}
    }


    public final int[] getSelectedIndices() {
	ListSelectionModel sm = getSelectionModel();
        int iMin = sm.getMinSelectionIndex();
	int iMax = sm.getMaxSelectionIndex();

	// A value of -1 from either bound means the selection is empty.
	if ((iMin < 0) || (iMax < 0)) {
	    return new int[0];
	}

	// Sized for the whole span from min to max, then trimmed to the count actually found. For
	// example, selected rows {2, 4, 6} give a temporary array of 5 slots, n ends at 3, and the
	// result is [2, 4, 6].
	int[] rvTmp = new int[1+ (iMax - iMin)];
	int n = 0;
	for(int i = iMin; i <= iMax; i++) {
	    if (sm.isSelectedIndex(i)) {
		rvTmp[n++] = i;
	    }
	}
	int[] rv = new int[n];
	System.arraycopy(rvTmp, 0, rv, 0, n);
	return rv;
    }


    public final Object[] getSelectedValues() {
	ListSelectionModel sm = getSelectionModel();
	ListModel dm = getListModel();

	int iMin = sm.getMinSelectionIndex();
	int iMax = sm.getMaxSelectionIndex();

	if ((iMin < 0) || (iMax < 0)) {
	    return new Object[0];
	}

	Object[] rvTmp = new Object[1+ (iMax - iMin)];
	int n = 0;
	for(int i = iMin; i <= iMax; i++) {
	    if (sm.isSelectedIndex(i)) {
		// Each selected index is looked up in the current list model, so selected indices must lie
		// within that model's size.
		rvTmp[n++] = dm.getElementAt(i);
	    }
	}
	Object[] rv = new Object[n];
	System.arraycopy(rvTmp, 0, rv, 0, n);
	return rv;
    }

    public final Object getSelectedValue() {
	int i = getMinSelectionIndex2();
	// -1 means the selection is empty and is mapped to null instead of an element lookup.
	return (i == -1) ? null : getListModel().getElementAt(i);
    }

    public final boolean isExpandable() {
	return getTableUI().isExpandable(this);
    }

    public final boolean isCollapsible() {
	return getTableUI().isCollapsible(this);
    }
    
    public final void cancelEditing() {
	// Delegates to the installed UI's paintNode and does no editing work itself.
	getTableUI().paintNode(this);
    }

    public final void setEditingRow(int row) {
	getTableUI().setDepth(this, row);
    }

    public final int getEditingRow() {
	// Returns whatever the UI's getRowHeight reports for this component.
	return getTableUI().getRowHeight(this);
    }

    /**
     * Class keys shared by all instances. Each stays null until the first listener method resolves
     * it with Class.forName.
     */
    public static Class actionListenerClass;
    public static Class listSelectionListenerClass;

    public final void addActionListener(ActionListener l) {
	Class gen = actionListenerClass;
	if (gen == null) {
	    try {
		gen = Class.forName(strings[8]);
		actionListenerClass = gen;
	    } catch (ClassNotFoundException exc) {
		// A missing listener type surfaces as an Error rather than a checked exception.
		throw new NoClassDefFoundError(exc.getMessage());
	    }
	}
	// The inherited listenerList stores entries as (class, listener) pairs keyed by the resolved
	// Class object.
	listenerList.add(gen, l);
    }

    public final void removeActionListener(ActionListener l) {
	Class gen = actionListenerClass;
	if (gen == null) {
	    try {
		gen = Class.forName(strings[8]);
		actionListenerClass = gen;
	    } catch (ClassNotFoundException exc) {
		throw new NoClassDefFoundError(exc.getMessage());
	    }
	}
	listenerList.remove(gen, l);
    }

    public final ActionListener[] getActionListeners() {
	Class gen = actionListenerClass;
	if (gen == null) {
	    try {
		gen = Class.forName(strings[8]);
		actionListenerClass = gen;
	    } catch (ClassNotFoundException exc) {
		throw new NoClassDefFoundError(exc.getMessage());
	    }
	}
	return (ActionListener[])(listenerList.getListeners(gen));
    }

    public final void fireActionPerformed(ActionEvent e) {
	Object[] listeners = listenerList.getListenerList();
	// The listener list alternates class and listener, so stepping back by two from the last pair
	// visits every registration from newest to oldest. Only pairs whose class is identical to the
	// cached one receive the event.
	for (int i = listeners.length - 2; i >= 0; i -= 2) {
	    Object listener = listeners[i];
	    Class gen = actionListenerClass;
	    if (gen == null) {
		try {
		    gen = Class.forName(strings[8]);
		    actionListenerClass = gen;
		} catch (ClassNotFoundException exc) {
		    throw new NoClassDefFoundError(exc.getMessage());
		}
	    }
	    if (listener == gen) {
		((ActionListener)listeners[i + 1]).actionPerformed(e);
	    }
	}
    }



    public final void addListSelectionListener2(ListSelectionListener listener) {
	if (selectionListener == null) {
	    // The internal handler is created and attached to the current selection model once, on the
	    // first registration. Later calls only add to the listener list.
	    selectionListener = new SelectionHandler(this);
	    getSelectionModel().addListSelectionListener(selectionListener);
	}
	Class gen = listSelectionListenerClass;
	if (gen == null) {
	    try {
		gen = Class.forName(strings[0]);
		listSelectionListenerClass = gen;
	    } catch (ClassNotFoundException exc) {
		throw new NoClassDefFoundError(exc.getMessage());
	    }
	}
	listenerList.add(gen, listener);
    }

    public final void removeListSelectionListener(ListSelectionListener listener) {
	Class gen = listSelectionListenerClass;
	if (gen == null) {
	    try {
		gen = Class.forName(strings[0]);
		listSelectionListenerClass = gen;
	    } catch (ClassNotFoundException exc) {
		throw new NoClassDefFoundError(exc.getMessage());
	    }
	}
	listenerList.remove(gen, listener);
	
    }

    public final ListSelectionListener[] getListSelectionListeners() {

Class gen = listSelectionListenerClass;
	if (gen == null) {
	    try {
		gen = Class.forName(strings[0]);
		listSelectionListenerClass = gen;
	    } catch (ClassNotFoundException exc) {
		throw new NoClassDefFoundError(exc.getMessage());
	    }
	}
	return (ListSelectionListener[])(listenerList.getListeners(gen));
    }

    public final void fireValueChanged(int firstIndex,
			   int lastIndex,
			   boolean isAdjusting)
    {
	// Guaranteed to return a non-null array
	Object[] listeners = listenerList.getListenerList();
	// Process the listeners last to first, notifying
	// those that are interested in this event
	ListSelectionEvent e = null;
	for (int i = listeners.length - 2; i >= 0; i -= 2) {
	    Object listener = listeners[i];
	    // This lookup sits inside the loop, but Class.forName runs only while the static cache is
	    // still null.
	    Class gen = listSelectionListenerClass;
	    if (gen == null) {
		try {
		    gen = Class.forName(strings[0]);
		    listSelectionListenerClass = gen;
		} catch (ClassNotFoundException exc) {
		    throw new NoClassDefFoundError(exc.getMessage());
		}
	    }
	    if (listener == gen) {
		// Lazily create the event:
		if (e == null)
		    e = new ListSelectionEvent(this, firstIndex, lastIndex,
					       isAdjusting);
		((ListSelectionListener)listeners[i + 1]).valueChanged(e);
	    }	     
	}
    }


    /**
     * Returns the parameter string of this component, extended by the
     * auto-resize mode.
     */
    public final String paramString() {
	return (super.paramString() + strings[11] + autoResizeMode);
    }

    /**
     * Lazily creates the accessible context of this component.
     */
    public final AccessibleContext getAccessibleContext() {
	if (accessibleContext == null) {
	    accessibleContext = new AccessibleToolPanel(this);
	}
	
	return accessibleContext;
    }


/**
 * Filled once during class initialization. Entries are used by position as exception messages,
 * property names, the UI class id, a paramString separator and class names passed to
 * Class.forName.
 */
private static String[] strings = {
    decode(""),
    decode(""),
    decode(""),
    decode(""),
    decode(""),
    decode(""),
    decode(""),
    decode(""),
    decode(""),
    decode(""),
    decode(""),
    decode(""),
    decode(""),
    decode("")
};

/**
 * XORs each character with a key that repeats every five characters.
 */
private static String decode(String encoded) {
    // XOR with the same key is its own inverse, so applying decode to its own output returns the
    // input. For example, position 7 uses the key 86, since 7 % 5 is 2.
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
	int key;
	switch (i % 5) {
	case 0: key = 99; break;
	case 1: key = 107; break;
	case 2: key = 86; break;
	case 3: key = 99; break;
	default: key = 124; break;
	}
	chars[i] = (char) (chars[i] ^ key);
    }
    // intern returns the canonical instance, so equal results share one String object.
    return new String(chars).intern();
}


}
