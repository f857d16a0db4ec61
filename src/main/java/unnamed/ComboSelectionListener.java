package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

/**
 * Sets the file browser's view size to the one chosen in its combo box.
 */
public final class ComboSelectionListener implements ActionListener {

    public final FileBrowserDialog dialog;
    private final JComboBox combo;

    public ComboSelectionListener(FileBrowserDialog dialog, JComboBox combo) {
        this.dialog = dialog;
        this.combo = combo;
    }

    public final void actionPerformed(ActionEvent e) {
        int index = combo.getSelectedIndex();
        if (index >= 0)
            FileBrowserDialog.getFileTable(dialog).setAutoResizeMode(index);
    }
}
