/*
 * Holds a flag that starts at 1 and drops to 0 on the first action event. Later events leave it at
 * 0, and isArmed reports its current value.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

public class OneShotListener
    implements ActionListener, Serializable
{
    private int armed = 1;

    public final void actionPerformed(ActionEvent actionevent)
    {
        armed = 0;
    }

    public final int isArmed()
    {
        return armed;
    }

    public OneShotListener()
    {
    }
}
