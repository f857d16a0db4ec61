/*
 * Visits every non-directory entry under a root, depth first, and hands each one to a Stage as a
 * FileEntry built from the root and the file. If the root does not exist, an IOException is thrown
 * before any file is processed.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public class DirectoryWalker implements Visitor2 {
    private final File root;
    private static String missingMessage;

    public DirectoryWalker(File root) {
        super();
        this.root = root;
    }

    public final void visit(Stage stage) throws IOException {
        if (!root.exists()) {
            throw new IOException(missingMessage);
        }
        walkFiles(root, stage);
    }

    private final void walkFiles(File entry, Stage stage) throws IOException {
        if (entry.isDirectory()) {
            File[] files = entry.listFiles();
            // listFiles returns null when a directory cannot be listed, so that directory is
            // skipped instead of causing a failure.
            for (int i = 0; files != null && i<files.length; i++) {
                walkFiles(files[i], stage);
            }
        }
        else {
            File file = entry;
            FileEntry entry2 = new FileEntry(root, file);
            stage.process(entry2);
        }
    }

    static {
        char[] chars = "".toCharArray();
        for(int i = 0,len=chars.length; i<len; i++){
            chars[i] ^= (char)("gr`#p".charAt(i%5));
        }
        missingMessage = new String(chars).intern();
    }
}
