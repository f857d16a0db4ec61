/*
 * Lays out a column of toggle buttons beside a CardLayout panel, with one button per card, so
 * clicking a button or calling a show method switches the visible card. The card panel is added
 * first, in grid column 1, and each tab adds a button in column 0, so the button for card i is
 * child i + 1 of this panel. The buttons share one ButtonGroup, so at most one stays selected, and
 * after each show call syncButtons re-selects the button of the card now showing.
 */
package unnamed;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

public class CardSwitcherPanel extends JPanel {
    private final CardLayout cardLayout;
    private final JPanel cardPanel;
    private final ButtonGroup buttonGroup;
    
    public CardSwitcherPanel() {
        super();
        cardLayout = new CardLayout();
        cardPanel = new JPanel(cardLayout);
        buttonGroup = new ButtonGroup();
        setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        // A gridheight of 0 is GridBagConstraints.REMAINDER, so the card panel spans every row of
        // buttons.
        gridBagConstraints.gridheight = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(cardPanel, gridBagConstraints);
    }
    
    /**
     * Overrides Container.add(String, Component), so any call of that form on this panel makes a
     * tab; the button itself goes in through add(Component, Object), which avoids recursion.
     */
    public final Component add(String tabName, Component component) {
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.ipadx = 10;
        gridBagConstraints.ipady = 4;
        AbstractButton button = new JToggleButton(tabName);
        button.setModel(new PressableToggleModel(this));
        button.addActionListener(new CardSwitchListener(this, tabName));
        buttonGroup.add(button);
        // CardLayout shows the first card added, so only the first button starts selected.
        if (cardPanel.getComponentCount() == 0) {
            button.setSelected(true);
        }
        add(button, gridBagConstraints);
        cardPanel.add(tabName, component);
        return component;
    }
    
    /**
     * The weighty of 1 lets the image take the leftover height below the buttons and pushes them
     * to the top. Calling this before the last tab is added places the image among the buttons and
     * shifts the indexes that syncButtons depends on.
     */
    public final Component addImageCard(Image image) {
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.weighty = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        JComponent component = new ImagePanel2(this, image);
        component.setBorder(BorderFactory.createEtchedBorder());
        add(component, gridBagConstraints);
        return component;
    }
    
    public final void showFirst() {
        cardLayout.first(cardPanel);
        syncButtons();
    }
    
    public final void showLast() {
        cardLayout.last(cardPanel);
        syncButtons();
    }
    
    public final void showPrevious() {
        cardLayout.previous(cardPanel);
        syncButtons();
    }
    
    public final void showNext() {
        cardLayout.next(cardPanel);
        syncButtons();
    }
    
    // Selects the toggle button of the visible card; buttons follow the card panel at index 0.
    private void syncButtons() {
        int countComponents = cardPanel.getComponentCount();
        for (int i = 0; i < countComponents; i++) {
            Component comp = cardPanel.getComponent(i);
            // isShowing is true only while this panel itself is on screen, so while it is hidden
            // no button changes.
            if (comp.isShowing()) {
                AbstractButton toggleButton = (JToggleButton) getComponent(i + 1);
                toggleButton.setSelected(true);
            }
        }
    }
    
    public static CardLayout getCardLayout(CardSwitcherPanel panel) {
        return panel.cardLayout;
    }
    
    public static JPanel getCardPanel(CardSwitcherPanel panel) {
        return panel.cardPanel;
    }
}
