package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Keeps a ButtonBarPaneUI's items in step with its Wizard: property changes are matched to the pane's
 * current title, icon, images, cards and client properties; a selection change shows the selected card.
 */
public final class PropertyHandler implements PropertyChangeListener, ChangeListener {

    public final ButtonBarPaneUI ui;

    public PropertyHandler(ButtonBarPaneUI ui) {
        this.ui = ui;
    }

    public final void propertyChange(PropertyChangeEvent e) {
        Wizard pane = ButtonBarPaneUI.getPaneOf(ui);
        if (pane == null || ButtonBarPaneUI.getContentContainerOf(ui) == null)
            return;
        Object value = e.getNewValue();
        if (value instanceof Integer && Integer.valueOf(-1).equals(e.getOldValue())) {
            int index = ((Integer) value).intValue();
            if (index >= 0 && index < pane.getCardCount()) {
                ButtonBarPaneUI.forwardComponentChanged(ui, e);
                ButtonBarPaneUI.forwardItemTitleChanged(ui, e);
                ButtonBarPaneUI.forwardItemSubtitleChanged(ui, e);
            }
            return;
        }
        boolean matched = false;
        if (value == pane.getTitle() && (value == null || value instanceof String)) {
            ButtonBarPaneUI.forwardTextChanged(ui, e);
            matched = true;
        }
        if (value == pane.getIcon()) {
            ButtonBarPaneUI.forwardIconChanged(ui, e);
            matched = true;
        }
        if (value == pane.getHeaderIcon()) {
            ButtonBarPaneUI.forwardImageChanged(ui, e);
            matched = true;
        }
        if (value == pane.getBannerIcon()) {
            ButtonBarPaneUI.forwardIconImageChanged(ui, e);
            matched = true;
        }
        if (!matched && value instanceof String && e.getPropertyName() != null
                && pane.getClientProperty(e.getPropertyName()) == value)
            ButtonBarPaneUI.forwardModeChanged(ui, e);
    }

    public final void stateChanged(ChangeEvent e) {
        Wizard pane = ButtonBarPaneUI.getPaneOf(ui);
        TabbedPane cards = ButtonBarPaneUI.getContentContainerOf(ui);
        if (pane == null || cards == null)
            return;
        int index = pane.getSelectedIndex2();
        cards.setSelectedIndex3(index);
        ListSelectionModel steps = ButtonBarPaneUI.getSelectionModelOf(ui);
        if (steps != null) {
            if (index < 0)
                steps.clearSelection();
            else
                steps.setSelectionInterval(index, index);
        }
    }
}
