/*
 * Supplies file names and icons for a chooser UI. It first asks the chooser's own FileView, then
 * the owner's file system handler, then a ThemedFileView that is created lazily. Icons from the
 * handler are cached per file, null results included; clearCache empties that cache. The chooser's
 * current directory is shown by its full path when its display name is just the bare file name.
 */
package unnamed;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.filechooser.FileView;

public class CachingFileView extends FileView {

    /**
     * Keyed by File; a cached null means the handler returned no icon, so the default view is used
     * without asking the handler again.
     */
    public Map iconCache;

    public final FileChooserTreeUI owner;

    public final void clearCache() {
        iconCache.clear();
    }

    public final String getName(File file) {
        if (file == null) {
            return "";
        }
        String s = null;
        FileView fileview = FileChooserTreeUI.accessChooser(owner).getFileView();
        if (fileview != null) {
            s = fileview.getName(file);
        }
        if (s != null) {
            return s;
        }
        if (FileChooserTreeUI.accessFileSystemHandler(owner) != null) {
            s = FileChooserTreeUI.accessFileSystemHandler(owner).getDisplayName(file);
        }
        if (s == null) {
            s = getDefaultFileView().getName(file);
        }
        // Applies only to the current directory and not the root. For example, directory /home/x
        // displayed as "x" is shown as "/home/x".
        if (s != null
                && FileChooserTreeUI.accessFileSystemHandler(owner) != null
                && !file.equals(FileChooserTreeUI.accessFileSystemHandler(owner).getRootDirectory())
                && file
                .equals(FileChooserTreeUI.accessChooserDirectory(owner))) {
            String s1 = file.getName();
            if (s1 != null
                    && s.equals(s1)) {
                s = file.getPath();
            }
        }
        return s;
    }

    public final Icon getIcon(File file) {
        if (file == null) {
            return null;
        }
        Icon icon = null;
        FileView fileview = FileChooserTreeUI.accessChooser(owner).getFileView();
        if (fileview != null) {
            icon = fileview.getIcon(file);
        }
        if (icon != null) {
            return icon;
        }
        // Uses containsKey rather than a null check on get, so cached null entries count as hits.
        if (iconCache.containsKey(file)) {
            icon = (Icon) iconCache.get(file);
        } else if (FileChooserTreeUI.accessFileSystemHandler(owner) != null) {
            icon = FileChooserTreeUI.accessFileSystemHandler(owner).getIcon(file);
            iconCache.put(file, icon);
        }
        if (icon == null) {
            icon = getDefaultFileView().getIcon(file);
        }
        return icon;
    }

    /**
     * Creates the ThemedFileView on first use and stores it on the owner, so later calls reuse the
     * same instance.
     */
    private final FileView getDefaultFileView() {
        if (FileChooserTreeUI.accessCustomFileView(owner) == null) {
            FileChooserTreeUI.accessSetCustomFileView(owner, new ThemedFileView(owner));
        }
        return FileChooserTreeUI.accessCustomFileView(owner);
    }

    public CachingFileView(FileChooserTreeUI txtchooserui) {
        owner = txtchooserui;
        iconCache = new HashMap();
    }
}
