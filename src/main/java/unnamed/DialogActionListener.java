package unnamed;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;

import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileSystemView;

/**
 * The file browser dialog's actions: an activated entry is opened (a folder is entered), the parent
 * button goes up one folder, the desktop button goes to the home folder, OK and Cancel close the dialog;
 * a selected entry is described in the dialog's info labels. The buttons' commands are hidden strings
 * (empty).
 */
public final class DialogActionListener implements ActionListener, ListSelectionListener {

    private static final String COMMAND_OK = "";
    private static final String COMMAND_CANCEL = "";

    private final FileBrowserDialog dialog;

    public DialogActionListener(FileBrowserDialog dialog) {
        this.dialog = dialog;
    }

    public static FileBrowserDialog getDialog(DialogActionListener listener) {
        return listener.dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        CollectionView table = FileBrowserDialog.getFileTable(dialog);
        Object source = e.getSource();
        if (source == table) {
            table.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            SwingUtilities.invokeLater(new FileSelectionTask(this));
        } else if (source == FileBrowserDialog.getParentButton(dialog)) {
            File parent = ((FileModel) table.getTableModel()).getDirectory().getAbsoluteFile().getParentFile();
            if (parent != null)
                open(parent);
        } else if (COMMAND_OK.equals(e.getActionCommand()) || COMMAND_CANCEL.equals(e.getActionCommand())) {
            dialog.setVisible(false);
            dialog.dispose();
        } else {
            open(FileSystemView.getFileSystemView().getHomeDirectory());
        }
    }

    private final void open(File folder) {
        FileBrowserDialog.getFileTable(dialog).setTableModel(new FileModel(folder));
        FileBrowserDialog.setSelectedFile(dialog, folder);
        FileBrowserDialog.getParentButton(dialog).setEnabled(!folder.equals(FileBrowserDialog.getInitialDir(dialog)));
    }

    public final void valueChanged(ListSelectionEvent e) {
        if (e.getValueIsAdjusting())
            return;
        Object value = FileBrowserDialog.getFileTable(dialog).getSelectedValue();
        if (!(value instanceof File)) {
            FileBrowserDialog.getNameLabel(dialog).setText(null);
            FileBrowserDialog.getSizeLabel(dialog).setText(null);
            FileBrowserDialog.getModifiedLabel(dialog).setText(null);
            return;
        }
        File file = (File) value;
        FileBrowserDialog.getNameLabel(dialog).setText(file.getName());
        FileBrowserDialog.getSizeLabel(dialog).setText(file.isDirectory() ? null : NumberFormat.getInstance().format(file.length()));
        FileBrowserDialog.getModifiedLabel(dialog).setText(DateFormat.getDateTimeInstance().format(new Date(file.lastModified())));
    }
}
