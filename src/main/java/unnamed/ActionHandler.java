package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Runs a command on the owner's model and applies a new binding when the
 * model reports status 0.
 */
public final class ActionHandler implements ActionListener {

    final public BindingEditor owner;

    public ActionHandler(BindingEditor owner) {
        this.owner = owner;
    }

    /**
     * Called when the action is performed.
     * @param e the <tt>ActionEvent</tt>.
     */
    public final void actionPerformed(ActionEvent e) {
        BindingEditor.getModel(owner).execute(new Command());
        if(BindingEditor.getModel(owner).getStatus()==0) {
        	owner.applyBinding(new Binding(BindingEditor.getModel(owner).getResult(), true));
        }
    }
}
