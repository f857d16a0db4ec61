package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Reads a resource as a zip archive and hands each file in it on to the next stage.
 */
public class NestedStage implements Stage {
	private final Stage next;

	public NestedStage(Stage next) {
		this.next = next;
	}

	public final void process(ResourceNode archive) throws IOException {
		ZipInputStream zip = new ZipInputStream(archive.openStream());
		try {
			for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
				if (!entry.isDirectory()) {
					next.process(new Entry(archive, entry.getName(), zip));
				}
			}
		} finally {
			zip.close();
		}
	}

	/** A file of the archive, readable while the archive is at it. */
	private static final class Entry implements ResourceNode {
		private final ResourceNode archive;
		private final String name;
		private final ZipInputStream zip;

		Entry(ResourceNode archive, String name, ZipInputStream zip) {
			this.archive = archive;
			this.name = name;
			this.zip = zip;
		}

		public String getName() {
			return name;
		}

		public InputStream openStream() {
			return new FilterInputStream(zip) {
				public void close() throws IOException {
					zip.closeEntry();
				}
			};
		}

		public void delete() throws IOException {
			throw new IOException("A file in an archive cannot be deleted: " + name);
		}

		public ResourceNode getParent() {
			return archive;
		}
	}
}
