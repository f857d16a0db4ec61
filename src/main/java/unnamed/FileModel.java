package unnamed;

import java.io.File;
import java.util.Arrays;
import java.util.Date;

import javax.swing.table.AbstractTableModel;

/**
 * The files of one directory as table rows, folders first, then by name: the file itself, its size,
 * type (extension), last modification and path.
 */
public class FileModel extends AbstractTableModel {

    private final File directory;
    private final File[] files;

    public FileModel(File directory) {
        this.directory = directory;
        File[] list = directory.listFiles();
        files = list == null ? new File[0] : list;
        Arrays.sort(files, new FileComparator(this, 0));
    }

    public final File getDirectory() {
        return directory;
    }

    public final int getRowCount() {
        return files.length;
    }

    public final int getColumnCount() {
        return 5;
    }

    public final Class getColumnClass(int column) {
        switch (column) {
            case 0:
                return File.class;
            case 1:
                return Long.class;
            case 3:
                return Date.class;
            default:
                return String.class;
        }
    }

    public final Object getValueAt(int row, int column) {
        File file = files[row];
        switch (column) {
            case 0:
                return file;
            case 1:
                return Long.valueOf(file.length());
            case 2:
                return typeOf(file);
            case 3:
                return new Date(file.lastModified());
            default:
                return file.getAbsolutePath();
        }
    }

    private final String nameOf(File file) {
        String name = file.getName();
        return name.length() == 0 ? file.getPath() : name;
    }

    private final String typeOf(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return file.isDirectory() || dot < 0 ? "" : name.substring(dot + 1);
    }

    public static String nameKey(FileModel model, File file) {
        return model.nameOf(file);
    }

    public static String typeKey(FileModel model, File file) {
        return model.typeOf(file);
    }

    public static String pathKey(FileModel model, File file) {
        return file.getAbsolutePath();
    }
}
