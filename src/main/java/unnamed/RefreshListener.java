/*
 * On each action, re-applies the target's current value, then falls back to the default value when
 * the source is empty.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class RefreshListener implements ActionListener {

    public final BaseDialog target;

    public RefreshListener(BaseDialog basedialog) {
        target = basedialog;
    }

    public final void actionPerformed(ActionEvent actionevent) {
        target.setValue(target.currentValue());
        // Checked after the first setValue, so an empty source ends with the default in place even
        // though the current value was applied first.
        if (target.source.size() == 0) {
            target.setValue((Object) target.defaultValue());
        }
    }
}
