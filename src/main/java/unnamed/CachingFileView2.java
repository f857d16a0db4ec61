/*
 * Supplies file names and icons for a file browser, trying the FileView returned by getTree on the
 * owner's chooser first, then the owner's file system handler, then a default view created on
 * first use. Icons from the handler are cached per file until clearIconCache is called. Names are
 * not cached, and the current directory, unless it is the home directory, is shown with its full
 * path.
 */
package unnamed;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.filechooser.FileView;

public class CachingFileView2 extends FileView {

    public final FileBrowser owner;
    public Map iconCache;

    public final void clearIconCache() {
        iconCache.clear();
    }

    public final String getName(File f) {
        if(f == null) return "";
        String filename = null;
        FileView view = FileBrowser.getFileChooserOf(owner).getTree();
        if(view != null) filename = view.getName(f);
        if(filename != null) return filename;
        else {
            if(FileBrowser.getFileSystemHandlerOf(owner) != null) filename = FileBrowser.getFileSystemHandlerOf(owner).getDisplayName(f);
            if(filename == null) filename = getDefaultView().getName(f);
            // the current directory (other than home) is shown with its full path
            if(filename != null && FileBrowser.getFileSystemHandlerOf(owner) != null && ! f.equals(FileBrowser.getFileSystemHandlerOf(owner).getHomeDirectory()) && f.equals(FileBrowser.getCurrentDirectoryOf(owner))) {
                String name = f.getName();
                // Only a display name equal to the plain file name is replaced by the path; a
                // handler name that differs is returned as it is.
                if(name == null || !filename.equals(name)) return filename;
                filename = f.getPath();
            }
            return filename;
        }
    }

    public final Icon getIcon(File f) {
        if(f == null) return null;
        Icon icon = null;
        FileView view = FileBrowser.getFileChooserOf(owner).getTree();
        if(view != null) icon = view.getIcon(f);
        if(icon != null) return icon;
        else {
            // containsKey is used rather than a null check, so a null icon from the handler is
            // cached as well and the handler is not asked again; the default view then supplies
            // the icon.
            if(iconCache.containsKey(f)) icon = (Icon)iconCache.get(f);
            else
            if(FileBrowser.getFileSystemHandlerOf(owner) != null) {
                icon = FileBrowser.getFileSystemHandlerOf(owner).getIcon(f);
                iconCache.put(f, icon);
            }
            if(icon == null) icon = getDefaultView().getIcon(f);
            return icon;
        }
    }

    private final FileView getDefaultView() {
        // The view is stored on the owner, so later calls share one instance.
        if(FileBrowser.getUserFileViewOf(owner) == null) FileBrowser.setUserFileView(owner, new DefaultFileView(owner));
        return FileBrowser.getUserFileViewOf(owner);
    }

    public CachingFileView2(FileBrowser chooser1) {
        owner = chooser1;
        iconCache = new HashMap();
    }
}
