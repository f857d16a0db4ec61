/*
 * File chooser filter that accepts only non-null directories, and only those a delegate filter
 * also accepts when one is given. Its description text is decoded once in the static initializer
 * and shared by all instances.
 */
package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class DirectoryOnlyFilter extends FileFilter {
    private FileFilter delegate;
    private static String descriptionText;

    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        char[] decoded = chars;

        // Each character is XORed in place with a key picked by its index mod 5, so index 7 uses
        // key 33.
        for(int i = 0; length > i; ++i) {
            char c = decoded[i];
            int key;
            switch(i % 5) {
            case 0:
                key = 110;
                break;
            case 1:
                key = 57;
                break;
            case 2:
                key = 33;
                break;
            case 3:
                key = 105;
                break;
            default:
                key = 115;
            }

            decoded[i] = (char)(c ^ key);
        }

        String text = (new String(decoded)).intern();
        int end = length;
        descriptionText = text;
    }

    public final boolean accept(File file) {
        // A null delegate adds no extra check.
        if (this.delegate != null && !this.delegate.accept(file)) {
            return false;
        } else {
            return file != null && file.isDirectory();
        }
    }

    public final String getDescription() {
        return descriptionText;
    }

    public DirectoryOnlyFilter(FileFilter delegate) {
        this.delegate = delegate;
    }
}
