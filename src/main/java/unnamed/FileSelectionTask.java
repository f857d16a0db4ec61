/*
 * Runnable that acts on the entry currently selected in the owning dialog's file table: a
 * directory replaces the table's model with a FileModel of that directory, any File becomes the
 * dialog's selected file and sets whether the parent button is enabled, and the table's cursor is
 * reset to the default in every case, even when nothing is selected.
 */
package unnamed;

import java.awt.Cursor;
import java.io.File;

public final class FileSelectionTask implements Runnable
  {
    public final void run()
    {
      Object obj = FileBrowserDialog.getFileTable(DialogActionListener.getDialog(owner)).getSelectedValue();
      if(obj instanceof File)
      {
        File file = (File)obj;
        if(file.isDirectory())
          FileBrowserDialog.getFileTable(DialogActionListener.getDialog(owner)).setTableModel(new FileModel(file));
        FileBrowserDialog.setSelectedFile(DialogActionListener.getDialog(owner), file);
        FileBrowserDialog.getParentButton(DialogActionListener.getDialog(owner)).setEnabled(FileBrowserDialog.getSelectedFile(DialogActionListener.getDialog(owner)) != FileBrowserDialog.getInitialDir(DialogActionListener.getDialog(owner)));
      }
      FileBrowserDialog.getFileTable(DialogActionListener.getDialog(owner)).setCursor(
      Cursor.getDefaultCursor());
    }

    public FileSelectionTask(DialogActionListener dialogactionlistener)
    {
      owner = dialogactionlistener;
    }

    public final DialogActionListener owner;
  }
