/*
 * Presents one entry of a zip archive as a BCEL class path file: the stream, path, time and size
 * come from the entry, and the base is the zip file's name.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;

import org.apache.bcel.util.ClassPath;

public final class ZipClassFile implements ClassPath.ClassFile {
	public final ZipArchive archive;
	private final ZipEntry entry;

	public ZipClassFile(ZipArchive classRefZipArchive, ZipEntry jarEntry) {
		archive = classRefZipArchive;
		entry = jarEntry;
	}

	public final InputStream getInputStream() throws IOException {
		return ZipArchive.getZipFile(archive).getInputStream(entry);
	}

	public final String getPath() {
		return entry.toString();
	}

	public final long getTime() {
		return entry.getTime();
	}

	/**
	 * ZipEntry reports -1 when the size is unknown.
	 */
	public final long getSize() {
		return entry.getSize();
	}

	public final String getBase() {
		return ZipArchive.getZipFile(archive).getName();
	}
}
