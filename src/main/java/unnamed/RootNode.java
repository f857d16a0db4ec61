package unnamed;

import java.io.File;

/**
 * The folder above the file system's roots, when it has more than one: its
 * files are those roots.
 */
public class RootNode extends File {

    private final File[] roots;

    public RootNode(String name, File[] roots) {
        super(name);
        this.roots = roots;
    }

    public final File[] listFiles() {
        return roots;
    }
}
