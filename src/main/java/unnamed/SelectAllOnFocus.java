package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Selects the whole text of a ValueCellEditor's field when it gets the focus,
 * so typing replaces the old value.
 */
public final class SelectAllOnFocus extends FocusAdapter {

    public final ValueCellEditor editor;

    public SelectAllOnFocus(ValueCellEditor editor) {
        this.editor = editor;
    }

    public void focusGained(FocusEvent e) {
        editor.textField.selectAll();
    }
}
