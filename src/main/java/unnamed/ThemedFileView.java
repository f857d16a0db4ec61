package unnamed;

import java.io.File;

import javax.swing.Icon;
import javax.swing.filechooser.FileView;

public class ThemedFileView extends FileView {

    public final TreeController iconProvider;

    public final String getName(File file) {
        String name = null;

        if (file != null) {
            name = file.getName();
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
                icon = TreeController.getOpenIconOf(iconProvider);
            } else {
                icon = TreeController.getClosedIconOf(iconProvider);
            }
        }

        return icon;
    }

    public ThemedFileView(TreeController iconProvider) {
        this.iconProvider = iconProvider;
    }
}
