package unnamed;

import java.io.File;

import javax.swing.Icon;
import javax.swing.filechooser.FileSystemView;

/**
 * The owner shared by the file cell renderers and FileEditor: a file shows its
 * name (a root its path) with its system icon, and its full path as the tool tip.
 * Other values show their text.
 */
public final class Constants2 implements ValueConverter, IconFormatter {

    public static final Constants2 CELL_SIZE = new Constants2();
    public static final Constants2 DEFAULT_VALUE = CELL_SIZE;

    private Flag part = Flag.first;
    private Tag tag = Tag.PRIMARY;

    private Constants2() {
    }

    public void consume(Flag flag) {
        part = flag;
    }

    public String format(Object value) {
        if (!(value instanceof File)) {
            return value != null ? value.toString() : null;
        }
        File file = (File) value;
        if (part == Flag.second) {
            return file.getAbsolutePath();
        }
        return file.getName().length() > 0 ? file.getName() : file.getPath();
    }

    public void setTag(Tag tag) {
        this.tag = tag;
    }

    public Icon getIcon(Object value) {
        if (tag == null || !(value instanceof File)) {
            return null;
        }
        return FileSystemView.getFileSystemView().getSystemIcon((File) value);
    }
}
