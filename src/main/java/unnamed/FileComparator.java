/*
 * Orders File objects with directories before plain files; two items of the same kind are compared
 * by sortMode. The modes are 0 for the name key ignoring case, 1 for length, 2 for the type key, 3
 * for last-modified time and 4 for the path key. The keys come from the owner's FileModel helpers,
 * and any other mode treats all items as equal.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

public class FileComparator implements Comparator
 {
    private int sortMode;
    public final FileModel owner;
    public final int compare(final Object o1, final Object o2) {
        final File f1 = (File)o1;
        final File f2 = (File)o2;
        final boolean d1 = f1.isDirectory();
        final boolean d2 = f2.isDirectory();
        if(d1 && d2) {return this.compareBy(f1, f2);}
        // A directory compared with a plain file returns -1, so the directory sorts first; only
        // ascending order is produced here.
        if(d1) {return -1;}
        if(d2) {return 1;}
        return this.compareBy(f1, f2);
    }
    private final int compareBy(final File f1, final File f2) {
        switch(this.sortMode) {
            case 0: {
                return StringOrder.INSTANCE.compareIgnoreCase(FileModel.nameKey(this.owner, f1), FileModel.nameKey(this.owner, f2));
            }
            case 2: {
                return StringOrder.INSTANCE.compare(FileModel.typeKey(this.owner, f1), FileModel.typeKey(this.owner, f2));
            }
            case 1: {
                return Long.compare(f1.length(), f2.length());
            }
            case 3: {
                return Long.compare(f1.lastModified(), f2.lastModified());
            }
            case 4: {
                return StringOrder.INSTANCE.compare(FileModel.pathKey(this.owner, f1), FileModel.pathKey(this.owner, f2));
            }
            default: {
                return 0;
            }
        }
    }
    public FileComparator(final FileModel o, final int mode) {
        super();
        this.owner =o;
        this.sortMode = mode;
    }
}
