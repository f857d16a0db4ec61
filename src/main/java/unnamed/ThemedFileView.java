/*
 * Supplies file chooser names and icons: a name falls back to the full path when the file has no
 * name part, and the icon comes from the icon provider, one for directories and another for
 * everything else.
 */
package unnamed;

import java.io.File;

import javax.swing.Icon;
import javax.swing.filechooser.FileView;

public class ThemedFileView extends FileView {

    public final FileChooserTreeUI iconProvider;

    public final String getName(File file) {
        String name = null;

        if (file != null) {
            name = file.getName();
            // A root such as new File("/") has an empty name, so its path is shown instead.
            if (name.equals("")) {
                name = file.getPath();
            }
        }

        return name;
    }

    public final Icon getIcon(File file) {
        Icon icon = null;

        if (file != null) {
            if (file.isDirectory()) {
                icon = FileChooserTreeUI.accessOpenIcon(iconProvider);
            } else {
                icon = FileChooserTreeUI.accessClosedIcon(iconProvider);
            }
        }

        return icon;
    }

    public ThemedFileView(FileChooserTreeUI iconProvider) {
        this.iconProvider = iconProvider;
    }
}
