/*
 * Keeps a list of AWT components and switches all of them on or off together through applyState,
 * which takes one of the two action constants.
 */
package unnamed;

import java.awt.Component;
import java.util.LinkedList;
import java.util.ListIterator;

public class ComponentEnabler
{
    public static final int ACTION_ENABLE = 1;
    public static final int ACTION_DISABLE = 2;
    private LinkedList components = new LinkedList();

    public final void add(Component component)
    {
        // indexOf compares with equals, so a component already listed is not added twice and gets
        // one setEnabled call per applyState.
        if (this.components.indexOf(component) == -1)
        {
            this.components.add(component);
        }
    }

    public final void remove(Component component)
    {
        this.components.remove(component);
    }

    public final void applyState(int action)
    {
        // Any other value, such as 0, leaves every component as it is.
        if (action == ACTION_ENABLE)
        {
            this.enableAll();
        }
        else if (action == ACTION_DISABLE)
        {
            this.disableAll();
        }
    }

    private final void enableAll()
    {
        ListIterator iterator = this.components.listIterator();

        while (iterator.hasNext())
        {
            ((Component)iterator.next()).setEnabled(true);
        }
    }

    private final void disableAll()
    {
        ListIterator iterator = this.components.listIterator();

        while (iterator.hasNext())
        {
            ((Component)iterator.next()).setEnabled(false);
        }
    }
}
