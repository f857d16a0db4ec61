/*
 * Routes Swing action events to an owner by comparing each event's source, by identity, with the
 * owner's first and second sources and calling the matching handler.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ActionDispatcher3
    implements ActionListener
{
    public ActionDispatcher3(ActionOwner owner)
    {
        this.owner = owner;
    }
    
    public final void actionPerformed(ActionEvent e)
    {
        // The two checks are independent, so an event whose source is both sources reaches both
        // handlers.
        if(e.getSource() == ActionOwner.getFirstSource(owner))
            ActionOwner.handleFirst(owner, e);
        
        if(e.getSource() == ActionOwner.getSecondSource(owner))
            ActionOwner.handleSecond(owner, e);
    }
    
    public final ActionOwner
        owner;
}
