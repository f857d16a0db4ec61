/*
 * Copies a toggle button model's selected state into an ActionRegistry, using the model's action
 * command as the key.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonModel;

public final class CheckBoxStateListener implements ItemListener {
    public final ActionRegistry optionsPanel;

    public CheckBoxStateListener(ActionRegistry optionsPanel) {
        this.optionsPanel = optionsPanel;
    }

    public final void itemStateChanged(ItemEvent event) {
        // A source that is not a ButtonModel throws ClassCastException, and the registry is
        // written only when its value differs from the model's.
        ButtonModel source = (ButtonModel)event.getSource();
        String actionCommand = source.getActionCommand();
        boolean selected = source.isSelected();
        if (optionsPanel.isSelected(actionCommand) != selected) {
            optionsPanel.setSelected(actionCommand, selected);
        }

    }
}
