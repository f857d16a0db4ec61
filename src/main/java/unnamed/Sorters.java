package unnamed;

import java.io.File;
import java.util.Comparator;

/**
 * Orders of files shown in trees and lists.
 */
public final class Sorters {

	/**
	 * Folders before files, each group by name ignoring case.
	 */
	public static final Comparator FILE_ORDER = new FileOrder();

	private Sorters() {
	}

	private static final class FileOrder implements Comparator {

		public final int compare(Object o1, Object o2) {
			File f1 = (File)o1;
			File f2 = (File)o2;
			boolean d1 = f1.isDirectory();
			boolean d2 = f2.isDirectory();

			if (d1 != d2) return d1 ? -1 : 1;

			return StringOrder.INSTANCE.compareIgnoreCase(f1.getName(), f2.getName());
		}
	}
}
