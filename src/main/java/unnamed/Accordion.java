package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.List;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.swing.Action;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.ListSelectionModel;
import javax.swing.Timer;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * {@code Accordion} container that stacks panels, each below a clickable
 * header. The selection is tracked by a {@code ListSelectionModel}, and
 * selection changes and expanding or collapsing panels are animated.
 * 
 * The {@code Accordion} uses a {@code CardStackLayout} to place its child
 * components. The {@link #setLayout} method ignores any other layout manager
 * than its own.
 */
public class Accordion extends JComponent implements Accessible {

    /**
     * List of all stored items managed by this instance.
     */
    private List items;

    /**
     * {@code ListSelectionModel} holding the selected panels.
     */
    private ListSelectionModel selectionModel;

    /**
     * Registered at the selection model once the first selection listener
     * is added.
     */
    private transient ListSelectionListener selectionListener;

    /**
     * Lazily created handler for header button actions and selection changes.
     */
    private AccordionHandler handler;

    /**
     * Animation timer reference to support smooth transition effects.
     */
    private Timer timer;

    /**
     * Gap between panel title and panel content.
     */
    private int gap;

    /**
     * Prototype button whose preferred size is the minimum header size.
     */
    private JButton prototypeButton = createDefaultButton();

    /**
     * Start index of the running selection transition.
     */
    private int from = -1;

    /**
     * Target index of the running selection transition.
     */
    private int to = -1;

    /**
     * Index of the panel being expanded or collapsed.
     */
    private int ofsIndex = -1;

    /**
     * Whether the running expand animation expands (true) or collapses.
     */
    private boolean isExpand;

    // Cached listener class used as key in the listener list.
    public static Class listenerClass;

    private static String[] strings = new String[11];
    static {
        char[] chars = "".toCharArray();
        char[] chars_1 = chars;
        for (int i = 0, len = chars_1.length; i < len; ++i) {
            char ch = chars_1[i];
            chars_1[i] = (char) (ch ^ "\u001c!\b\u0010v".charAt(i % 5));
        }
        strings[0] = new String(chars_1).intern();
        char[] chars_2 = "".toCharArray();
        int len = chars_2.length;
        for (int i = 0, len_3 = len; i < len_3; ++i) {
            char ch = chars_2[i];
            chars_2[i] = (char) (ch ^ "\u001c!\b\u0010v".charAt(i % 5));
        }
        strings[1] = new String(chars_2).intern();
        char[] chars_3 = "".toCharArray();
        len = chars_3.length;
        for (int i = 0, len_6 = len; i < len_6; ++i) {
            char ch = chars_3[i];
            chars_3[i] = (char) (ch ^ "\u001c!\b\u0010v".charAt(i % 5));
        }
        strings[2] = new String(chars_3).intern();
        char[] chars_4 = "".toCharArray();
        len = chars_4.length;
        for (int i = 0, len_9 = len; i < len_9; ++i) {
            char ch = chars_4[i];
            chars_4[i] = (char) (ch ^ "\u001c!\b\u0010v".charAt(i % 5));
        }
        strings[3] = new String(chars_4).intern();
        char[] chars_5 = "".toCharArray();
        len = chars_5.length;
        for (int i = 0, len_12 = len; i < len_12; ++i) {
            char ch = chars_5[i];
            chars_5[i] = (char) (ch ^ "\u001c!\b\u0010v".charAt(i % 5));
        }
        strings[4] = new String(chars_5).intern();
        char[] chars_6 = "".toCharArray();
        len = chars_6.length;
        for (int i = 0, len_15 = len; i < len_15; ++i) {
            char ch = chars_6[i];
            chars_6[i] = (char) (ch ^ "\u001c!\b\u0010v".charAt(i % 5));
        }
        strings[5] = new String(chars_6).intern();
        char[] chars_7 = "".toCharArray();
        len = chars_7.length;
        for (int i = 0, len_18 = len; i < len_18; ++i) {
            char ch = chars_7[i];
            chars_7[i] = (char) (ch ^ "\u001c!\b\u0010v".charAt(i % 5));
        }
        strings[6] = new String(chars_7).intern();
        char[] chars_8 = "".toCharArray();
        len = chars_8.length;
        for (int i = 0, len_21 = len; i < len_21; ++i) {
            char ch = chars_8[i];
            chars_8[i] = (char) (ch ^ "\u001c!\b\u0010v".charAt(i % 5));
        }
        strings[7] = new String(chars_8).intern();
        char[] chars_9 = "".toCharArray();
        len = chars_9.length;
        for (int i = 0, len_24 = len; i < len_24; ++i) {
            char ch = chars_9[i];
            chars_9[i] = (char) (ch ^ "\u001c!\b\u0010v".charAt(i % 5));
        }
        strings[8] = new String(chars_9).intern();
        char[] chars10 = "".toCharArray();
        len = chars10.length;
        for (int i = 0, len_27 = len; i < len_27; ++i) {
            char ch = chars10[i];
            chars10[i] = (char) (ch ^ "\u001c!\b\u0010v".charAt(i % 5));
        }
        strings[9] = new String(chars10).intern();
        char[] chars11 = "".toCharArray();
        len = chars11.length;
        for (int i = 0, len_30 = len; i < len_30; ++i) {
            char ch = chars11[i];
            chars11[i] = (char) (ch ^ "\u001c!\b\u0010v".charAt(i % 5));
        }
        strings[10] = new String(chars11).intern();
    }

    /**
     * {@code Accordion} constructor.
     */
    public Accordion() {
        // Allocate and prepare items list.
        items = new ArrayList();
        gap = 0;
        setOpaque(true);
        setDoubleBuffered(true);
        // Initialize this new Accordion container.
        setSelectionModel(createSelectionModel());
        setLayout(new CardStackLayout(this));
        addSelectionListener(getHandler());
    }

    public void updateUI() {
        if (prototypeButton != null) {
            prototypeButton.updateUI();
        }
    }

    public final void setGap(int gap) {
        if (gap < 0) {
            throw new IllegalArgumentException(strings[9]);
        }
        int oldGap = this.gap;
        this.gap = gap;
        if (oldGap != gap) {
            revalidate();
            repaint();
        }
        firePropertyChange(strings[8], oldGap, gap);
    }

    public final int getGap() {
        return gap;
    }

    /**
     * Creates the {@code ListSelectionModel} used by this instance.
     */
    public final ListSelectionModel createSelectionModel() {
        return new DefaultListSelectionModel();

    }

    /**
     * Returns the current {@code ListSelectionModel} for this
     * {@code Accordion} instance.
     */
    public final ListSelectionModel getSelectionModel() {
        return selectionModel;
    }

    public final void fireValueChanged(int first, int last, boolean isAdjusting) {
        Object[] listeners = listenerList.getListenerList();
        ListSelectionEvent e = null;
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            Object listenerClass = listeners[i];
            Class tmpClass = Accordion.listenerClass;
            if (tmpClass == null) {
                try {
                    tmpClass = Class.forName(strings[2]);
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                Accordion.listenerClass = tmpClass;
            }
            if (listenerClass == tmpClass) {
                if (e == null) {
                    e = new ListSelectionEvent(this, first, last, isAdjusting);
                }
                ((ListSelectionListener) listeners[i + 1]).valueChanged(e);
            }
        }
    }

    /**
     * Adds a {@code ListSelectionListener} to this instance. The first call
     * registers a forwarder at the current {@code ListSelectionModel}.
     */
    public final void addSelectionListener(ListSelectionListener l) {
        if (selectionListener == null) {
            selectionListener = new SelectionForwarder2(this);
            getSelectionModel().addListSelectionListener(selectionListener);
        }
        EventListenerList tmpList = listenerList;
        Class tmpClass = Accordion.listenerClass;
        if (tmpClass == null) {
            try {
                tmpClass = Class.forName(strings[2]);
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            Accordion.listenerClass = tmpClass;
        }
        tmpList.add(tmpClass, l);
    }

    /**
     * Removes a {@code ListSelectionListener} from this instance.
     */
    public final void removeSelectionListener(ListSelectionListener l) {
        EventListenerList tmpList = listenerList;
        Class tmpClass = Accordion.listenerClass;
        if (tmpClass == null) {
            try {
                tmpClass = Class.forName(strings[2]);
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            Accordion.listenerClass = tmpClass;
        }
        tmpList.remove(tmpClass, l);
    }

    public final ListSelectionListener[] getSelectionListeners() {
        EventListenerList tmpList = listenerList;
        Class tmpClass = Accordion.listenerClass;
        if (tmpClass == null) {
            try {
                tmpClass = Class.forName(strings[2]);
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            Accordion.listenerClass = tmpClass;
        }
        return ((ListSelectionListener[]) tmpList.getListeners(tmpClass));
    }

    /**
     * Sets the {@code ListSelectionModel} for this instance and fires a
     * property change event.
     */
    public final void setSelectionModel(ListSelectionModel newModel) {
        // Perform simple null-check.
        if (newModel == null) {
            throw new IllegalArgumentException(strings[1]);
        }
        if (selectionListener != null) {
            selectionModel.removeListSelectionListener(selectionListener);
            newModel.addListSelectionListener(selectionListener);
        }
        ListSelectionModel oldModel = selectionModel;
        selectionModel = newModel;
        firePropertyChange(strings[0], oldModel, newModel);

    }

    /**
     * Selection mode for this {@code Accordion} instance.
     * 
     * @see ListSelectionModel
     */
    public void setSelectionMode2(int mode) {
        getSelectionModel().setSelectionMode(mode);
        // Stop any running animation and cleanup timer
        stopAnimation();
        timer = null;
        // Reset the transition state
        ofsIndex = -1;
        to = -1;
        from = -1;
        revalidate();
        repaint();
    }

    /**
     * Returns the current selection mode.
     * 
     * @see ListSelectionModel
     */
    public final int getSelectionMode3() {
        return getSelectionModel().getSelectionMode();
    }

    /**
     * Selects the panel at the given index.
     */
    public final void setSelectedIndex(int index) {
        getSelectionModel().setSelectionInterval(index, index);
    }

    /**
     * Returns the current selected panel index based on minimum selection index
     * returned by the current {@code ListSelectionModel}; {@code -1} if none.
     */
    public final int getSelectedIndex() {
        return getSelectionModel().getMinSelectionIndex();
    }

    /**
     * Selects the given panel if it is part of this instance.
     */
    public final void setSelectedComponent(Component c) {
        int index = indexOfComponent(c);
        if (index != -1) {
            setSelectedIndex(index);
        }
    }

    /**
     * Returns the selected panel.
     */
    public final Component getSelectedComponent() {
        int index = getSelectedIndex();
        return ((0 <= index) && (index < getItemCount()))
                ? getComponentAt(index)
                : null;
    }

    /**
     * @param manager {@code LayoutManager} to be used for this instance.
     * @see CardStackLayout
     */
    public final void setLayout(LayoutManager manager) {
        if (manager instanceof CardStackLayout) {
            super.setLayout(manager);
        }
    }

    public final void paintComponent(Graphics g) {
        Graphics g2d = g.create();
        try {
            if (isOpaque()) {
                g2d.setColor(getBackground());
                g2d.fillRect(0, 0, getWidth(), getHeight());
            }
        } finally {
            g2d.dispose();
        }
    }

    /**
     * Convenience method to add a component without an action.
     */
    public final void addComponent(Component c) {
        addComponent(c, null);
    }

    /**
     * Adds the component using the passed action to construct the
     * panel header.
     */
    public final void addComponent(Component c, Action action) {
        insertComponent(c, action, getItemCount());
    }

    /**
     * Insert component at index.
     */
    public final void insertComponent(Component c, Action action, int index) {
        if (c == null) {
            throw new NullPointerException(strings[4]);
        }
        // Finish any running animation.
        stopAnimation();
        // Construct default UI header component.
        Component header = createHeaderButton(action);
        items.add(index, new ComponentActionHolder(c, action, header));
        // Children alternate header and component, in the order of the items.
        add(header, 2*index);
        add(c, 2*index + 1);
        // Select first item after adding any item to start with a defined state.
        if (getSelectionModel().isSelectionEmpty()) {
            setSelectedIndex(0);
        }
    }

    /**
     * Remove component at index.
     */
    public final void removeComponentAt(int index) {
        // Finish any running animation while its panels are still there, then forget its indices.
        stopAnimation();
        from = to = ofsIndex = -1;
        ComponentActionHolder h = (ComponentActionHolder) items.remove(index);
        remove(h.getFirst()); // Remove component
        remove(h.getSecond()); // Remove header
        // Drop the index from the model selection and move the later ones down.
        selectionModel.removeIndexInterval(index, index);
    }

    /**
     * Removes the first matching component from the {@code Accordion}
     * instance.
     */
    public final void removeComponent(Component c) {
        int index = indexOfComponent(c);
        if (index != -1) {
            removeComponentAt(index);
        }
    }

    /**
     * Removes all items including components and its corresponding header
     * from the {@code Accordion} instance.
     */
    public final void clearItems() {
        stopAnimation();
        from = to = ofsIndex = -1;
        items.clear();
        selectionModel.clearSelection();
        removeAll();
    }

    /**
     * Returns the amount of managed component items.
     */
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the component at the specified index with the new component.
     */
    public final void setComponentAt(int index, Component c) {
        if (c == null) {
            throw new NullPointerException(strings[4]);
        }
        getEntry(index).setFirst(c);
        // Dispatch event to all registered Listeners.
        firePropertyChange(strings[5], -1, index);
        // Stop any running animation and repaint components with new state.
        stopAnimation();
        // Children alternate header and component; the component sits at 2 * index + 1.
        int i = 2*index + 1;
        remove(i);
        add(c, i);
        revalidate();
        repaint();
    }

    /**
     * Returns the {@code Component} referenced by the passed index.
     */
    public final Component getComponentAt(int index) {
        return getEntry(index).getFirst();
    }

    /**
     * Returns the index of the {@code Component} passed in; -1 if the index
     * is not found.
     */
    public final int indexOfComponent(Component component) {
        int count = getItemCount();
        int index = 0;
        while (index < count) {
            Component entry = getEntry(index).getFirst();
            if ((entry != null) && entry.equals(component) || (entry == null) && (entry == component)) {
                return index;
            }
            ++index;
        }
        return -1;
    }

    /**
     * Set new action through index.
     */
    public final void setActionAt(int index, Action a) {
        getEntry(index).setAction(a);
        // Dispatch event to all registered Listeners.
        firePropertyChange(strings[10], -1, index);
    }

    /**
     * Return action through index.
     */
    public final Action getActionAt(int index) {
        return getEntry(index).getAction();
    }

    /**
     * Returns the index of the {@code Action} passed in; -1 if the index is
     * not found.
     */
    public final int indexOfAction(Action a) {
        int count = getItemCount();
        int index = 0;
        while (index < count) {
            Action action = getEntry(index).getAction();
            if ((action != null) && action.equals(a) || (action == null) && (action == a)) {
                return index;
            }
            ++index;
        }
        return -1;
    }

    /**
     * Returns the header component for the given index. This method may only
     * be called with valid indices, see {@link #getItemCount()}.
     */
    public final Component getHeaderAt(int index) {
        return getEntry(index).getSecond();
    }

    /**
     * Custom header {@code Component} setter.
     */
    public final void setHeaderAt(int index, Component header) {
        if (header == null) {
            throw new NullPointerException(strings[7]);
        }
        getEntry(index).setSecond(header);
        // Dispatch event to all registered Listeners.
        firePropertyChange(strings[6], -1, index);
        // Stop any running animation and repaint components with new state.
        stopAnimation();
        // The header sits at 2 * index.
        int i = 2*index;
        remove(i);
        add(header, i);
        revalidate();
        repaint();
    }

    /**
     * Returns the index of the header passed in; -1 if the index is
     * not found.
     */
    public final int indexOfHeader(Component header) {
        int count = getItemCount();
        int index = 0;
        while (index < count) {
            if (header == getEntry(index).getSecond()) {
                return index;
            }
            ++index;
        }
        return -1;
    }

    /**
     * Creates a default {@code JButton} as header button bound to the
     * {@code Accordion} container.
     */
    public final Component createHeaderButton(Action a) {
        JButton b = new JButton(a);
        b.setFocusPainted(false);
        b.setRequestFocusEnabled(false);
        b.setMargin(new Insets(0, 0, 0, 0)); // Reset button insets
        b.addActionListener(getHandler());
        return b;
    }

    // ------------------------------ Private parts ---------------------------------------------- //
    private final ComponentActionHolder getEntry(int index) {
        return (ComponentActionHolder) items.get(index);
    }

    /**
     * Internally used to determine the selection state.
     */
    private final boolean isSingleSelection() {
        return (selectionModel.getSelectionMode() == ListSelectionModel.SINGLE_SELECTION)
                ? true
                : false;
    }

    private final JButton createDefaultButton() {
        JButton prototypeButton = new JButton(strings[3]);
        prototypeButton.setMargin(new Insets(0, 0, 0, 0));
        return prototypeButton;
    }

    /**
     * Calculates the upper bounds for component headers included in this
     * {@code Accordion} instance.
     */
    final Dimension computeMaxPreferredSize() {
        // Take default header size for beginning.
        Dimension maxDim = prototypeButton.getPreferredSize();
        int count = getItemCount();
        int index = 0;
        while (index < count) {
            // Compute height and width separately.
            Dimension d_tmp = getHeaderAt(index).getPreferredSize();
            maxDim.width = Math.max(maxDim.width, d_tmp.width);
            maxDim.height = Math.max(maxDim.height, d_tmp.height);
            ++index;
        }
        return maxDim;
    }

    public String paramString() {
        return super.paramString();
    }

    /**
     * If absent create a new lazy initialized action handler.
     */
    private final AccordionHandler getHandler() {
        if (handler == null) {
            handler = new AccordionHandler(this);
        }
        return handler;
    }

    /**
     * Animate the transition between two existing components.
     */
    final void animateSelection(int from, int to) {
        if (from == -1) {
            // No previous selection, no animation.
            this.to = to;
            repaintRange();
            return;
        }
        // Stop any running animation - the timer is reused.
        if ((timer != null) && timer.isRunning()) {
            timer.stop();
            repaintRange();
        }
        // Create new transition.
        this.from = from;
        this.to = to;
        if (timer == null) {
            timer = new Timer(20, new ToggleListener(this));
        }
        timer.start();
    }

    /**
     * Finishes any running selection or expand animation.
     */
    private final void stopAnimation() {
        // Repaint all effected components.
        repaintRange();
        repaintExpanded();
    }

    /**
     * Reset panels back to their state handled by the active layout manager.
     */
    private final void repaintRange() {
        // Stop any running animation.
        if ((timer != null) && timer.isRunning()) {
            timer.stop();
        }
        // Notify (and update) the layout manager about the index change.
        revalidate();
        int i_min = Math.min(from, to);
        int i_max = Math.max(from, to);
        // Start index is either from or 0.
        int index = Math.max(i_min, 0);
        while (index <= i_max) {
            // Handle current item.
            ComponentActionHolder holder = getEntry(index);
            holder.getFirst().repaint();
            // Handle associated header.
            holder.getSecond().repaint();
            ++index;
        }
    }

    /**
     * Animate a single step of the current transition.
     */
    final void stepSelectionAnimation() {
        int x;
        int y;
        Component header;
        Component first = null;
        Component last;
        Component selected;
        int gap = getGap();
        // ==== UP TRANSITION ==== //
        if (from < to) {
            // Provide references for computations.
            first = getEntry(from).getFirst();
            last = getEntry(to).getFirst();
            // Compute offset.
            x = first.getX();
            y = first.getY();
            for (int i = from + 1; i <= to; ++i) {
                header = getEntry(i).getSecond();
                selected = getEntry(i).getFirst();
                if (header.getY() - 64 <= (y + gap)) {
                    // Going to cross bounds.
                    repaintRange(); // Reset all effected panels and EXIT
                    return;
                }
                // Move header and component up.
                header.setLocation(x, header.getY() - 64);
                selected.setLocation(x, selected.getY() - 64);
            }
            // Shrink the first component to the space left above the next header.
            y = getEntry(from + 1).getSecond().getY() - first.getY() - gap;
            // Hand the height change to the last component.
            int hc = first.getHeight() - y;
            first.setSize(first.getWidth(), y);
            last.setSize(last.getWidth(), last.getHeight() + hc);
        } else {
            // ==== DOWN TRANSITION ==== //
            first = getEntry(from).getFirst();
            last = getEntry(to).getFirst();
            // Get offset.
            x = first.getX();
            y = first.getY() + first.getHeight();
            for (int i = from; i >= to + 1; --i) {
                header = getEntry(i).getSecond();
                selected = getEntry(i).getFirst();
                if ((selected.getY() + 64) >= y) {
                    // Going to cross bounds.
                    repaintRange(); // Reset all effected panels and EXIT
                    return;
                }
                // Move header and component down.
                header.setLocation(x, header.getY() + 64);
                selected.setLocation(x, selected.getY() + 64);
            }
            // Grow the last component to the space left above the next header.
            y = getEntry(to + 1).getSecond().getY() - last.getY() - gap;
            // Take the height change from the first component.
            int hc = y - last.getHeight();
            first.setSize(first.getWidth(), first.getHeight() - hc);
            last.setSize(last.getWidth(), y);
        }
    }

    /**
     * Starts expanding or collapsing the panel at the given index.
     */
    final void startExpandAnimation(int index, boolean expand) {
        // Stop any running animation.
        if ((timer != null) && timer.isRunning()) {
            timer.stop();
            repaintExpanded();
        }
        // Prepare animation.
        this.ofsIndex = index;
        this.isExpand = expand;
        if (timer == null) {
            timer = new Timer(50, new ToggleListener(this));
        }
        timer.start();
    }

    // Stops the expand animation and lays out the final state.
    private final void repaintExpanded() {
        if ((timer != null) && timer.isRunning()) {
            timer.stop();
        }
        if (ofsIndex != -1) {
            // Get panel header reference.
            Component header = getEntry(ofsIndex).getSecond();
            // Get panel body.
            Component body = getComponentAt(ofsIndex);
            Dimension bps = body.getPreferredSize();
            // Compute rectangular area to bound invalidation.
            int y = header.getY();
            int height = getHeight() - y;
            if (isExpand) {
                // Expand-mode.
                height = height - body.getHeight() + bps.height;
            }
            height = Math.min(0, height);
            revalidate();
            repaint(getX(), y, getWidth(), height);
        }
    }

    /**
     * Animate a single step of the current expand effect.
     */
    final void stepExpandAnimation() {
        // Get panel body.
        Component body = getComponentAt(ofsIndex);
        // Get panel header reference.
        Component header = getEntry(ofsIndex).getSecond();
        if (isExpand) {
            Dimension bps = body.getPreferredSize();
            // Preferred height reached? Finish the animation.
            if ((body.getY() + body.getHeight() + 16) >= (body.getY() + bps.height)) {
                repaintExpanded();
                return;
            }
            body.setSize(body.getWidth(), body.getHeight() + 16);
            // Shift the following panels down.
            for (int i = ofsIndex + 1, count = getItemCount(); i < count; ++i) {
                header = getEntry(i).getSecond();
                body = getComponentAt(i);
                header.setLocation(header.getX(), header.getY() + 16);
                body.setLocation(body.getX(), body.getY() + 16);
            }
            repaint(header.getX(), header.getY(), getWidth(), getHeight() - header.getY() + 16);
        } else {
            // Collapsed to the header? Finish the animation.
            if ((body.getY() + body.getHeight() - 16) <= (header.getY() + header.getHeight())) {
                repaintExpanded();
                return;
            }
            body.setSize(body.getWidth(), body.getHeight() - 16);
            // Shift the following panels up.
            for (int i = ofsIndex + 1, count = getItemCount(); i < count; ++i) {
                header = getEntry(i).getSecond();
                body = getComponentAt(i);
                header.setLocation(header.getX(), header.getY() - 16);
                body.setLocation(body.getX(), body.getY() - 16);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public AccessibleContext getAccessibleContext() {
        if (accessibleContext == null) {
            accessibleContext = new ListOwnerAccessible(this);
        }
        return accessibleContext;
    }
};
