package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Runs the Wizard's step for the button that was pressed.
 */
public final class WizardButtonListener implements ActionListener {

    public final Wizard owner;

    public WizardButtonListener(Wizard owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if (source == owner.getButton(Wizard.BACK_BUTTON))
            owner.back();
        else if (source == owner.getButton(Wizard.NEXT_BUTTON))
            owner.next();
        else if (source == owner.getButton(Wizard.CANCEL_BUTTON))
            owner.cancel();
        else if (source == owner.getButton(Wizard.HELP_BUTTON))
            owner.help();
        else if (source == owner.getButton(Wizard.FINISH_BUTTON))
            owner.finish();
    }
}
