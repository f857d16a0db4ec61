/*
 * Turns each action event into a call to ResetHandler.reset on the handler given at construction.
 * The event itself is not used.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class ResetActionListener implements ActionListener
{
    public final ResetHandler handler;

    public final void actionPerformed(ActionEvent event)
    {
        ResetHandler.reset(this.handler);
    }

    public ResetActionListener(ResetHandler handler)
    {
        this.handler = handler;
    }
}
