/*
 * A Swing component that paints one value through a pluggable Renderer, next to an arrow button,
 * and can show a JPopupMenu below itself, right-aligned with its right edge. Each setter stores
 * its state and fires a property change, then adjusts the children or the popup. The popup is
 * created lazily by ensurePopupMenu and replaced through setPopupMenu, which moves the header
 * component and the popup listener onto the new menu. A single lazily built ComboListener is
 * reused as the mouse, focus, popup-menu and editor action listener. Property names, UIManager
 * keys, the button text and a class name are read from the static strings table.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.swing.CellRendererPane;
import javax.swing.ComboBoxEditor;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.LookAndFeel;
import javax.swing.Renderer;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.BasicArrowButton;

public class ComboBox extends JComponent implements Accessible {

    /**
     * The value shown when not editable; it is handed to the renderer on each paint and to the
     * editor when editing starts.
     */
    private Object value;
    /**
     * Starts from the JPopupMenu global default and is copied onto each popup built by
     * createPopupMenu.
     */
    private boolean lightWeightPopupEnabled = JPopupMenu.getDefaultLightWeightPopupEnabled();
    private Renderer renderer;
    private ComboBoxEditor editor;
    /**
     * Non-null only while the editor is shown; it is then the child at index 0.
     */
    private Component editorComponent;
    private boolean editable;
    private Icon icon;
    private Component headerComponent;
    /**
     * Created lazily by ensurePopupMenu, so it stays null until the popup is first shown,
     * positioned or replaced.
     */
    private JPopupMenu popupMenu;
    /**
     * The listener registered on the current popupMenu, kept so setPopupMenu can detach it from
     * the old menu.
     */
    private PopupMenuListener popupMenuListener;
    /**
     * The listener registered on the current editor; it is non-null only while such an editor is
     * installed.
     */
    private ActionListener actionListener;
    /**
     * Used to stamp the renderer's component onto this component without keeping that component as
     * a real child.
     */
    private CellRendererPane rendererPane = new CellRendererPane();
    private JButton arrowButton;
    /**
     * Shared handler built by getHandler; one instance serves every listener role.
     */
    private ComboListener handler;

    public ComboBox() {
        setOpaque(true);
        setDoubleBuffered(true);
        // The mask value 8 is AWTEvent.KEY_EVENT_MASK, so processKeyEvent below receives key
        // events even if no key listener is registered.
        enableEvents(8L);

        setRenderer(createRenderer());
        setEditor(createEditor());
        // Built before the layout is installed so the layout sees both children from the start;
        // false gives the plain BasicArrowButton because no icon is set yet.
        arrowButton = createArrowButton(false);

        add(rendererPane);
        add(arrowButton);

        setLayout(createLayout());
        // BevelBorder constant 1 is LOWERED; its insets are subtracted in getDisplayBounds.
        setBorder(new BevelBorder(1));

        addMouseListener(getHandler());
        addFocusListener(getHandler());
    }

    private final LayoutManager createLayout() {
        return new SideBySideLayout(this);
    }

    private final Renderer createRenderer() {
        return new StyledLabelCell();
    }

    private final ComboBoxEditor createEditor() {
        // No editor by default, so setEditor must install one before setEditable(true), because
        // showEditor uses getEditor() without a null check.
        return null;
    }

    public final void updateUI() {
        // Keys 7, 15 and 16 pick the background, foreground and font defaults from UIManager.
        LookAndFeel.installColorsAndFont(this, strings[7], strings[15], strings[16]);

        // The renderer, editor, header and popup are not in this component's child tree (the
        // editor only while editing), so each one is refreshed by hand here.
        if(renderer instanceof Component)
            SwingUtilities.updateComponentTreeUI((Component)renderer);
        else
        if(renderer instanceof AbstractCellRenderer)
            ((AbstractCellRenderer)renderer).updateUI();
        if(editor instanceof Component) {
            SwingUtilities.updateComponentTreeUI((Component)editor);
        } else
        if(editor != null) {
            Component component = editor.getEditorComponent();
            if(component instanceof JComponent)
                SwingUtilities.updateComponentTreeUI(component);
        }
        if(headerComponent != null)
            SwingUtilities.updateComponentTreeUI(headerComponent);
        if(popupMenu != null)
            popupMenu.updateUI();
    }

    /**
     * The change event fires before revalidate so listeners see the new value before the next
     * layout and paint, which redraw it through the renderer.
     */
    public final void setValue(Object obj) {
        Object obj1 = value;
        value = obj;
        firePropertyChange(strings[1], obj1, obj);
        revalidate();
        repaint();
    }

    public final Object getValue() {
        return value;
    }

    public final void setLightWeightPopupEnabled(boolean flag) {
        boolean flag1 = lightWeightPopupEnabled;
        lightWeightPopupEnabled = flag;
        // The event always fires, but an existing popup is only touched when the flag actually
        // changed; a popup built later picks the flag up in createPopupMenu.
        firePropertyChange(strings[5], flag1, lightWeightPopupEnabled);
        if(flag1 != lightWeightPopupEnabled && popupMenu != null)
            popupMenu.setLightWeightPopupEnabled(lightWeightPopupEnabled);
    }

    public final boolean isLightWeightPopupEnabled() {
        return lightWeightPopupEnabled;
    }

    public final void setEditable(boolean flag) {
        boolean flag1 = editable;
        editable = flag;
        // The property change fires before the early return; the boolean overload of
        // firePropertyChange fires nothing when old and new are equal.
        firePropertyChange(strings[10], flag1, editable);
        if(flag1 == flag)
            return;
        if(flag) {
            // While editing, the component itself stops taking focus on click, so the editor
            // component can hold the focus instead.
            setRequestFocusEnabled(false);
            showEditor();
        } else {
            setRequestFocusEnabled(true);
            hideEditor();
        }
    }

    public final boolean isEditable() {
        return editable;
    }

    private final void showEditor() {
        ComboBoxEditor comboboxeditor = getEditor();
        comboboxeditor.setItem(getValue());
        editorComponent = comboboxeditor.getEditorComponent();
        // Index 0 makes the editor the first child, and Swing paints children from the last index
        // down, so the editor is drawn over the renderer pane.
        add(editorComponent, 0);
        revalidate();
        repaint();
    }

    private final void hideEditor() {
        // Safe to call when no editor is shown; it does nothing then.
        if(editorComponent != null) {
            remove(editorComponent);
            editorComponent = null;
            revalidate();
            repaint();
        }
    }

    public final void setRenderer(Renderer renderer1) {
        Renderer renderer2 = renderer;
        renderer = renderer1;
        firePropertyChange(strings[11], renderer2, renderer);
    }

    public final Renderer getRenderer() {
        return renderer;
    }

    public final void setEditor(ComboBoxEditor comboboxeditor) {
        ComboBoxEditor comboboxeditor1 = editor;
        // The old editor loses the shared listener before the field is replaced, so at most one
        // editor forwards actions to this component.
        if(editor != null && actionListener != null) {
            editor.removeActionListener(actionListener);
            actionListener = null;
        }
        editor = comboboxeditor;
        if(editor != null) {
            actionListener = createActionListener();
            editor.addActionListener(actionListener);
        }
        firePropertyChange(strings[9], comboboxeditor1, editor);
    }

    public final ComboBoxEditor getEditor() {
        return editor;
    }

    public final void setIcon(Icon icon1) {
        Icon icon2 = icon;
        icon = icon1;
        // Moving between null and an icon rebuilds the button. For example, null to iconA creates
        // a JButton with iconA, iconA to iconB only swaps the icon, and iconB to null rebuilds a
        // plain arrow. The new button is added as the last child.
        if(icon2 != icon1)
            if(icon2 == null && icon1 != null || icon2 != null && icon1 == null) {
                remove(arrowButton);
                arrowButton = createArrowButton(icon1 != null);
                add(arrowButton);
                revalidate();
                repaint();
            } else {
                arrowButton.setIcon(icon);
            }

        firePropertyChange(strings[2], icon2, icon1);
    }

    public final Icon getIcon() {
        return icon;
    }

    public final void setHeaderComponent(Component component) {
        Component component1 = headerComponent;
        headerComponent = component;
        // Without a popup nothing moves here; setPopupMenu adds the header when a popup is
        // installed later.
        if(component1 != component && popupMenu != null) {
            if(component1 != null)
                popupMenu.remove(component1);
            if(component != null)
                popupMenu.add(component);
        }
        firePropertyChange(strings[3], component1, component);
    }

    public final Component getHeaderComponent() {
        return headerComponent;
    }

    private final JButton createArrowButton(boolean flag) {
        JButton jbutton = null;
        if(flag) {
            // getIcon() is the icon already stored by setIcon, because setIcon assigns the field
            // before rebuilding the button.
            jbutton = new JButton(getIcon());
        } else {
            // Constant 5 is SwingConstants.SOUTH, so the arrow points down.
            BasicArrowButton basicarrowbutton = new BasicArrowButton(5);
            jbutton = basicarrowbutton;
        }
        updateButtonText(jbutton);
        jbutton.setMargin(new Insets(0, 0, 0, 0));
        jbutton.setRequestFocusEnabled(false);
        // One listener object handles both the button's actions and its property changes.
        ArrowButtonListener arrowbuttonlistener = new ArrowButtonListener(this);
        jbutton.addActionListener(arrowbuttonlistener);
        jbutton.addPropertyChangeListener(arrowbuttonlistener);
        return jbutton;
    }

    private final void updateButtonText(JButton jbutton) {
        // Icon buttons carry no text; icon-less ones show strings[8].
        jbutton.setText(jbutton.getIcon() != null ? null : strings[8]);
    }

    public final JPopupMenu createPopupMenu() {
        JPopupMenu jpopupmenu = new JPopupMenu();
        jpopupmenu.setLightWeightPopupEnabled(isLightWeightPopupEnabled());
        // BorderLayout lets setPopupMenu and setHeaderComponent add the header with a plain add
        // call.
        jpopupmenu.setLayout(new BorderLayout());
        return jpopupmenu;
    }

    /**
     * Creates the popup first if needed, because its preferred size decides the x offset.
     */
    public final Point getPopupLocation() {
        ensurePopupMenu();
        int i = getWidth();
        int j = getHeight();
        Dimension dimension = popupMenu.getPreferredSize();
        Point point = new Point();
        // Right-aligns the popup with this component. With width 120 and a popup preferred width
        // of 200, x is -80, and y equals the height, so the popup opens just below.
        point.x = i - dimension.width;
        point.y = j;
        return point;
    }

    private final void ensurePopupMenu() {
        if(popupMenu == null)
            setPopupMenu(createPopupMenu());
    }

    public final void setPopupMenu(JPopupMenu jpopupmenu) {
        // Visibility is read from the old menu before the swap, so the new menu can be put back
        // into the same state at the end.
        boolean flag = isPopupVisible();
        JPopupMenu jpopupmenu1 = popupMenu;
        popupMenu = jpopupmenu;
        if(jpopupmenu1 != null) {
            if(popupMenuListener != null) {
                jpopupmenu1.removePopupMenuListener(popupMenuListener);
                popupMenuListener = null;
            }
            // Clearing the invoker and removing the header leave the old menu with no link back to
            // this component.
            jpopupmenu1.setInvoker(null);
            if(headerComponent != null)
                jpopupmenu1.remove(headerComponent);
        }
        if(jpopupmenu != null) {
            if(headerComponent != null)
                jpopupmenu.add(headerComponent);
            jpopupmenu.setInvoker(this);
            popupMenuListener = createPopupMenuListener();
            jpopupmenu.addPopupMenuListener(popupMenuListener);
        }
        firePropertyChange(strings[4], jpopupmenu1, jpopupmenu);
        // On false this may still build a menu: passing null here leads ensurePopupMenu to install
        // a fresh default popup. The nested call finds no visible popup and simply hides the new
        // one.
        setPopupVisible(flag);
    }

    public final JPopupMenu getPopupMenu() {
        return popupMenu;
    }

    public final void showPopup() {
        setPopupVisible(true);
    }

    public final void hidePopup() {
        setPopupVisible(false);
    }

    public final void setPopupVisible(boolean flag) {
        ensurePopupMenu();
        if(flag) {
            Point point = getPopupLocation();
            popupMenu.show(this, point.x, point.y);
        } else {
            popupMenu.setVisible(false);
        }
    }

    public final boolean isPopupVisible() {
        // Reports false when no popup has been created, so it never forces creation.
        return popupMenu != null ? popupMenu.isVisible() : false;
    }

    public final void paintComponent(Graphics g) {
        // Works on a copy so color changes do not leak to the caller's Graphics; the finally block
        // disposes it even if a renderer throws.
        g = g.create();
        try {
            if(isOpaque()) {
                g.setColor(getBackground());
                g.fillRect(0, 0, getWidth(), getHeight());
            }
            // While editing, only the background is filled, and the editor component paints the
            // value.
            if(!isEditable()) {
                boolean selected = hasFocus();
                Rectangle rectangle = getDisplayBounds();
                paintBackground(g, rectangle, selected);
                paintSelectedItem(g, rectangle, selected);
            }
        } finally {
            g.dispose();
        }
    }

    private final void paintBackground(Graphics g, Rectangle bounds, boolean focused) {
        Color color = g.getColor();
        // Key 7 is the enabled background and key 6 the disabled one; the caller's color is
        // restored afterwards.
        if(isEnabled())
            g.setColor(UIManager.getColor(strings[7]));
        else
            g.setColor(UIManager.getColor(strings[6]));
        g.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
        g.setColor(color);
    }

    private final void paintSelectedItem(Graphics g, Rectangle bounds, boolean focused) {
        // The selection highlight is dropped while the popup is open, even if the component has
        // focus.
        boolean selected = focused && !isPopupVisible();
        Renderer renderer = getRenderer();
        renderer.setValue(getValue(), selected);
        Component component = renderer.getComponent();
        component.setFont(getFont());
        // Three cases: focused with the popup closed uses UIManager keys 14 and 12, enabled uses
        // this component's own colors, and disabled uses keys 6 and 13.
        if(selected) {
            component.setBackground(UIManager.getColor(strings[14]));
            component.setForeground(UIManager.getColor(strings[12]));
        } else
        if(isEnabled()) {
            component.setBackground(getBackground());
            component.setForeground(getForeground());
        } else {
            component.setBackground(UIManager.getColor(strings[6]));
            component.setForeground(UIManager.getColor(strings[13]));
        }
        // The final true makes the pane validate the renderer component before it is painted into
        // the bounds.
        rendererPane.paintComponent(g, component, this, bounds.x, bounds.y, bounds.width, bounds.height, true);
    }

    private final Rectangle getDisplayBounds() {
        boolean ltr = getComponentOrientation().isLeftToRight();
        Insets insets = getInsets();
        Rectangle bounds = new Rectangle();
        bounds.x = insets.left;
        bounds.y = insets.top;
        // Example: size 150x24, insets of 2 on every side, arrow 20 wide gives x=2, y=2, width
        // 150-4-20=126, height 20; right-to-left moves x to 22 so the arrow sits on the left.
        bounds.width = getWidth();
        bounds.height = getHeight();
        bounds.width -= insets.left + insets.right;
        bounds.height -= insets.top + insets.bottom;
        int i = arrowButton.getWidth();
        bounds.width -= i;
        if(!ltr)
            bounds.x += i;
        return bounds;
    }

    private final PopupMenuListener createPopupMenuListener() {
        return getHandler();
    }

    public final void addPopupMenuListener(PopupMenuListener poplistener) {
        // The listener class is resolved from strings[0] on first use and cached in the static
        // field; entries are keyed by that class in listenerList.
        listenerList.add(popupListenerClass != null ? popupListenerClass : (popupListenerClass = getClass(strings[0])), poplistener);
    }

    public final void removePopupMenuListener(PopupMenuListener poplistener) {
        listenerList.remove(popupListenerClass != null ? popupListenerClass : (popupListenerClass = getClass(strings[0])), poplistener);
    }

    public final PopupMenuListener[] getPopupMenuListeners() {
        Class class1 = popupListenerClass != null ? popupListenerClass : (popupListenerClass = getClass(strings[0]));
        // The cast relies on getListeners returning an array typed by the class passed in.
        return (PopupMenuListener[])listenerList.getListeners(class1);
    }

    public final void firePopupMenuWillBecomeVisible() {
        Object aobj[] = listenerList.getListenerList();
        PopupMenuEvent popupmenuevent = null;
        // listenerList stores class/listener pairs, so i steps over class slots from the last pair
        // down; listeners are called newest first, and one event object is built lazily and
        // shared.
        for(int i = aobj.length - 2; i >= 0; i -= 2)
            if(aobj[i] == (popupListenerClass != null ? popupListenerClass : (popupListenerClass = getClass(strings[0])))) {
                if(popupmenuevent == null)
                    popupmenuevent = new PopupMenuEvent(this);
                ((PopupMenuListener)aobj[i + 1]).popupMenuWillBecomeVisible(popupmenuevent);
            }

    }

    public final void firePopupMenuWillBecomeInvisible() {
        Object aobj[] = listenerList.getListenerList();
        PopupMenuEvent popupmenuevent = null;
        // Same reverse pair walk as above; no event object is created when no popup listener is
        // registered.
        for(int i = aobj.length - 2; i >= 0; i -= 2)
            if(aobj[i] == (popupListenerClass != null ? popupListenerClass : (popupListenerClass = getClass(strings[0])))) {
                if(popupmenuevent == null)
                    popupmenuevent = new PopupMenuEvent(this);
                ((PopupMenuListener)aobj[i + 1]).popupMenuWillBecomeInvisible(popupmenuevent);
            }

    }

    public final void firePopupMenuCanceled() {
        Object aobj[] = listenerList.getListenerList();
        PopupMenuEvent popupmenuevent = null;
        // Same pattern again, calling popupMenuCanceled.
        for(int i = aobj.length - 2; i >= 0; i -= 2)
            if(aobj[i] == (popupListenerClass != null ? popupListenerClass : (popupListenerClass = getClass(strings[0])))) {
                if(popupmenuevent == null)
                    popupmenuevent = new PopupMenuEvent(this);
                ((PopupMenuListener)aobj[i + 1]).popupMenuCanceled(popupmenuevent);
            }

    }

    public final void processKeyEvent(KeyEvent keyevent) {
        // Key code 9 is KeyEvent.VK_TAB, so tabbing away closes the popup before normal key
        // handling and focus traversal run.
        if(keyevent.getKeyCode() == 9)
            hidePopup();
        super.processKeyEvent(keyevent);
    }

    private final ActionListener createActionListener() {
        // Returns the shared handler, so the editor's actions reach the same object that handles
        // mouse and focus events.
        ComboListener handler = getHandler();
        return handler;
    }

    private final ComboListener getHandler() {
        // Lazily created once and then reused for every role.
        if(handler == null)
            handler = new ComboListener(this);
        return handler;
    }

    public final String paramString() {
        return super.paramString();
    }

    public final AccessibleContext getAccessibleContext() {
        // Created on first request and cached in the inherited accessibleContext field.
        if(accessibleContext == null)
            accessibleContext = new AccessibleComboBox(this);
        return accessibleContext;
    }

    /**
     * Static accessors give code outside an instance access to private state: the current arrow
     * button, which setIcon may replace.
     */
    public static JButton getArrowButton(ComboBox combobox) {
        return combobox.arrowButton;
    }

    public static Component getEditorComponent(ComboBox combobox) {
        // Null unless the editor is currently shown.
        return combobox.editorComponent;
    }

    public static void updateArrowButtonText(ComboBox combobox, JButton jbutton) {
        // Applies the same icon-or-text rule used when buttons are created.
        combobox.updateButtonText(jbutton);
    }

    // Loads a class by name, turning a missing class into a linkage error.
    private static Class getClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // Callers therefore need not catch anything; a missing class surfaces as an Error on
            // the first listener call.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Cache for the class resolved from strings[0]; it is null until a listener method first needs
     * it.
     */
    public static Class popupListenerClass;
    /**
     * Seventeen entries, filled only by the static block below; indexes serve as property names,
     * UIManager keys, button text and a class name.
     */
    private static String strings[] = new String[17];

    // Decodes the XOR-masked string table.
    static  {
        // Each entry repeats one pattern: take the characters, XOR each with one of five values
        // chosen by its position modulo 5, then intern the result.
        char[] flyweightString = "".toCharArray();
        int step = flyweightString.length;
        char flyweightChars[] = flyweightString;
        // step is the array length, so every character is visited exactly once.
        for(int i = 0; i < step; i++)
            flyweightChars[i] ^= ((i % 5) != 0) ? ((i % 5) != 1) ? ((i % 5) != 2) ? ((i % 5) != 3) ? 66 : 19 : 19 : 17 : 78;
        // Interning makes the entries identical String objects to equal literals elsewhere in the
        // JVM.
        strings[0] = new String(flyweightChars).intern();
        flyweightString = "".toCharArray();
        step = flyweightString.length;
        flyweightChars = flyweightString;
        for(int i = 0; i < step; i++)
            flyweightChars[i] ^= ((i % 5) != 0) ? ((i % 5) != 1) ? ((i % 5) != 2) ? ((i % 5) != 3) ? 66 : 19 : 19 : 17 : 78;
        strings[1] = new String(flyweightChars).intern();
        flyweightString = "".toCharArray();
        step = flyweightString.length;
        flyweightChars = flyweightString;
        for(int i = 0; i < step; i++)
            flyweightChars[i] ^= ((i % 5) != 0) ? ((i % 5) != 1) ? ((i % 5) != 2) ? ((i % 5) != 3) ? 66 : 19 : 19 : 17 : 78;
        strings[2] = new String(flyweightChars).intern();
        flyweightString = "".toCharArray();
        step = flyweightString.length;
        flyweightChars = flyweightString;
        for(int i = 0; i < step; i++)
            flyweightChars[i] ^= ((i % 5) != 0) ? ((i % 5) != 1) ? ((i % 5) != 2) ? ((i % 5) != 3) ? 66 : 19 : 19 : 17 : 78;
        strings[3] = new String(flyweightChars).intern();
        flyweightString = "".toCharArray();
        step = flyweightString.length;
        flyweightChars = flyweightString;
        for(int i = 0; i < step; i++)
            flyweightChars[i] ^= ((i % 5) != 0) ? ((i % 5) != 1) ? ((i % 5) != 2) ? ((i % 5) != 3) ? 66 : 19 : 19 : 17 : 78;
        strings[4] = new String(flyweightChars).intern();
        flyweightString = "".toCharArray();
        step = flyweightString.length;
        flyweightChars = flyweightString;
        for(int i = 0; i < step; i++)
            flyweightChars[i] ^= ((i % 5) != 0) ? ((i % 5) != 1) ? ((i % 5) != 2) ? ((i % 5) != 3) ? 66 : 19 : 19 : 17 : 78;
        strings[5] = new String(flyweightChars).intern();
        flyweightString = "".toCharArray();
        step = flyweightString.length;
        flyweightChars = flyweightString;
        for(int i = 0; i < step; i++)
            flyweightChars[i] ^= ((i % 5) != 0) ? ((i % 5) != 1) ? ((i % 5) != 2) ? ((i % 5) != 3) ? 66 : 19 : 19 : 17 : 78;
        strings[6] = new String(flyweightChars).intern();
        flyweightString = "".toCharArray();
        step = flyweightString.length;
        flyweightChars = flyweightString;
        for(int i = 0; i < step; i++)
            flyweightChars[i] ^= ((i % 5) != 0) ? ((i % 5) != 1) ? ((i % 5) != 2) ? ((i % 5) != 3) ? 66 : 19 : 19 : 17 : 78;
        // Entry 7 is read both by updateUI and by paintBackground, so both rely on the same key.
        strings[7] = new String(flyweightChars).intern();
        flyweightString = "".toCharArray();
        step = flyweightString.length;
        flyweightChars = flyweightString;
        for(int i = 0; i < step; i++)
            flyweightChars[i] ^= ((i % 5) != 0) ? ((i % 5) != 1) ? ((i % 5) != 2) ? ((i % 5) != 3) ? 66 : 19 : 19 : 17 : 78;
        strings[8] = new String(flyweightChars).intern();
        flyweightString = "".toCharArray();
        step = flyweightString.length;
        flyweightChars = flyweightString;
        for(int i = 0; i < step; i++)
            flyweightChars[i] ^= ((i % 5) != 0) ? ((i % 5) != 1) ? ((i % 5) != 2) ? ((i % 5) != 3) ? 66 : 19 : 19 : 17 : 78;
        strings[9] = new String(flyweightChars).intern();
        flyweightString = "".toCharArray();
        step = flyweightString.length;
        flyweightChars = flyweightString;
        for(int i = 0; i < step; i++)
            flyweightChars[i] ^= ((i % 5) != 0) ? ((i % 5) != 1) ? ((i % 5) != 2) ? ((i % 5) != 3) ? 66 : 19 : 19 : 17 : 78;
        strings[10] = new String(flyweightChars).intern();
        flyweightString = "".toCharArray();
        step = flyweightString.length;
        flyweightChars = flyweightString;
        for(int i = 0; i < step; i++)
            flyweightChars[i] ^= ((i % 5) != 0) ? ((i % 5) != 1) ? ((i % 5) != 2) ? ((i % 5) != 3) ? 66 : 19 : 19 : 17 : 78;
        strings[11] = new String(flyweightChars).intern();
        flyweightString = "".toCharArray();
        step = flyweightString.length;
        flyweightChars = flyweightString;
        for(int i = 0; i < step; i++)
            flyweightChars[i] ^= ((i % 5) != 0) ? ((i % 5) != 1) ? ((i % 5) != 2) ? ((i % 5) != 3) ? 66 : 19 : 19 : 17 : 78;
        strings[12] = new String(flyweightChars).intern();
        flyweightString = "".toCharArray();
        step = flyweightString.length;
        flyweightChars = flyweightString;
        for(int i = 0; i < step; i++)
            flyweightChars[i] ^= ((i % 5) != 0) ? ((i % 5) != 1) ? ((i % 5) != 2) ? ((i % 5) != 3) ? 66 : 19 : 19 : 17 : 78;
        strings[13] = new String(flyweightChars).intern();
        flyweightString = "".toCharArray();
        step = flyweightString.length;
        flyweightChars = flyweightString;
        for(int i = 0; i < step; i++)
            flyweightChars[i] ^= ((i % 5) != 0) ? ((i % 5) != 1) ? ((i % 5) != 2) ? ((i % 5) != 3) ? 66 : 19 : 19 : 17 : 78;
        strings[14] = new String(flyweightChars).intern();
        flyweightString = "".toCharArray();
        step = flyweightString.length;
        flyweightChars = flyweightString;
        for(int i = 0; i < step; i++)
            flyweightChars[i] ^= ((i % 5) != 0) ? ((i % 5) != 1) ? ((i % 5) != 2) ? ((i % 5) != 3) ? 66 : 19 : 19 : 17 : 78;
        strings[15] = new String(flyweightChars).intern();
        flyweightString = "".toCharArray();
        step = flyweightString.length;
        flyweightChars = flyweightString;
        for(int i = 0; i < step; i++)
            flyweightChars[i] ^= ((i % 5) != 0) ? ((i % 5) != 1) ? ((i % 5) != 2) ? ((i % 5) != 3) ? 66 : 19 : 19 : 17 : 78;
        // Last entry; all 17 slots are set once this block finishes, before any instance is built.
        strings[16] = new String(flyweightChars).intern();
    }

}
