/*
 * Provides a Swing UI delegate for a Wizard that places a container with one item per card above a
 * right-aligned row of the wizard's five buttons. installUI runs loadDefaults, installComponents
 * and addListeners in that order, and uninstallUI undoes them in reverse. A card with neither
 * title nor description becomes a ToolbarPanel; any other card becomes a RichItem or a ListItem,
 * depending on a mode read from a client property. The static forward methods pass property events
 * to private handlers, which update items in place or swap an item for another kind at the same
 * index while keeping the selected index. All ListItems share one lazily created IndexListModel
 * and one lazily created selection model.
 */
package unnamed;

import com.renlero.swing.plaf.basic.XBasicLookAndFeel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ComponentListener;
import java.beans.PropertyChangeEvent;

import javax.swing.Box;
import javax.swing.DefaultListSelectionModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.ComponentUI;

public class ButtonBarPaneUI extends BasePaneUI
{

    /**
     * Sixteen keys built once in the static initializer and used as UIManager keys, client
     * property keys, layout constraints and mode values.
     */
    private static String[]  lookupKeys;
    
    /**
     * Width in pixels of the horizontal strut placed before each of the last three buttons.
     */
    private static int strutWidth = 5; 
    /**
     * A fixed 54 by 54 size exposed through getSmallSize.
     */
    private static Dimension smallSize = new Dimension(54, 54);
    private static Dimension defaultSize  = new Dimension(495, 358);
    /**
     * Only extraSize.height (314) is used: it is added to the button panel's height in
     * getPreferredSize and getMinimumSize.
     */
    private static Dimension extraSize = new Dimension(164, 314);
    /**
     * The two values currentMode can hold; updateMode falls back to firstMode for any unrecognised
     * value.
     */
    private static int firstMode = 0;
    private static int secondMode = 1;
    
    
    // default button texts
    private String firstButtonText;
    /**
     * Read from UIManager in loadDefaults. teardownButton compares a button's text with these
     * values, so they must still be set when disposeButtons runs.
     */
    private String secondButtonText;
    private String thirdButtonText;
    private String fourthButtonText;
    private String fifthButtonText;
    
    
    /**
     * Each holds the first character of a UIManager string as an int, or 0 when none is defined,
     * which setMnemonic treats as no mnemonic.
     */
    private int firstButtonMnemonic;
    private int secondButtonMnemonic;
    private int fourthButtonMnemonic;
    private int thirdButtonMnemonic;
    private int fifthButtonMnemonic;
    
    /**
     * These static sizes are set in the static initializer. Both the preferred and the minimum
     * size are 495 by 358.
     */
    private static int preferredWidth;
    private static int preferredHeight;
    private static Dimension preferredSize;
    
    private static int minimumWidth;
    private static int minimumHeight;
    private static Dimension minimumSize;
    
    /**
     * Set to white in the static initializer and exposed through getBackgroundColor.
     */
    private static Color backgroundColor;
    
    /**
     * The wizard being decorated. It is set first in installUI and cleared last in uninstallUI,
     * and it is read by the button, item and selection helpers.
     */
    private Wizard pane;
    
    /**
     * One handler serves as both the property change listener and the change listener of the
     * wizard.
     */
    private PropertyHandler propertyHandler;
    /**
     * Created lazily by the first ListItem and then shared by all ListItems. While it is null, add
     * and remove notifications are skipped.
     */
    private IndexListModel itemChangeListener;
    /**
     * A lazily created single-selection model shared by all ListItems.
     */
    private ListSelectionModel selectionModel;
    
    private JPanel buttonPanel;
    /**
     * Holds one item per wizard card in card order. The handlers use an event's card index
     * directly as the component index, so that correspondence must be kept.
     */
    private TabbedPane contentContainer;
    
    /**
     * Chooses RichItem (firstMode) or ListItem (secondMode) for cards that have a title or a
     * description.
     */
    private int currentMode;
    
    /**
     * Returns a new delegate for each component, because the delegate keeps per-wizard state in
     * instance fields.
     */
    public static ComponentUI createUI(JComponent c) {
        return new ButtonBarPaneUI();
    }
    
    public final void installUI(final JComponent component) {
        
        // The order matters: installComponents needs the button texts and the mode set by
        // loadDefaults. Listeners come last, so handlers always find contentContainer populated.
        this.pane = (Wizard) component;
        this.loadDefaults(pane);
        this.installComponents(pane);
        this.addListeners(pane);

    }

    
    public final void uninstallUI(final JComponent component) {
        // Listeners are removed first so that no event reaches a half-removed container.
        // removeComponents runs before clearDefaults because teardownButton still needs the
        // default texts to recognise them.
        this.removeListeners(pane);
        this.removeComponents(pane);
        this.clearDefaults(pane);
        this.pane = null;
        itemChangeListener = null;
        selectionModel = null;
 
    }
    
    
    public final void loadDefaults(final Wizard pane) {
        
        // The mode is resolved before any item is built, because addItem reads currentMode.
        final Object modeProperty = pane.getClientProperty(lookupKeys[14]);
        updateMode(modeProperty);
        
        this.firstButtonText = UIManager.getString(lookupKeys[13]);
        this.secondButtonText = UIManager.getString(lookupKeys[12]);
        this.thirdButtonText = UIManager.getString(lookupKeys[5]);
        this.fourthButtonText = UIManager.getString(lookupKeys[6]);
        this.fifthButtonText = UIManager.getString(lookupKeys[9]);
        
        this.firstButtonMnemonic = readMnemonic(lookupKeys[4]);
        this.secondButtonMnemonic = readMnemonic(lookupKeys[11]);
        this.fourthButtonMnemonic = readMnemonic(lookupKeys[7]);
        this.thirdButtonMnemonic = readMnemonic(lookupKeys[10]);
        this.fifthButtonMnemonic = readMnemonic(lookupKeys[8]);
    }

    /**
     * Returns the first character's code, so a value of "N" gives 78. A missing or empty string
     * gives 0.
     */
    private static int readMnemonic(final String mnemonicKey) {
        int value = 0;
        final String mnemonic = UIManager.getString(mnemonicKey);

        if (mnemonic != null && mnemonic.length() > 0) {
            value = mnemonic.charAt(0);
        }
        return value;
    }
    
    
    public final void clearDefaults(final Wizard pane) {

        // The mnemonic fields are left unchanged here.
        this.firstButtonText = null;
        this.secondButtonText = null;
        this.thirdButtonText = null;
        this.fourthButtonText = null;
        this.fifthButtonText = null;
    }
    
    
    
    public final void installComponents(final Wizard pane) {

        this.buttonPanel = this.createButtonPanel();
        this.contentContainer = this.createItemContainer();

        // Items are appended in card order, so item i corresponds to card i.
        final int itemCount = pane.getCardCount();
        int index = 0;
        while (index < itemCount) {
            this.addItem(pane, index);
            ++index;
        }
        // select the pane's current card once all items are present
        contentContainer.setSelectedIndex3(pane.getSelectedIndex2());
        
        // lookupKeys[1] and lookupKeys[0] serve as the BorderLayout constraints for the content
        // container and the button panel.
        pane.setLayout(new BorderLayout());
        pane.add(contentContainer, lookupKeys[1]);
        pane.add(buttonPanel, lookupKeys[0]);
    }
    
    
    
    
    private final JPanel createButtonPanel() {
        // The panel is also the ComponentListener that is registered on every button and removed
        // again in disposeButtons.
        final LinkedVisibilityPanel panel = new LinkedVisibilityPanel();
        
        panel.setLayout(new AxisLayout(panel, 0));
        // Insets are 11 top, 12 left, 11 bottom and 11 right.
        panel.setBorder(new EmptyBorder(11, 12, 11, 11));
        final ComponentListener focusListener = panel;
        
        // push the buttons to the right
        panel.add(Box.createHorizontalGlue());
        
        // Buttons are added in the order 0, 1, 3, 2, 4. There is no gap between buttons 0 and 1,
        // and a strut comes before each of buttons 3, 2 and 4.
        JButton button;
        Component strut;
        
        button = pane.getButton(0);
        setupButton(button, firstButtonText, firstButtonMnemonic, focusListener);
        panel.add(button);
        
        button = pane.getButton(1);
        setupButton(button, secondButtonText, secondButtonMnemonic, focusListener);
        panel.add(button);
        
        strut = this.createButtonGap();
        panel.add(strut);
        
        button = pane.getButton(3);
        setupButton(button, fourthButtonText, fourthButtonMnemonic, focusListener);
        // The strut before this button is stored in its client property under lookupKeys[15], and
        // it starts hidden when the button is hidden.
        button.putClientProperty(lookupKeys[15], strut);
        if (!button.isVisible()) {
            strut.setVisible(false);
        }
        panel.add(button);
        
        strut = this.createButtonGap();
        panel.add(strut);
        
        button = pane.getButton(2);
        setupButton(button, thirdButtonText, thirdButtonMnemonic, focusListener);
        button.putClientProperty(lookupKeys[15], strut);
        if (!button.isVisible()) {
            strut.setVisible(false);
        }
        panel.add(button);
        
        strut = this.createButtonGap();
        panel.add(strut);
        
        button = pane.getButton(4);
        setupButton(button, fifthButtonText, fifthButtonMnemonic, focusListener);
        button.putClientProperty(lookupKeys[15], strut);
        if (!button.isVisible()) {
            strut.setVisible(false);
        }
        panel.add(button);


        return panel;
    }
    
    
    
    /**
     * Undoes setupButton for the same five buttons in the same order, using the same default texts
     * and mnemonics, then empties and drops the panel.
     */
    private final void disposeButtons() {
        JButton button;
        ComponentListener listener;
        
        button = pane.getButton(0);
        // The panel was registered as each button's ComponentListener in createButtonPanel, so the
        // same object is removed here.
        listener = (ComponentListener) buttonPanel;
        teardownButton(button, firstButtonText, firstButtonMnemonic, listener);
        
        button = pane.getButton(1);
        teardownButton(button, secondButtonText, secondButtonMnemonic, listener);
        
        button = pane.getButton(3);
        teardownButton(button, fourthButtonText, fourthButtonMnemonic, listener);
        
        button = pane.getButton(2);
        teardownButton(button, thirdButtonText, thirdButtonMnemonic, listener);
        
        button = pane.getButton(4);
        teardownButton(button, fifthButtonText, fifthButtonMnemonic, listener);
        
        buttonPanel.removeAll();
        buttonPanel = null;
    }
    
    
    
    private final Component createButtonGap() {
        return Box.createHorizontalStrut(strutWidth);
    }
    
    
    /**
     * Fills in only what the application left unset: text is applied only when the current text is
     * null or empty, and a mnemonic only when the current one is 0. A null button is skipped.
     */
    private final void setupButton(JButton button, final String buttonText, final int buttonMnemonic, final ComponentListener focusListener) {
        if (button != null) {
            String text = button.getText();
            int mnemonic = button.getMnemonic();
            if (text == null || text.length() == 0) {
                button.setText(buttonText);
            }
            if (mnemonic == 0) {
                button.setMnemonic(buttonMnemonic);
            }
            button.addComponentListener(focusListener);
        }
    }
    
    
    /**
     * Clears text and mnemonic only when they still equal the defaults, so values the application
     * set itself survive uninstall. It also drops the strut link stored under lookupKeys[15].
     */
    private final void teardownButton(final JButton button, final String buttonText, final int buttonMnemonic, final ComponentListener listener) {
        if (button != null) {
            String text = button.getText();
            int mnemonic = button.getMnemonic();
            if (text != null && text.equals(buttonText)) {
                button.setText(null);
            }
            if (buttonMnemonic == mnemonic) {
                button.setMnemonic(0);
            }
            button.removeComponentListener(listener);
            button.putClientProperty(lookupKeys[15], null);
        }
    }
    
    private final TabbedPane createItemContainer() {
        return new ItemContainerPanel();
    }
    
    
    /**
     * Removes all extra components and resources.
     */
    public final void removeComponents(final Wizard pane) {
        
        // The wizard's children and layout are removed before disposeButtons, which still reads
        // buttons through this.pane.
        pane.removeAll();
        pane.setLayout(null);
        
        disposeButtons();
        
        contentContainer.removeAll();
        contentContainer = null;
    }
    
    
        
    public final void addListeners(final Wizard pane) {
        // The handler receives this delegate, and it is stored so the same instance can be removed
        // in removeListeners.
        propertyHandler = new PropertyHandler(this);
        pane.addPropertyChangeListener(propertyHandler);
        pane.addChangeListener(propertyHandler);
    }

        
    
    public final void removeListeners(final Wizard pane) {
        pane.removePropertyChangeListener(propertyHandler);
        pane.removeChangeListener(propertyHandler);
        propertyHandler = null;
    }
    

    
    
    private final void onTextChanged(final PropertyChangeEvent e) {
        
        // Only RichItem and ListItem receive the new footer; ToolbarPanel items do not show one.
        final String newTitle = (String) e.getNewValue();
        
        final int count = contentContainer.getComponentCount();
        for (int index = 0; index < count; ++index) {
            Component item = contentContainer.getComponent(index);
            if (item instanceof RichItem || item instanceof ListItem) {
                InfoPanel infoPane = (InfoPanel) item;
                infoPane.setFooter(newTitle);
            }
        }
    }
    
            
    private final void onIconChanged(final PropertyChangeEvent e) {
        
        // Only RichItem shows the wizard icon, so items of the other kinds are skipped.
        final Icon newIcon = (Icon) e.getNewValue();
        
        final int count = contentContainer.getComponentCount();
        for (int index = 0; index < count; ++index) {
            Component item = contentContainer.getComponent(index);
            if (item instanceof RichItem) {
                RichItem richItem = (RichItem) item;
                richItem.setIcon(newIcon);
            }
        }
    }
        
            
    
    private final void onImageChanged(final PropertyChangeEvent event) {
        
        // ToolbarPanel items take the header image as their secondary image, which matches what
        // addItem and configureSimpleItem apply.
        final ImageIcon newImage = (ImageIcon) event.getNewValue();
        
        final int count = contentContainer.getComponentCount();
        for (int index = 0; index < count; ++index) {
            Component item = contentContainer.getComponent(index);
            if (item instanceof ToolbarPanel) {
                final ToolbarPanel toolbarPanel = (ToolbarPanel) item;
                toolbarPanel.setSecondaryImage(newImage);
            }    
        }
    }
    


    private final void onIconImageChanged(final PropertyChangeEvent event) {
        
        // Only RichItems take the banner image, through setImage.
        final ImageIcon newImage = (ImageIcon) event.getNewValue();
        
        final int count = contentContainer.getComponentCount();
        for (int index = 0; index < count; ++index) {
            Component item = contentContainer.getComponent(index);
            if (item instanceof RichItem) {
                RichItem richItem = (RichItem) item;
                richItem.setImage(newImage);
            }    
        }
    }
        
    
    

    
    private final void onComponentChanged(final PropertyChangeEvent e) {
        
        // The event's new value is the card index, and it is used directly as the item index in
        // the container.
        final int index = (Integer) e.getNewValue();
        final Component item = contentContainer.getComponent(index);
        if (item instanceof InfoPanel) {
            final InfoPanel contentItem = (InfoPanel) item;
            contentItem.addContent(pane.getCardComponent(index));
        }
    }
    
    


    
    /**
     * Returns true only when both the card title and the card description are null. An empty
     * string still counts as a title.
     */
    private final boolean hasNoTitle(final int index) {
        final boolean hasNoTitle;
        if (pane.getCardTitle(index) == null && pane.getCardDescription(index) == null) {
            hasNoTitle = true;
        }

        else {
            hasNoTitle = false;
        }
        return hasNoTitle;
    }
    
    
    
    private final void onItemTitleChanged(final PropertyChangeEvent e) {
        
        // The event carries the card index, not the new title. The new title is read back from the
        // wizard.
        final int index = (Integer) e.getNewValue();
        final Component item = contentContainer.getComponent(index);
        final boolean hasNoTitle = hasNoTitle(index);
        
        // The selected index is captured before any swap and applied again after the new item is
        // inserted at the same position.
        final int selectedIndex = contentContainer.getSelectedIndex3();
        if (item instanceof RichItem || item instanceof ListItem) {
            
            // A titled item whose card has lost both its title and its description is replaced by
            // a ToolbarPanel at the same index.
            if (hasNoTitle) {
                contentContainer.remove(index);
                
                ToolbarPanel simpleItem = newSimpleItem();
                configureSimpleItem(pane, simpleItem, index);
                
                contentContainer.add((Component) simpleItem, index);
                contentContainer.setSelectedIndex3(selectedIndex);
            }
            
            else {
                InfoPanel infoPane = (InfoPanel) item;
                infoPane.setTitle(pane.getCardTitle(index));
            }
        }
        
        else if (item instanceof ToolbarPanel && !hasNoTitle) {
            
            // A ToolbarPanel whose card gains a title or description is replaced by the item kind
            // that the current mode calls for.
            contentContainer.remove(index);
            
            if (currentMode == firstMode) {
                RichItem richItem = newRichItem();
                configureRichItem(pane, richItem, index);
                contentContainer.add((Component) richItem, index);
            }
            else {
                ListItem listItem = newListItem();
                configureListItem(pane, listItem, index);
                contentContainer.add((Component) listItem, index);
            }
            contentContainer.setSelectedIndex3(selectedIndex);
            
        }

    }
    


    
    private final void onItemSubtitleChanged(final PropertyChangeEvent event) {
        // Mirrors onItemTitleChanged, except that when no swap is needed the item's subtitle is
        // updated from the card description.
        final int index = (Integer) event.getNewValue();
        
        final Component item = contentContainer.getComponent(index);
        final boolean hasNoTitle = hasNoTitle(index);
        
        final int selectedIndex = contentContainer.getSelectedIndex3();
        if (item instanceof RichItem || item instanceof ListItem) {
            
            if (hasNoTitle) {
                contentContainer.remove(index);
                
                ToolbarPanel simpleItem = newSimpleItem();
                configureSimpleItem(pane, simpleItem, index);
                
                contentContainer.add((Component) simpleItem, index);
                contentContainer.setSelectedIndex3(selectedIndex);
            }
            else {
                InfoPanel infoPane = (InfoPanel) item;
                infoPane.setSubtitle(pane.getCardDescription(index));
            }
        }
        
        else if (item instanceof ToolbarPanel && !hasNoTitle) {
            
            contentContainer.remove(index);
            
            if (currentMode == firstMode) {
                RichItem richItem = newRichItem();
                configureRichItem(pane, richItem, index);
                contentContainer.add((Component) richItem, index);
            }
            else {
                ListItem listItem = newListItem();
                configureListItem(pane, listItem, index);
                contentContainer.add((Component) listItem, index);
            }
            contentContainer.setSelectedIndex3(selectedIndex);
        }
    }
    
    
    
    
    private final void onModeChanged(final PropertyChangeEvent e) {

        // The new mode is resolved first. If it is the same as the old mode, nothing is rebuilt.
        int oldMode = currentMode;
        updateMode(e.getNewValue());
        
        if (oldMode == currentMode) {
            // no change in mode, no update necessary
            return;
        }
        
        final int selectedIndex = contentContainer.getSelectedIndex3();
        
        final int count;
        // Only items of the opposite titled kind are swapped, so ToolbarPanel items are left
        // alone. For example, switching to secondMode replaces each RichItem with a ListItem at
        // the same index.
        if (currentMode == firstMode) {
            count = pane.getCardCount();
            for (int index = 0; index < count; ++index) {
                Component item = contentContainer.getComponent(index);
                if (item instanceof ListItem) {
                    contentContainer.remove(index);
                    RichItem richItem = newRichItem();
                    configureRichItem(pane, richItem, index);
                    
                    contentContainer.add((Component) richItem, index);
                }
            } 
        }
        else {
            count = pane.getCardCount();
            for (int index = 0; index < count; ++index) {
                Component item = contentContainer.getComponent(index);
                if (item instanceof RichItem) {
                    contentContainer.remove(index);
                    ListItem listItem = newListItem();
                    configureListItem(pane, listItem, index);
                    contentContainer.add((Component) listItem, index);
                }
            } 
        }
        contentContainer.setSelectedIndex3(selectedIndex);
    }
    
    

    /**
     * Sets currentMode from a String property: lookupKeys[3] selects firstMode and lookupKeys[2]
     * selects secondMode. Anything else, including null, selects firstMode.
     */
    private final void updateMode(final Object modeObject) {
        if (modeObject instanceof String) {
            final String modeText = (String) modeObject;
            
            if (lookupKeys[3].equals(modeText)) {
                currentMode = firstMode;
            }
            
            else if (lookupKeys[2].equals(modeText)) {
                currentMode = secondMode;
            }
            // compensate for null and invalid property values
            else {
                currentMode = firstMode;
            }
        }
        // compensate for null and invalid property values
        else {
            currentMode = firstMode;
        }
    }
    
    
    
    
    /**
     * Uses the button panel's preferred height plus 314, with the fixed width of 495. A panel
     * height of 45, for example, gives 495 by 359. Without a panel it returns the static 495 by
     * 358 instance itself.
     */
    public final Dimension getPreferredSize(final JComponent component) {
        Dimension preferredSize = null;

        if (buttonPanel != null) {
            
            preferredSize = buttonPanel.getPreferredSize();
        }
         
        if (preferredSize != null) {
            preferredSize.height += extraSize.height;
            // this.preferredSize resolves to the static field, because the local variable of the
            // same name shadows it.
            preferredSize.width = this.preferredSize.width;
            return preferredSize;
        }
        else {
            return this.preferredSize;
        }
    }
    
    
    
    
   
    /**
     * Works like getPreferredSize: the button panel's minimum height plus 314, with the fixed
     * minimum width of 495, or the static 495 by 358 instance when there is no panel.
     */
    public final Dimension getMinimumSize(final JComponent component) {
        
        Dimension minimumSize = null;

        if (buttonPanel != null) {
            minimumSize = buttonPanel.getMinimumSize();
        }

        if (minimumSize != null) {
            minimumSize.height += extraSize.height;
            minimumSize.width = this.minimumSize.width;
            return minimumSize;
        } else {
            return this.minimumSize;
        }
    }
    

    
    /**
     * Unbounded maximum size.
     */
    public final Dimension getMaximumSize(final JComponent component) {
        // A new instance is returned on each call.
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }
    
    
    
    /**
     * Builds the item for one card. With no title and no description it is a ToolbarPanel with the
     * header image; otherwise it is a RichItem or a ListItem, chosen by currentMode. Null content,
     * title, subtitle and images are not applied.
     */
    public final void addItem(final Wizard pane, final int index) {
        
        final String cardTitle = pane.getCardTitle(index);
        final String cardDescription = pane.getCardDescription(index);
        final Component cardComponent = pane.getCardComponent(index);
        
        final InfoPanel item;
        if (cardTitle == null && cardDescription == null) {
            item = newSimpleItem();
            
            if (cardComponent != null) {
                item.addContent(cardComponent);
            }
            
            final ImageIcon secondaryImage = pane.getHeaderIcon();
            
            if (secondaryImage != null) {
                item.setSecondaryImage(secondaryImage);
            }
        }
        
        else if (currentMode == firstMode) {
            item = newRichItem();
            
            if (cardComponent != null) {
                item.addContent(cardComponent);
            }
            if (cardTitle != null) {
                item.setTitle(cardTitle);
            }
            if (cardDescription != null) {
                item.setSubtitle(cardDescription);
            }
            
            final ImageIcon bannerImage = pane.getBannerIcon();
            if (bannerImage != null) {
                item.setImage(bannerImage);
            }
            final Icon cardIcon = pane.getIcon();
            if (cardIcon != null) {
                item.setIcon(cardIcon);
            }
            // The footer always shows the wizard's own title, even when that title is null.
            item.setFooter(pane.getTitle());
        }
        
        else {
            item = newListItem();
            
            if (cardComponent != null) {
                item.addContent(cardComponent);
            }
            item.setFooter(pane.getTitle());
        }

        // An index equal to the component count appends with position -1. Any other index inserts
        // at that position.
        if (index == contentContainer.getComponentCount()) {
            contentContainer.add((Component) item, null, -1);
        }
        else {
            contentContainer.add((Component) item, null, index);
        }
        
        // Change listeners are notified only once a ListItem has created the shared
        // IndexListModel.
        if (itemChangeListener != null) {
            itemChangeListener.fireAdded(index);
        }
    }
    
    
    /**
     * Removes the item at the card index. Any ListItems are told through the shared model, if it
     * exists.
     */
    public final void removeItem(final Wizard pane, final int index) {
        contentContainer.remove(index);
        
        if (itemChangeListener != null) {
            itemChangeListener.fireRemoved(index);
        }
    }
    
    
    public final void clearItems(final Wizard pane) {
        contentContainer.removeAll();
        if (itemChangeListener != null) {
            itemChangeListener.fireAllRemoved();
        }
    }
    
    
    
    /**
     * Unlike addItem, the content and the secondary image are applied even when they are null.
     */
    private final void configureSimpleItem(final Wizard pane, final ToolbarPanel item, final int itemIndex) {
        
        final Component cardComponent = pane.getCardComponent(itemIndex);
        
        final ImageIcon secondaryImage = pane.getHeaderIcon();

        item.addContent(cardComponent);
        
        item.setSecondaryImage(secondaryImage);
    }

    
    
    /**
     * Sets every field from the wizard, including null values, so a replacement item fully
     * reflects the card's current state.
     */
    private final void configureRichItem(final Wizard pane, final RichItem item, final int itemIndex) {
        
        final String cardTitle = pane.getCardTitle(itemIndex);
        final String cardDescription = pane.getCardDescription(itemIndex);
        final Component cardComponent = pane.getCardComponent(itemIndex);
        
        item.addContent(cardComponent);
        item.setTitle(cardTitle);
        item.setSubtitle(cardDescription);
        
        final ImageIcon bannerImage = pane.getBannerIcon();
        item.setImage(bannerImage);
        
        final Icon cardIcon = pane.getIcon();
        item.setIcon(cardIcon);
        
        item.setFooter(pane.getTitle());
    }
    
    
    
    /**
     * A ListItem takes the title, subtitle, content and footer, but no images or icon.
     */
    private final void configureListItem(final Wizard pane, final ListItem item, final int itemIndex) {
        
        final String cardTitle = pane.getCardTitle(itemIndex);
        final String cardDescription = pane.getCardDescription(itemIndex);
        final Component cardComponent = pane.getCardComponent(itemIndex);

        item.addContent(cardComponent);
        item.setTitle(cardTitle);
        item.setSubtitle(cardDescription);
        
        item.setFooter(pane.getTitle());
    }
    
    
    
    private final ToolbarPanel newSimpleItem() {
        return new ToolbarPanel();
    }
    
    
    
    private final RichItem newRichItem() {
        return new RichItem();
    }
    
    
    
    private final ListItem newListItem() {
        // Every ListItem receives the same shared change model and selection model, and each is
        // created on first use.
        return new ListItem(getItemChangeListener(), getSelectionModel());
    }
    
    
    
    
    private final IndexListModel getItemChangeListener() {
        if (itemChangeListener == null) {
            // The model is constructed with this delegate.
            itemChangeListener = new IndexListModel(this);
        }
        return itemChangeListener;
    }

    
    
    private final ListSelectionModel getSelectionModel() {
        if (selectionModel == null) {
            selectionModel = new DefaultListSelectionModel();
            selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            // The selection starts as the single index of the wizard's current card. Later
            // selection changes are not copied here.
            final int selectedIndex = pane.getSelectedIndex2();
            selectionModel.setSelectionInterval(selectedIndex, selectedIndex);
        }
        return selectionModel;
    }

    
    // reverses the XOR masking of the stored strings
    private static String unmask(final String masked) {
        // XORs each character with one of five values, cycling by position modulo 5, so the sixth
        // character uses the same value as the first. The result is interned, so equal keys share
        // one instance.
        final char[] chars = masked.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 86;
                    break;
                case 1:
                    mask = 120;
                    break;
                case 2:
                    mask = 8;
                    break;
                case 3:
                    mask = 119;
                    break;
                default:
                    mask = 19;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        return new String(chars).intern();
    }
    
    
    static {
        // The keys must exist before any instance is used, because loadDefaults, installComponents
        // and updateMode all index into lookupKeys.
        String[] keys = new String[16];
        keys[0] = unmask("");
        keys[1] = unmask("");
        keys[2] = unmask("");
        keys[3] = unmask("");
        keys[4] = unmask("");
        keys[5] = unmask("");
        keys[6] = unmask("");
        keys[7] = unmask("");
        keys[8] = unmask("");
        keys[9] = unmask("");
        keys[10] = unmask("");
        keys[11] = unmask("");
        keys[12] = unmask("");
        keys[13] = unmask("");
        keys[14] = unmask("");
        keys[15] = unmask("");
        lookupKeys = keys;
        
        XBasicLookAndFeel.initialize();
 
        preferredWidth = 495;
        preferredHeight = 358;
        preferredSize = new Dimension(preferredWidth, preferredHeight);
        
        minimumWidth = 495;
        minimumHeight = 358;
        minimumSize = new Dimension(minimumWidth, minimumHeight);
        
        backgroundColor = Color.white;
        
    }


    /**
     * These static forwarders let code outside this class invoke the private event handlers on a
     * given delegate.
     */
    public static void forwardIconChanged(ButtonBarPaneUI bp, PropertyChangeEvent e) {
        bp.onIconChanged(e);
    }
    
    public static void forwardTextChanged(ButtonBarPaneUI bp, PropertyChangeEvent e) {
        bp.onTextChanged(e);
    }
    
    public static void forwardImageChanged(ButtonBarPaneUI bp, PropertyChangeEvent e) {
        bp.onImageChanged(e);
    }
    
    public static void forwardIconImageChanged(ButtonBarPaneUI bp, PropertyChangeEvent e) {
        bp.onIconImageChanged(e);
    }
    
    public static void forwardComponentChanged(ButtonBarPaneUI bp, PropertyChangeEvent e) {
        bp.onComponentChanged(e);
    }
    
    public static void forwardItemTitleChanged(ButtonBarPaneUI bp, PropertyChangeEvent e) {
        bp.onItemTitleChanged(e);
    }
    
    public static void forwardItemSubtitleChanged(ButtonBarPaneUI bp, PropertyChangeEvent e) {
        bp.onItemSubtitleChanged(e);
    }
    
    public static void forwardModeChanged(ButtonBarPaneUI bp, PropertyChangeEvent e) {
        bp.onModeChanged(e);
    }
    

    /**
     * These return the raw fields, which are null after uninstallUI. The selection model is also
     * null until the first ListItem is created.
     */
    public static Wizard getPaneOf(ButtonBarPaneUI bp) {
        return bp.pane;
    }
    
    public static TabbedPane getContentContainerOf(ButtonBarPaneUI bp) {
        return bp.contentContainer;
    }
    
    public static ListSelectionModel getSelectionModelOf(ButtonBarPaneUI bp) {
        return bp.selectionModel;
    }

    /**
     * Returns the shared white color set in the static initializer.
     */
    public static Color getBackgroundColor() {
        return backgroundColor;
    }

    public static Dimension getSmallSize() {
        return smallSize;
    }
}
