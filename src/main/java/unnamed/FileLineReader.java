package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * Reads the lines of a configuration one by one; the file they come from (null where they
 * come from elsewhere, e.g. the command line) is where relative names in them start.
 */
public abstract class FileLineReader {
    private final File baseFile;

    public FileLineReader(File baseFile) {
        this.baseFile = baseFile;
    }

    /** The next line, null after the last one. */
    public final String readLine() throws IOException {
        return nextLine();
    }

    /** Releases what the reader reads from; lines held in memory have nothing to release. */
    public void close() throws IOException {
    }

    protected abstract String nextLine() throws IOException;

    /** Where the reader stands, for messages. */
    public abstract String describePosition();
}
