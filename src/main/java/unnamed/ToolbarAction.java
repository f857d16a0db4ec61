package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * A key action of a collection view's list or table: it passes the key on to
 * the view's action listeners, with the action's command (or the event's).
 */
public final class ToolbarAction extends AbstractAction {

    public final ViewSwitchUI owner;

    public ToolbarAction(ViewSwitchUI owner, String name) {
        super(name);
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        CollectionView view = ViewSwitchUI.getView2(owner);
        if (view == null) {
            return;
        }
        Object command = getValue(ACTION_COMMAND_KEY);
        view.fireActionPerformed(new ActionEvent(view, ActionEvent.ACTION_PERFORMED,
                command instanceof String ? (String) command : e.getActionCommand(), e.getModifiers()));
    }
}
