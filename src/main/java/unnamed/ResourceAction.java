package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The action ResourceManager fills from its bundles: it only carries the
 * values (name, text, mnemonic, icon, descriptions, accelerator); the
 * DefaultAction that ActionRegistry wraps around it does the work.
 */
public class ResourceAction extends AbstractAction {

    public ResourceAction() {
    }

    public void actionPerformed(ActionEvent e) {
        // carries values only; DefaultAction dispatches to its target
    }
}
