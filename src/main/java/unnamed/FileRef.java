package unnamed;

import java.io.File;

/**
 * An archive that a run of the pipeline reads (the input) or writes (the output).
 */
public class FileRef {
	public final File file;

	public FileRef(File file) {
		this.file = file;
	}
}
