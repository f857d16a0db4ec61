package unnamed;

import javax.swing.plaf.ComponentUI;

/**
 * Look and feel delegate of a Wizard: told when cards are inserted, removed or cleared.
 */
public abstract class BasePaneUI extends ComponentUI {

    public abstract void addItem(Wizard pane, int index);

    public abstract void removeItem(Wizard pane, int index);

    public abstract void clearItems(Wizard pane);
}
