package unnamed;

import java.io.File;
import java.util.Comparator;

/**
 * Class for sorting files according to certain criteria.<br>
 * Directories are always sorted before files.
 *
 */
public class FileSortComparator implements Comparator {
	private int sortMode;
	public final FileAttributeReader fileInfo;

	public final int compare(Object o1, Object o2) {

		File f1 = (File)o1;
		File f2 = (File)o2;
		boolean f1IsDir = f1.isDirectory();
		boolean f2IsDir = f2.isDirectory();

		if (f1IsDir && f2IsDir)
			return this.compareBy(f1, f2);
		else
			if (f1IsDir)
				return -1;
		else
			if (f2IsDir)
				return 1;
		else
			return this.compareBy(f1, f2);
	}

	private final int compareBy(File f1, File f2) {
		switch(sortMode) {
		case 0 :
			return StringOrder.INSTANCE.compareIgnoreCase(FileAttributeReader.getName(fileInfo, f1), FileAttributeReader.getName(fileInfo, f2));
		case 1 :
			return compareLongs(f1.length(), f2.length());
		case 2 :
			return StringOrder.INSTANCE.compare(FileAttributeReader.getType(fileInfo, f1), FileAttributeReader.getType(fileInfo, f2));
		case 3 :
			return compareLongs(f1.lastModified(), f2.lastModified());
		case 4 :
			return StringOrder.INSTANCE.compare(FileAttributeReader.getExtension(fileInfo, f1), FileAttributeReader.getExtension(fileInfo, f2));
		}
		return 0;
	}

	private static int compareLongs(long first, long second) {
		return first < second ? -1 : (first == second ? 0 : 1);
	}

	public FileSortComparator(FileAttributeReader fr, int selectedColumn) {
		fileInfo = fr;
		sortMode = selectedColumn;
	}
}
