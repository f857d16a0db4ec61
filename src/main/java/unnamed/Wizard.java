/*
 * Implements a step-by-step Swing panel that shows one card at a time from an ordered list. Each
 * card pairs a title, a description and a component, and the current card is the index held by a
 * SingleSelectionModel. Inserting and removing cards keeps that index on the same card and tells
 * the BasePaneUI delegate which position changed. Back, next, finish, cancel and help each fire a
 * before event that any WizardListener can veto by throwing PatchException, then act, then fire an
 * after event. The panel can host itself in a new JDialog or JFrame, which it configures and later
 * disposes.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Vector;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.swing.ActionMap;
import javax.swing.DefaultSingleSelectionModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.SingleSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;
import javax.swing.plaf.UIResource;

public class Wizard extends JComponent implements Accessible {
    /**
     * Indices accepted by getButton; any other value makes it return null.
     */
    public final static int BACK_BUTTON = 0;
    public final static int NEXT_BUTTON = 1;
    public final static int CANCEL_BUTTON = 2;
    public final static int HELP_BUTTON = 3;
    public final static int FINISH_BUTTON = 4;
    /**
     * Holds the current card index, where -1 means no card is selected. Every selection read and
     * write goes through it, so it must be non-null once cards are in use.
     */
    private SingleSelectionModel selectionModel;
    /**
     * Created lazily by fireStateChanged and then reused for every notification instead of
     * allocating one per call.
     */
    private ChangeEvent changeEvent;
    /**
     * The ChangeRefresher attached to the current selection model, kept so setSelectionModel can
     * detach it from exactly that model when the model is replaced.
     */
    private ChangeListener changeListener;
    /**
     * One event object, built on first use and passed to every before and after callback of every
     * navigation kind.
     */
    private NotificationEvent navigationEvent;
    private String title;
    private Icon icon;
    private ImageIcon bannerIcon;
    private ImageIcon headerIcon;
    /**
     * Ordered NamedComponentHolder entries; list position is the card index shared by the
     * selection model and the UI delegate.
     */
    private List cards;
    private JButton backButton;
    private JButton nextButton;
    private JButton helpButton;
    private JButton cancelButton;
    private JButton finishButton;
    /**
     * Window built by createDialog or createFrame; null when no such window hosts the panel, which
     * makes disposeWindow do nothing.
     */
    private Window window;
    /**
     * One delegate per panel, reinstalled by every updateUI call, so a look-and-feel change does
     * not replace it with one from UIManager.
     */
    private ButtonBarPaneUI defaultUI = new ButtonBarPaneUI();
    /**
     * Listener key shared by all instances and loaded on first need from a table entry.
     * Registration and dispatch must use this same object, because the dispatch loops compare keys
     * with ==.
     */
    public static Class listenerClass;
    /**
     * Same lazy caching for the change-listener key, kept apart so wizard and change listeners can
     * share one listenerList without being mixed up.
     */
    public static Class changeListenerClass;
    /**
     * Filled by the static initializer before any instance exists; indices 0 to 18 serve as action
     * commands, property names, class names and lookup keys.
     */
    private static String[] strings;

    public Wizard() {
        super();
        // Opaque so the panel paints its whole bounds itself.
        setOpaque(true);
        setDoubleBuffered(true);
        // initialize runs before updateUI, so the selection model, card list and buttons already
        // exist when the delegate is installed.
        initialize();
        updateUI();
    }

    /**
     * Start state: no cards, no selection, back hidden because the first card has nothing before
     * it, and next disabled until insertCard sees a second card.
     */
    private final void initialize() {
        // Setting the model also attaches a ChangeRefresher and fires a property change; the
        // previous model is null here, so nothing is detached.
        setSelectionModel(new DefaultSingleSelectionModel());
        cards = new Vector();
        createButtons();
        backButton.setVisible(false);
        nextButton.setEnabled(false);
    }

    /**
     * All five buttons share one ButtonActionDispatcher, so the action command set on each is the
     * only per-button value their ActionEvents carry.
     */
    private final void createButtons() {
        backButton = new JButton();
        nextButton = new JButton();
        helpButton = new JButton();
        cancelButton = new JButton();
        finishButton = new JButton();
        ActionListener actionListener = new ButtonActionDispatcher(this);
        configureButton(backButton, strings[13], actionListener);
        configureButton(nextButton, strings[15], actionListener);
        configureButton(helpButton, strings[14], actionListener);
        // The cancel command comes from the same table entry that bindEscapeKey uses as its
        // action-map key.
        configureButton(cancelButton, strings[4], actionListener);
        configureButton(finishButton, strings[12], actionListener);
    }

    private final void configureButton(JButton button, String string, ActionListener actionListener) {
        button.setActionCommand(string);
        button.addActionListener(actionListener);
    }

    /**
     * The cast holds while the delegate is installed through setWizardUI, which accepts only
     * BasePaneUI.
     */
    public final BasePaneUI getWizardUI() {
        return (BasePaneUI)ui;
    }

    public final void setWizardUI(BasePaneUI ui) {
        super.setUI(ui);
    }

    /**
     * Ignores UIManager and always reinstalls defaultUI, so getUIClassID plays no part in choosing
     * the delegate here.
     */
    public final void updateUI() {
        setWizardUI(defaultUI);
    }

    public final String getUIClassID() {
        return strings[17];
    }

    public final SingleSelectionModel getSelectionModel() {
        return selectionModel;
    }

    /**
     * Swaps models: the old model loses its listener, the new one gets a freshly created
     * ChangeRefresher, then a property change carrying both models fires and the panel repaints.
     * Passing null leaves no model and no listener.
     */
    public final void setSelectionModel(SingleSelectionModel selectionModel1) {
        SingleSelectionModel selectionModel2 = getSelectionModel();
        if(selectionModel2 != null) {
            selectionModel2.removeChangeListener(changeListener);
            changeListener = null;
        }
        selectionModel = selectionModel1;
        if(selectionModel1 != null) {
            changeListener = createChangeListener();
            selectionModel1.addChangeListener(changeListener);
        }
        firePropertyChange(strings[18], selectionModel2, selectionModel1);
        repaint();
    }

    /**
     * Plain delegation, so a null model here throws NullPointerException.
     */
    public final int getSelectedIndex2() {
        return getSelectionModel().getSelectedIndex();
    }

    /**
     * No range check against getCardCount is made here.
     */
    public final void setSelectedIndex2(int i) {
        getSelectionModel().setSelectedIndex(i);
    }

    /**
     * -1 means no selection; any other index goes to getCardComponent, which throws for an index
     * past the end of the card list.
     */
    public final Component getSelectedComponent() {
        int i = getSelectedIndex2();
        if(i == -1)
            return null;
        else
            return getCardComponent(i);
    }

    /**
     * Selects the first card whose component equals the argument, and a null argument matches the
     * first card holding no component. Throws IllegalArgumentException when nothing matches,
     * leaving the selection unchanged.
     */
    public final void setSelectedComponent(Component component) {
        int i = indexOfComponent(component);
        if(i != -1) {
            setSelectedIndex2(i);
            return;
        } else {
            throw new IllegalArgumentException(strings[2]);
        }
    }

    /**
     * Component.firePropertyChange sends nothing when old and new are equal and non-null, so
     * setting the same title twice notifies once.
     */
    public final void setTitle(String string) {
        String string1 = title;
        title = string;
        firePropertyChange(strings[5], string1, string);
    }

    public final String getTitle() {
        return title;
    }

    public final void setIcon(Icon icon1) {
        Icon icon2 = icon;
        icon = icon1;
        firePropertyChange(strings[16], icon2, icon1);
    }

    public final Icon getIcon() {
        return icon;
    }

    /**
     * Wraps the image in a new ImageIcon on each call, and null clears the header icon;
     * getHeaderImage unwraps it again.
     */
    public final void setHeaderImage(Image image) {
        setHeaderIcon(image == null ? ((ImageIcon)(null)) : new ImageIcon(image));
    }

    public final Image getHeaderImage() {
        return headerIcon == null ? ((Image)(null)) : headerIcon.getImage();
    }

    public final void setHeaderIcon(ImageIcon imageicon) {
        ImageIcon imageicon1 = headerIcon;
        headerIcon = imageicon;
        firePropertyChange(strings[6], imageicon1, imageicon);
    }

    public final ImageIcon getHeaderIcon() {
        return headerIcon;
    }

    /**
     * Same wrapping as setHeaderImage, but for the banner icon.
     */
    public final void setBannerImage(Image image) {
        setBannerIcon(image == null ? ((ImageIcon)(null)) : new ImageIcon(image));
    }

    public final Image getBannerImage() {
        return bannerIcon == null ? ((Image)(null)) : bannerIcon.getImage();
    }

    public final void setBannerIcon(ImageIcon imageicon) {
        ImageIcon imageicon1 = bannerIcon;
        bannerIcon = imageicon;
        firePropertyChange(strings[11], imageicon1, imageicon);
    }

    public final ImageIcon getBannerIcon() {
        return bannerIcon;
    }

    /**
     * Remembers the host window and prepares it by type. A JFrame gets next as its default button
     * and is centered on screen; a JDialog gets next as its default button plus the Escape
     * binding. Any other Window is stored without setup, and null just clears the reference.
     */
    private final void setWindow(Window window1) {
        window = window1;
        if(window1 != null)
            if(window1 instanceof JFrame)
                configureFrame((JFrame)window1);
            else
            if(window1 instanceof JDialog)
                configureDialog((JDialog)window1);
    }

    /**
     * Reverses the setup from setWindow, then hides and disposes the window and drops the
     * reference, so a second call finds null and does nothing.
     */
    private final void disposeWindow() {
        if(window != null) {
            if(window instanceof JFrame)
                unconfigureFrame((JFrame)window);
            else
            if(window instanceof JDialog)
                unconfigureDialog((JDialog)window);
            window.setVisible(false);
            window.dispose();
            window = null;
        }
    }

    private final JButton getNextButton() {
        return nextButton;
    }

    /**
     * Enter in the frame presses the next button, through the root pane's default button.
     */
    private final void configureFrame(JFrame frame) {
        JButton nextButton = getNextButton();
        frame.getRootPane().setDefaultButton(nextButton);
        // Centering needs the final size, which is why createFrame packs before calling setWindow.
        centerWindow(frame);
    }

    private final void unconfigureFrame(JFrame jframe) {
        jframe.getRootPane().setDefaultButton(null);
    }

    /**
     * Puts the window in the middle of the screen: a 1920x1080 screen and a 600x400 window give
     * (660, 340). A window larger than the screen gets a negative coordinate.
     */
    private static void centerWindow(Window window1) {
        Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
        window1.setLocation((dimension.width - window1.getWidth()) / 2, (dimension.height - window1.getHeight()) / 2);
    }

    /**
     * Dialogs are not centered here, because createDialog has already placed them relative to the
     * parent component.
     */
    private final void configureDialog(JDialog dialog) {
        JButton nextButton = getNextButton();
        dialog.getRootPane().setDefaultButton(nextButton);
        bindEscapeKey();
    }

    /**
     * Clears the default button and removes the Escape binding added by configureDialog.
     */
    private final void unconfigureDialog(JDialog dialog) {
        JButton nextButton = getNextButton();
        dialog.getRootPane().setDefaultButton(null);
        unbindEscapeKey();
    }

    /**
     * Binds the typed Escape character in the WHEN_IN_FOCUSED_WINDOW map (value 2), so Escape
     * works whichever child has focus. It routes through the cancel command key to a
     * CloseActionListener, which the ActionMap requires to be an Action.
     */
    private final void bindEscapeKey() {
        CloseActionListener actionListener = new CloseActionListener(this);
        KeyStroke keyStroke = KeyStroke.getKeyStroke('\033');
        InputMap inputMap = getInputMap(2);
        ActionMap actionMap = getActionMap();
        // Both maps are checked before use; if either is missing, the binding is skipped without
        // error.
        if(inputMap != null && actionMap != null) {
            inputMap.put(keyStroke, strings[4]);
            actionMap.put(strings[4], actionListener);
            return;
        } else {
            return;
        }
    }

    /**
     * Removes the keystroke and its action; a freshly requested KeyStroke equals the bound one, so
     * the lookup finds it.
     */
    private final void unbindEscapeKey() {
        KeyStroke keyStroke = KeyStroke.getKeyStroke('\033');
        InputMap inputMap = getInputMap(2);
        ActionMap actionMap = getActionMap();
        if(inputMap != null && actionMap != null) {
            inputMap.remove(keyStroke);
            actionMap.remove(strings[4]);
            return;
        } else {
            return;
        }
    }

    /**
     * Passes a null title, so createDialog falls back to the UIManager default.
     */
    public final void showDialogFor(Component component) {
        showDialogWithTitle(component, ((String)(null)));
    }

    /**
     * The dialog is modal, so show blocks until the dialog is hidden, for example by finish,
     * cancel or stepping past the last card.
     */
    public final void showDialogWithTitle(Component component, String string) {
        JDialog jdialog = createDialog(component, string);
        jdialog.show();
    }

    /**
     * Builds a modal dialog owned by the frame that contains the given component and puts this
     * panel in its content pane. A null title is replaced by a UIManager string looked up with a
     * table key; if UIManager has none, the title stays null.
     */
    public final JDialog createDialog(Component component, String string) {
        if(string == null)
            string = UIManager.getString(strings[8]);
        JDialog jdialog = new JDialog(JOptionPane.getFrameForComponent(component), string, true);
        // 0 is DO_NOTHING_ON_CLOSE: closing the window does nothing by itself, and the
        // CloseActionListener added below decides what happens.
        jdialog.setDefaultCloseOperation(0);
        jdialog.getContentPane().setLayout(((java.awt.LayoutManager) (new BorderLayout())));
        jdialog.getContentPane().add(((Component) (this)), strings[7]);
        jdialog.addWindowListener(new CloseActionListener(this));
        // Order matters: pack sizes the dialog from the panel's preferred size, placement then
        // uses that size, and setWindow comes last so its setup applies to the finished dialog.
        jdialog.pack();
        // With a null component, setLocationRelativeTo centers the dialog on screen.
        jdialog.setLocationRelativeTo(component);
        jdialog.setResizable(false);
        setWindow(jdialog);
        return jdialog;
    }

    public final void showFrame() {
        showFrameWithTitle(((String)(null)));
    }

    /**
     * Unlike the dialog, the frame is not modal, so show returns at once and the caller carries on
     * while the wizard stays open.
     */
    public final void showFrameWithTitle(String s) {
        JFrame jframe = createFrame(s);
        jframe.show();
    }

    /**
     * Same assembly as createDialog, but with no owner and no placement here. configureFrame,
     * reached through setWindow, centers the frame after pack has fixed its size.
     */
    public final JFrame createFrame(String string) {
        if(string == null)
            string = UIManager.getString(strings[8]);
        JFrame jframe = new JFrame(string);
        jframe.setDefaultCloseOperation(0);
        jframe.getContentPane().setLayout(((java.awt.LayoutManager) (new BorderLayout())));
        jframe.getContentPane().add(((Component) (this)), strings[7]);
        jframe.addWindowListener(new CloseActionListener(this));
        jframe.pack();
        jframe.setResizable(false);
        setWindow(jframe);
        return jframe;
    }

    /**
     * Clears the component out of whichever card holds it, so insertCard never leaves one
     * component in two cards; that card, with its title and description, stays in place. For a
     * null component the matching card already holds null and setCardComponent returns early, so
     * nothing changes.
     */
    private final void detachComponent(Component component) {
        int i = indexOfComponent(component);
        if(i != -1)
            setCardComponent(i, ((Component) (null)));
    }

    /**
     * Appends a card with no title or description.
     */
    public final void addComponent(Component component) {
        addCard(((String) (null)), ((String) (null)), component);
    }

    public final void addCard(String string, String string1, Component component) {
        insertCard(string, string1, component, getCardCount());
    }

    /**
     * Inserts a card at list position i. Vector.add throws ArrayIndexOutOfBoundsException if i is
     * negative or greater than the card count, and a call with all three arguments null adds
     * nothing.
     */
    public final void insertCard(String string, String string1, Component component, int i) {
        if(string == null && string1 == null && component == null)
            return;
        detachComponent(component);
        // The card list changes before the delegate is told, so addItem sees the new card at i.
        cards.add(i, ((Object) (new NamedComponentHolder(string, string1, component))));
        getWizardUI().addItem(this, i);
        int j = getCardCount();
        // Next becomes usable once there is a card to move to.
        if(j > 1 && !nextButton.isEnabled())
            nextButton.setEnabled(true);
        // The first card added becomes selected. Later inserts at or before the selection shift it
        // by one so the same card stays selected: with A, B, C and B selected at 1, inserting at 0
        // moves the selection to 2, still B, while inserting at 2 leaves it at 1.
        if(j == 1)
            setSelectedIndex2(0);
        else
        if(getSelectedIndex2() >= i)
            setSelectedIndex2(getSelectedIndex2() + 1);
    }

    /**
     * Out-of-range indices are ignored rather than thrown. The list is updated, then the delegate,
     * and a selection at or after the removed position moves down by one, so removing index 0
     * while index 2 is selected keeps the same card selected at 1.
     */
    public final void removeCard(int i) {
        if(i < 0 || i >= getCardCount())
            return;
        cards.remove(i);
        getWizardUI().removeItem(this, i);
        if(getSelectedIndex2() >= i)
            setSelectedIndex2(getSelectedIndex2() - 1);
    }

    /**
     * Removes the first card whose component equals the argument, or does nothing when none does.
     */
    public final void removeComponent(Component component) {
        int i = indexOfComponent(component);
        if(i != -1)
            removeCard(i);
    }

    /**
     * Empties the list, tells the delegate, and clears the model's selection.
     */
    public final void removeAllCards() {
        cards.clear();
        getWizardUI().clearItems(this);
        getSelectionModel().clearSelection();
    }

    /**
     * Overrides every Container.add variant. Ordinary components become cards: a String constraint
     * becomes the title, any other constraint is ignored, and index -1 appends. Only UIResource
     * components, the kind a UI delegate adds, become real children of the panel.
     */
    public final void addImpl(Component component, Object obj, int i) {
        if(!(component instanceof UIResource)) {
            String s = null;
            if(obj instanceof String)
                s = (String)obj;
            if(i == -1)
                addCard(s, ((String) (null)), component);
            else
                insertCard(s, ((String) (null)), component, i);
        } else {
            super.addImpl(component, obj, i);
        }
    }

    public final int getCardCount() {
        return cards.size();
    }

    /**
     * Linear scan in card order that returns the first match: a non-null stored component matches
     * by equals, and a null argument matches a card holding null. Returns -1 when nothing matches.
     */
    public final int indexOfComponent(Component component) {
        int i = getCardCount();
        for(int j = 0; j < i; j++) {
            NamedComponentHolder namedcomponentholder = getCard(j);
            Component component1 = namedcomponentholder.getComponent();
            if(component1 != null && component1.equals(component) || component1 == null && component1 == component)
                return j;
        }

        return -1;
    }

    /**
     * Same first-match rule over titles: with titles "A", null, "A", the string "A" gives 0 and
     * null gives 1.
     */
    public final int indexOfTitle(String s) {
        int i = getCardCount();
        for(int j = 0; j < i; j++) {
            NamedComponentHolder namedcomponentholder = getCard(j);
            String s1 = namedcomponentholder.getName();
            if(s1 != null && s1.equals(s) || s1 == null && s1 == s)
                return j;
        }

        return -1;
    }

    /**
     * Same first-match rule over descriptions.
     */
    public final int indexOfDescription(String s) {
        int i = getCardCount();
        for(int j = 0; j < i; j++) {
            NamedComponentHolder namedcomponentholder = getCard(j);
            String s1 = namedcomponentholder.getDescription();
            if(s1 != null && s1.equals(s) || s1 == null && s1 == s)
                return j;
        }

        return -1;
    }

    /**
     * Vector.get throws ArrayIndexOutOfBoundsException outside 0 to count minus one, so the
     * index-based getters and setters need a valid index.
     */
    private final NamedComponentHolder getCard(int i) {
        return (NamedComponentHolder)cards.get(i);
    }

    public final Component getCardComponent(int i) {
        NamedComponentHolder namedcomponentholder = getCard(i);
        return namedcomponentholder != null ? namedcomponentholder.getComponent() : null;
    }

    /**
     * Returns early when the new component is the same object as the current one, or when both are
     * null; otherwise stores it and fires a property change whose new value is the card index. The
     * old value is always -1 and a valid index is at least 0, so the change is never suppressed as
     * equal.
     */
    public final void setCardComponent(int i, Component component) {
        Component component1 = getCardComponent(i);
        if(component1 != null && component != null && component1 == component)
            return;
        if(component1 == null && component == null)
            return;
        NamedComponentHolder namedcomponentholder = getCard(i);
        if(namedcomponentholder != null) {
            namedcomponentholder.setComponent(component);
            firePropertyChange(strings[10], -1, i);
        }
    }

    public final String getCardTitle(int i) {
        NamedComponentHolder namedcomponentholder = getCard(i);
        return namedcomponentholder != null ? namedcomponentholder.getName() : null;
    }

    /**
     * Titles compare with equals, so an equal string is a no-op. The event, like the one from
     * setCardComponent, carries -1 and the card index rather than the titles.
     */
    public final void setCardTitle(int i, String s) {
        String s1 = getCardTitle(i);
        if(s1 != null && s != null && s1.equals(s))
            return;
        if(s1 == null && s == null)
            return;
        NamedComponentHolder namedcomponentholder = getCard(i);
        if(namedcomponentholder != null) {
            namedcomponentholder.setName(s);
            firePropertyChange(strings[3], -1, i);
        }
    }

    public final String getCardDescription(int i) {
        NamedComponentHolder namedcomponentholder = getCard(i);
        return namedcomponentholder != null ? namedcomponentholder.getDescription() : null;
    }

    /**
     * Same no-op rules and index-carrying event as setCardTitle, under its own property name.
     */
    public final void setCardDescription(int i, String s) {
        String s1 = getCardDescription(i);
        if(s1 != null && s != null && s1.equals(s))
            return;
        if(s1 == null && s == null)
            return;
        NamedComponentHolder namedcomponentholder = getCard(i);
        if(namedcomponentholder != null) {
            namedcomponentholder.setDescription(s);
            firePropertyChange(strings[9], -1, i);
        }
    }

    /**
     * Maps the public button constants to their fields; any other value, including a negative one,
     * yields null.
     */
    public final JButton getButton(int i) {
        if(i == 0)
            return backButton;
        if(i == 1)
            return nextButton;
        if(i == 3)
            return helpButton;
        if(i == 2)
            return cancelButton;
        if(i == 4)
            return finishButton;
        else
            return null;
    }

    /**
     * Asks listeners first: a PatchException from any beforeNext aborts the step with no move and
     * no after event. Otherwise the selection advances, and stepping past the last card disposes
     * the host window and leaves the selection on the last card. With three cards and index 2
     * selected, i becomes 3, which is not below 3, so the window closes and afterNext still fires.
     */
    public final void next() {
        try {
            fireBeforeNext();
        }
        catch(PatchException patchexception) {
            return;
        }
        int i = getSelectedIndex2();
        i++;
        if(i >= getCardCount())
            disposeWindow();
        else
            setSelectedIndex2(i);
        // Any index above 0 has a card before it, so back is shown.
        if(getSelectedIndex2() > 0)
            backButton.setVisible(true);
        fireNext();
    }

    /**
     * Vetoed the same way as next. At index 0 the decrement gives -1 and the selection stays put;
     * back is hidden whenever the result is 0 or less, so going from 1 to 0 hides it.
     */
    public final void back() {
        try {
            fireBeforeBack();
        }
        catch(PatchException patchexception) {
            return;
        }
        int i = getSelectedIndex2();
        i--;
        if(i >= 0)
            setSelectedIndex2(i);
        if(getSelectedIndex2() <= 0)
            backButton.setVisible(false);
        fireBack();
    }

    /**
     * A veto keeps the window open; otherwise the window is disposed before afterFinish runs, so
     * listeners find it already closed.
     */
    public final void finish() {
        try {
            fireBeforeFinish();
        }
        catch(PatchException patchexception) {
            return;
        }
        disposeWindow();
        fireFinish();
    }

    /**
     * Same order as finish: veto check, dispose, then afterCancel.
     */
    public final void cancel() {
        try {
            fireBeforeCancel();
        }
        catch(PatchException patchexception) {
            return;
        }
        disposeWindow();
        fireCancel();
    }

    /**
     * Help changes neither the selection nor the window; it only fires its two events.
     */
    public final void help() {
        try {
            fireBeforeHelp();
        }
        catch(PatchException patchexception) {
            return;
        }
        fireHelp();
    }

    /**
     * EventListenerList stores alternating key and listener entries, so the loop steps by two from
     * the end and calls the most recently added listener first. Only entries whose key is the same
     * Class object as listenerClass are called, so change listeners in the same list are skipped.
     * A class-loading failure is rethrown as NoClassDefFoundError.
     */
    public final void fireNext() {
        Object aobj[] = listenerList.getListenerList();
        for(int i = aobj.length - 2; i >= 0; i -= 2) {
            Object obj = aobj[i];
            Class class1 = listenerClass;
            if(class1 == null) {
                try {
                    class1 = Class.forName(strings[0]);
                }
                catch(ClassNotFoundException classnotfoundexception) {
                    throw new NoClassDefFoundError(classnotfoundexception.getMessage());
                }
                listenerClass = class1;
            }
            if(obj == class1) {
                // The shared event is built once per panel and reused across all navigation kinds.
                if(navigationEvent == null)
                    navigationEvent = new NotificationEvent(this);
                ((WizardListener)aobj[i + 1]).afterNext(navigationEvent);
            }
        }

    }

    /**
     * Same dispatch as fireNext, but calling afterBack.
     */
    public final void fireBack() {
        Object aobj[] = listenerList.getListenerList();
        for(int i = aobj.length - 2; i >= 0; i -= 2) {
            Object obj = aobj[i];
            Class class1 = listenerClass;
            if(class1 == null) {
                try {
                    class1 = Class.forName(strings[0]);
                }
                catch(ClassNotFoundException classnotfoundexception) {
                    throw new NoClassDefFoundError(classnotfoundexception.getMessage());
                }
                listenerClass = class1;
            }
            if(obj == class1) {
                if(navigationEvent == null)
                    navigationEvent = new NotificationEvent(this);
                ((WizardListener)aobj[i + 1]).afterBack(navigationEvent);
            }
        }

    }

    /**
     * There is no catch here: a PatchException from a listener propagates to next, and listeners
     * the reverse-order walk has not yet reached are never called.
     */
    public final void fireBeforeNext() throws PatchException {
        Object aobj[] = listenerList.getListenerList();
        for(int i = aobj.length - 2; i >= 0; i -= 2) {
            Object obj = aobj[i];
            Class class1 = listenerClass;
            if(class1 == null) {
                try {
                    class1 = Class.forName(strings[0]);
                }
                catch(ClassNotFoundException classnotfoundexception) {
                    throw new NoClassDefFoundError(classnotfoundexception.getMessage());
                }
                listenerClass = class1;
            }
            if(obj == class1) {
                if(navigationEvent == null)
                    navigationEvent = new NotificationEvent(this);
                ((WizardListener)aobj[i + 1]).beforeNext(navigationEvent);
            }
        }

    }

    /**
     * Veto dispatch for back, with the same rules as fireBeforeNext.
     */
    public final void fireBeforeBack() throws PatchException {
        Object aobj[] = listenerList.getListenerList();
        for(int i = aobj.length - 2; i >= 0; i -= 2) {
            Object obj = aobj[i];
            Class class1 = listenerClass;
            if(class1 == null) {
                try {
                    class1 = Class.forName(strings[0]);
                }
                catch(ClassNotFoundException classnotfoundexception) {
                    throw new NoClassDefFoundError(classnotfoundexception.getMessage());
                }
                listenerClass = class1;
            }
            if(obj == class1) {
                if(navigationEvent == null)
                    navigationEvent = new NotificationEvent(this);
                ((WizardListener)aobj[i + 1]).beforeBack(navigationEvent);
            }
        }

    }

    /**
     * Veto dispatch for finish.
     */
    public final void fireBeforeFinish() throws PatchException {
        Object aobj[] = listenerList.getListenerList();
        for(int i = aobj.length - 2; i >= 0; i -= 2) {
            Object obj = aobj[i];
            Class class1 = listenerClass;
            if(class1 == null) {
                try {
                    class1 = Class.forName(strings[0]);
                }
                catch(ClassNotFoundException classnotfoundexception) {
                    throw new NoClassDefFoundError(classnotfoundexception.getMessage());
                }
                listenerClass = class1;
            }
            if(obj == class1) {
                if(navigationEvent == null)
                    navigationEvent = new NotificationEvent(this);
                ((WizardListener)aobj[i + 1]).beforeFinish(navigationEvent);
            }
        }

    }

    /**
     * Runs after finish has disposed the window.
     */
    public final void fireFinish() {
        Object aobj[] = listenerList.getListenerList();
        for(int i = aobj.length - 2; i >= 0; i -= 2) {
            Object obj = aobj[i];
            Class class1 = listenerClass;
            if(class1 == null) {
                try {
                    class1 = Class.forName(strings[0]);
                }
                catch(ClassNotFoundException classnotfoundexception) {
                    throw new NoClassDefFoundError(classnotfoundexception.getMessage());
                }
                listenerClass = class1;
            }
            if(obj == class1) {
                if(navigationEvent == null)
                    navigationEvent = new NotificationEvent(this);
                ((WizardListener)aobj[i + 1]).afterFinish(navigationEvent);
            }
        }

    }

    /**
     * Veto dispatch for cancel.
     */
    public final void fireBeforeCancel() throws PatchException {
        Object aobj[] = listenerList.getListenerList();
        for(int i = aobj.length - 2; i >= 0; i -= 2) {
            Object obj = aobj[i];
            Class class1 = listenerClass;
            if(class1 == null) {
                try {
                    class1 = Class.forName(strings[0]);
                }
                catch(ClassNotFoundException classnotfoundexception) {
                    throw new NoClassDefFoundError(classnotfoundexception.getMessage());
                }
                listenerClass = class1;
            }
            if(obj == class1) {
                if(navigationEvent == null)
                    navigationEvent = new NotificationEvent(this);
                ((WizardListener)aobj[i + 1]).beforeCancel(navigationEvent);
            }
        }

    }

    /**
     * Runs after disposeWindow in cancel.
     */
    public final void fireCancel() {
        Object aobj[] = listenerList.getListenerList();
        for(int i = aobj.length - 2; i >= 0; i -= 2) {
            Object obj = aobj[i];
            Class class1 = listenerClass;
            if(class1 == null) {
                try {
                    class1 = Class.forName(strings[0]);
                }
                catch(ClassNotFoundException classnotfoundexception) {
                    throw new NoClassDefFoundError(classnotfoundexception.getMessage());
                }
                listenerClass = class1;
            }
            if(obj == class1) {
                if(navigationEvent == null)
                    navigationEvent = new NotificationEvent(this);
                ((WizardListener)aobj[i + 1]).afterCancel(navigationEvent);
            }
        }

    }

    /**
     * Veto dispatch for help.
     */
    public final void fireBeforeHelp() throws PatchException {
        Object aobj[] = listenerList.getListenerList();
        for(int i = aobj.length - 2; i >= 0; i -= 2) {
            Object obj = aobj[i];
            Class class1 = listenerClass;
            if(class1 == null) {
                try {
                    class1 = Class.forName(strings[0]);
                }
                catch(ClassNotFoundException classnotfoundexception) {
                    throw new NoClassDefFoundError(classnotfoundexception.getMessage());
                }
                listenerClass = class1;
            }
            if(obj == class1) {
                if(navigationEvent == null)
                    navigationEvent = new NotificationEvent(this);
                ((WizardListener)aobj[i + 1]).beforeHelp(navigationEvent);
            }
        }

    }

    /**
     * Calls afterHelp on each wizard listener.
     */
    public final void fireHelp() {
        Object aobj[] = listenerList.getListenerList();
        for(int i = aobj.length - 2; i >= 0; i -= 2) {
            Object obj = aobj[i];
            Class class1 = listenerClass;
            if(class1 == null) {
                try {
                    class1 = Class.forName(strings[0]);
                }
                catch(ClassNotFoundException classnotfoundexception) {
                    throw new NoClassDefFoundError(classnotfoundexception.getMessage());
                }
                listenerClass = class1;
            }
            if(obj == class1) {
                if(navigationEvent == null)
                    navigationEvent = new NotificationEvent(this);
                ((WizardListener)aobj[i + 1]).afterHelp(navigationEvent);
            }
        }

    }

    /**
     * Registers under the lazily loaded listenerClass, the same key the fire methods compare
     * against, so both sides must resolve the same Class object.
     */
    public final void addWizardListener(WizardListener wizardlistener) {
        EventListenerList eventlistenerlist = listenerList;
        Class class1 = listenerClass;
        if(class1 == null) {
            try {
                class1 = Class.forName(strings[0]);
            }
            catch(ClassNotFoundException classnotfoundexception) {
                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
            }
            listenerClass = class1;
        }
        eventlistenerlist.add(class1, ((java.util.EventListener) (wizardlistener)));
    }

    /**
     * Removing a listener that was never added leaves the list unchanged.
     */
    public final void removeWizardListener(WizardListener wizardlistener) {
        EventListenerList eventlistenerlist = listenerList;
        Class class1 = listenerClass;
        if(class1 == null) {
            try {
                class1 = Class.forName(strings[0]);
            }
            catch(ClassNotFoundException classnotfoundexception) {
                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
            }
            listenerClass = class1;
        }
        eventlistenerlist.remove(class1, ((java.util.EventListener) (wizardlistener)));
    }

    /**
     * getListeners builds an array whose element type is the key class, so the cast succeeds only
     * when that class is WizardListener or a subtype.
     */
    public final WizardListener[] getWizardListeners() {
        EventListenerList eventlistenerlist = listenerList;
        Class class1 = listenerClass;
        if(class1 == null) {
            try {
                class1 = Class.forName(strings[0]);
            }
            catch(ClassNotFoundException classnotfoundexception) {
                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
            }
            listenerClass = class1;
        }
        return (WizardListener[])eventlistenerlist.getListeners(class1);
    }

    /**
     * Builds the listener that setSelectionModel attaches to each new model, one new instance per
     * model.
     */
    public final ChangeListener createChangeListener() {
        return ((ChangeListener) (new ChangeRefresher(this)));
    }

    /**
     * Change listeners share listenerList with wizard listeners but are stored under the separate
     * changeListenerClass key.
     */
    public final void addChangeListener(ChangeListener changelistener) {
        EventListenerList eventlistenerlist = listenerList;
        Class class1 = changeListenerClass;
        if(class1 == null) {
            try {
                class1 = Class.forName(strings[1]);
            }
            catch(ClassNotFoundException classnotfoundexception) {
                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
            }
            changeListenerClass = class1;
        }
        eventlistenerlist.add(class1, ((java.util.EventListener) (changelistener)));
    }

    public final void removeChangeListener(ChangeListener changelistener) {
        EventListenerList eventlistenerlist = listenerList;
        Class class1 = changeListenerClass;
        if(class1 == null) {
            try {
                class1 = Class.forName(strings[1]);
            }
            catch(ClassNotFoundException classnotfoundexception) {
                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
            }
            changeListenerClass = class1;
        }
        eventlistenerlist.remove(class1, ((java.util.EventListener) (changelistener)));
    }

    /**
     * Same array-type rule as getWizardListeners, here for the change-listener key.
     */
    public final ChangeListener[] getChangeListeners() {
        EventListenerList eventlistenerlist = listenerList;
        Class class1 = changeListenerClass;
        if(class1 == null) {
            try {
                class1 = Class.forName(strings[1]);
            }
            catch(ClassNotFoundException classnotfoundexception) {
                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
            }
            changeListenerClass = class1;
        }
        return (ChangeListener[])eventlistenerlist.getListeners(class1);
    }

    /**
     * Walks the list newest first, like the wizard fire methods, and gives every change listener
     * the one shared ChangeEvent whose source is this panel.
     */
    public final void fireStateChanged() {
        Object aobj[] = listenerList.getListenerList();
        for(int i = aobj.length - 2; i >= 0; i -= 2) {
            Object obj = aobj[i];
            Class class1 = changeListenerClass;
            if(class1 == null) {
                try {
                    class1 = Class.forName(strings[1]);
                }
                catch(ClassNotFoundException classnotfoundexception) {
                    throw new NoClassDefFoundError(classnotfoundexception.getMessage());
                }
                changeListenerClass = class1;
            }
            if(obj == class1) {
                if(changeEvent == null)
                    changeEvent = new ChangeEvent(this);
                ((ChangeListener)aobj[i + 1]).stateChanged(changeEvent);
            }
        }

    }

    /**
     * Adds nothing to the JComponent description.
     */
    public final String paramString() {
        return super.paramString();
    }

    /**
     * Created on first request and cached in the inherited accessibleContext field, so every later
     * call returns the same wrapper.
     */
    public final AccessibleContext getAccessibleContext() {
        if(accessibleContext == null)
            accessibleContext = new AccessibleComponentWrapper(this);
        return accessibleContext;
    }

    // Decodes the XOR-masked string table (key cycles 116, 10, 114, 20, 35)
    static {
        // Nineteen slots, one for each index 0 to 18 read by the methods above; every slot is
        // filled below. Slot 0 is the class name passed to Class.forName for listenerClass.
        String as[] = new String[19];
        // toCharArray returns a fresh array, so the in-place rewrite below never touches the
        // literal.
        char ac[] = "".toCharArray();
        int i = ac.length;
        char ac1[] = ac;
        // Each character is XORed with the key picked by its position modulo 5; position 7, for
        // example, takes the case 2 key.
        for(int j = 0; j < i; j++) {
            char c = ac1[j];
            int k;
            switch(j % 5) {
                case 0:
                    k = 116;
                    break;

                case 1:
                    k = 10;
                    break;

                case 2:
                    k = 114;
                    break;

                case 3:
                    k = 20;
                    break;

                default:
                    k = 35;
                    break;
            }
            ac1[j] = (char)(c ^ (char)k);
        }

        as[0] = (new String(ac1)).intern();
        // Slot 1, the class name for changeListenerClass. Each block from here repeats the same
        // steps for its slot, and intern makes the result the canonical instance of that string.
        ac = "".toCharArray();
        i = ac.length;
        ac1 = ac;
        for(int l = 0; l < i; l++) {
            char c1 = ac1[l];
            int i1;
            switch(l % 5) {
                case 0:
                    i1 = 116;
                    break;

                case 1:
                    i1 = 10;
                    break;

                case 2:
                    i1 = 114;
                    break;

                case 3:
                    i1 = 20;
                    break;

                default:
                    i1 = 35;
                    break;
            }
            ac1[l] = (char)(c1 ^ (char)i1);
        }

        as[1] = (new String(ac1)).intern();
        // Slot 2, the message of the IllegalArgumentException in setSelectedComponent.
        ac = "".toCharArray();
        i = ac.length;
        ac1 = ac;
        for(int j1 = 0; j1 < i; j1++) {
            char c2 = ac1[j1];
            int j2;
            switch(j1 % 5) {
                case 0:
                    j2 = 116;
                    break;

                case 1:
                    j2 = 10;
                    break;

                case 2:
                    j2 = 114;
                    break;

                case 3:
                    j2 = 20;
                    break;

                default:
                    j2 = 35;
                    break;
            }
            ac1[j1] = (char)(c2 ^ (char)j2);
        }

        as[2] = (new String(ac1)).intern();
        // Slot 3, the property name fired by setCardTitle.
        ac = "".toCharArray();
        i = ac.length;
        ac1 = ac;
        for(int k1 = 0; k1 < i; k1++) {
            char c3 = ac1[k1];
            int k2;
            switch(k1 % 5) {
                case 0:
                    k2 = 116;
                    break;

                case 1:
                    k2 = 10;
                    break;

                case 2:
                    k2 = 114;
                    break;

                case 3:
                    k2 = 20;
                    break;

                default:
                    k2 = 35;
                    break;
            }
            ac1[k1] = (char)(c3 ^ (char)k2);
        }

        as[3] = (new String(ac1)).intern();
        // Slot 4, both the cancel button command and the Escape action-map key.
        ac = "".toCharArray();
        i = ac.length;
        ac1 = ac;
        for(int l1 = 0; l1 < i; l1++) {
            char c4 = ac1[l1];
            int l2;
            switch(l1 % 5) {
                case 0:
                    l2 = 116;
                    break;

                case 1:
                    l2 = 10;
                    break;

                case 2:
                    l2 = 114;
                    break;

                case 3:
                    l2 = 20;
                    break;

                default:
                    l2 = 35;
                    break;
            }
            ac1[l1] = (char)(c4 ^ (char)l2);
        }

        as[4] = (new String(ac1)).intern();
        // Slot 5, the property name fired by setTitle.
        ac = "".toCharArray();
        i = ac.length;
        ac1 = ac;
        for(int i2 = 0; i2 < i; i2++) {
            char c5 = ac1[i2];
            int i3;
            switch(i2 % 5) {
                case 0:
                    i3 = 116;
                    break;

                case 1:
                    i3 = 10;
                    break;

                case 2:
                    i3 = 114;
                    break;

                case 3:
                    i3 = 20;
                    break;

                default:
                    i3 = 35;
                    break;
            }
            ac1[i2] = (char)(c5 ^ (char)i3);
        }

        as[5] = (new String(ac1)).intern();
        // Slot 6, the property name fired by setHeaderIcon.
        ac = "".toCharArray();
        i = ac.length;
        ac1 = ac;
        for(int j2 = 0; j2 < i; j2++) {
            char c6 = ac1[j2];
            int j3;
            switch(j2 % 5) {
                case 0:
                    j3 = 116;
                    break;

                case 1:
                    j3 = 10;
                    break;

                case 2:
                    j3 = 114;
                    break;

                case 3:
                    j3 = 20;
                    break;

                default:
                    j3 = 35;
                    break;
            }
            ac1[j2] = (char)(c6 ^ (char)j3);
        }

        as[6] = (new String(ac1)).intern();
        // Slot 7, the BorderLayout constraint used when adding the panel to a window's content
        // pane.
        ac = "".toCharArray();
        i = ac.length;
        ac1 = ac;
        for(int k3 = 0; k3 < i; k3++) {
            char c7 = ac1[k3];
            int k4;
            switch(k3 % 5) {
                case 0:
                    k4 = 116;
                    break;

                case 1:
                    k4 = 10;
                    break;

                case 2:
                    k4 = 114;
                    break;

                case 3:
                    k4 = 20;
                    break;

                default:
                    k4 = 35;
                    break;
            }
            ac1[k3] = (char)(c7 ^ (char)k4);
        }

        as[7] = (new String(ac1)).intern();
        // Slot 8, the UIManager key for the default window title.
        ac = "".toCharArray();
        i = ac.length;
        ac1 = ac;
        for(int l3 = 0; l3 < i; l3++) {
            char c8 = ac1[l3];
            int l4;
            switch(l3 % 5) {
                case 0:
                    l4 = 116;
                    break;

                case 1:
                    l4 = 10;
                    break;

                case 2:
                    l4 = 114;
                    break;

                case 3:
                    l4 = 20;
                    break;

                default:
                    l4 = 35;
                    break;
            }
            ac1[l3] = (char)(c8 ^ (char)l4);
        }

        as[8] = (new String(ac1)).intern();
        // Slot 9, the property name fired by setCardDescription.
        ac = "".toCharArray();
        i = ac.length;
        ac1 = ac;
        for(int i4 = 0; i4 < i; i4++) {
            char c9 = ac1[i4];
            int i5;
            switch(i4 % 5) {
                case 0:
                    i5 = 116;
                    break;

                case 1:
                    i5 = 10;
                    break;

                case 2:
                    i5 = 114;
                    break;

                case 3:
                    i5 = 20;
                    break;

                default:
                    i5 = 35;
                    break;
            }
            ac1[i4] = (char)(c9 ^ (char)i5);
        }

        as[9] = (new String(ac1)).intern();
        // Slot 10, the property name fired by setCardComponent.
        ac = "".toCharArray();
        i = ac.length;
        ac1 = ac;
        for(int j4 = 0; j4 < i; j4++) {
            char c10 = ac1[j4];
            int j5;
            switch(j4 % 5) {
                case 0:
                    j5 = 116;
                    break;

                case 1:
                    j5 = 10;
                    break;

                case 2:
                    j5 = 114;
                    break;

                case 3:
                    j5 = 20;
                    break;

                default:
                    j5 = 35;
                    break;
            }
            ac1[j4] = (char)(c10 ^ (char)j5);
        }

        as[10] = (new String(ac1)).intern();
        // Slot 11, the property name fired by setBannerIcon.
        ac = "".toCharArray();
        i = ac.length;
        ac1 = ac;
        for(int k5 = 0; k5 < i; k5++) {
            char c11 = ac1[k5];
            int k6;
            switch(k5 % 5) {
                case 0:
                    k6 = 116;
                    break;

                case 1:
                    k6 = 10;
                    break;

                case 2:
                    k6 = 114;
                    break;

                case 3:
                    k6 = 20;
                    break;

                default:
                    k6 = 35;
                    break;
            }
            ac1[k5] = (char)(c11 ^ (char)k6);
        }

        as[11] = (new String(ac1)).intern();
        // Slot 12, the finish button command.
        ac = "".toCharArray();
        i = ac.length;
        ac1 = ac;
        for(int l5 = 0; l5 < i; l5++) {
            char c12 = ac1[l5];
            int l6;
            switch(l5 % 5) {
                case 0:
                    l6 = 116;
                    break;

                case 1:
                    l6 = 10;
                    break;

                case 2:
                    l6 = 114;
                    break;

                case 3:
                    l6 = 20;
                    break;

                default:
                    l6 = 35;
                    break;
            }
            ac1[l5] = (char)(c12 ^ (char)l6);
        }

        as[12] = (new String(ac1)).intern();
        // Slot 13, the back button command.
        ac = "".toCharArray();
        i = ac.length;
        ac1 = ac;
        for(int i6 = 0; i6 < i; i6++) {
            char c13 = ac1[i6];
            int i7;
            switch(i6 % 5) {
                case 0:
                    i7 = 116;
                    break;

                case 1:
                    i7 = 10;
                    break;

                case 2:
                    i7 = 114;
                    break;

                case 3:
                    i7 = 20;
                    break;

                default:
                    i7 = 35;
                    break;
            }
            ac1[i6] = (char)(c13 ^ (char)i7);
        }

        as[13] = (new String(ac1)).intern();
        // Slot 14, the help button command.
        ac = "".toCharArray();
        i = ac.length;
        ac1 = ac;
        for(int j7 = 0; j7 < i; j7++) {
            char c14 = ac1[j7];
            int j8;
            switch(j7 % 5) {
                case 0:
                    j8 = 116;
                    break;

                case 1:
                    j8 = 10;
                    break;

                case 2:
                    j8 = 114;
                    break;

                case 3:
                    j8 = 20;
                    break;

                default:
                    j8 = 35;
                    break;
            }
            ac1[j7] = (char)(c14 ^ (char)j8);
        }

        as[14] = (new String(ac1)).intern();
        // Slot 15, the next button command.
        ac = "".toCharArray();
        i = ac.length;
        ac1 = ac;
        for(int k7 = 0; k7 < i; k7++) {
            char c15 = ac1[k7];
            int k8;
            switch(k7 % 5) {
                case 0:
                    k8 = 116;
                    break;

                case 1:
                    k8 = 10;
                    break;

                case 2:
                    k8 = 114;
                    break;

                case 3:
                    k8 = 20;
                    break;

                default:
                    k8 = 35;
                    break;
            }
            ac1[k7] = (char)(c15 ^ (char)k8);
        }

        as[15] = (new String(ac1)).intern();
        // Slot 16, the property name fired by setIcon.
        ac = "".toCharArray();
        i = ac.length;
        ac1 = ac;
        for(int l7 = 0; l7 < i; l7++) {
            char c16 = ac1[l7];
            int l8;
            switch(l7 % 5) {
                case 0:
                    l8 = 116;
                    break;

                case 1:
                    l8 = 10;
                    break;

                case 2:
                    l8 = 114;
                    break;

                case 3:
                    l8 = 20;
                    break;

                default:
                    l8 = 35;
                    break;
            }
            ac1[l7] = (char)(c16 ^ (char)l8);
        }

        as[16] = (new String(ac1)).intern();
        // Slot 17, the value returned by getUIClassID.
        ac = "".toCharArray();
        i = ac.length;
        ac1 = ac;
        for(int i8 = 0; i8 < i; i8++) {
            char c17 = ac1[i8];
            int i9;
            switch(i8 % 5) {
                case 0:
                    i9 = 116;
                    break;

                case 1:
                    i9 = 10;
                    break;

                case 2:
                    i9 = 114;
                    break;

                case 3:
                    i9 = 20;
                    break;

                default:
                    i9 = 35;
                    break;
            }
            ac1[i8] = (char)(c17 ^ (char)i9);
        }

        as[17] = (new String(ac1)).intern();
        // Slot 18, the property name fired by setSelectionModel.
        ac = "".toCharArray();
        i = ac.length;
        ac1 = ac;
        for(int j9 = 0; j9 < i; j9++) {
            char c18 = ac1[j9];
            int j10;
            switch(j9 % 5) {
                case 0:
                    j10 = 116;
                    break;

                case 1:
                    j10 = 10;
                    break;

                case 2:
                    j10 = 114;
                    break;

                case 3:
                    j10 = 20;
                    break;

                default:
                    j10 = 35;
                    break;
            }
            ac1[j9] = (char)(c18 ^ (char)j10);
        }

        as[18] = (new String(ac1)).intern();
        // The table is published only here, after all nineteen slots are set. Class initialization
        // finishes before any constructor runs, so createButtons always finds it filled.
        strings = as;
    }
}
