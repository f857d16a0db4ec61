/*
 * Wraps a Swing FileSystemView and calls several of its methods reflectively, using names from the
 * static lookupNames table, with plain File checks as the fallback when a lookup fails. RootNode
 * instances stand for one combined root built from all the view's roots, and the wrapper handles
 * them itself without asking the view. Three flags, all set true by setFileSystemView, each turn
 * one reflective path off after a NoSuchMethodException and keep it off until a new view is set.
 * The target class and the File parameter class are resolved lazily and cached in static fields
 * that all instances share.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.filechooser.FileSystemView;

public class FileSystemViewWrapper {
    private FileSystemView fileSystemView;
    /**
     * Single-element parameter list for the one-argument reflective lookups, filled by the
     * constructor from getClassFile.
     */
    private Class[] reflectArgTypes;
    /**
     * Remember whether the reflective lookups are available, so that a
     * missing method is only looked up once.
     */
    private boolean useReflectiveIcons;
    /**
     * Cleared when getDisplayName finds no such method.
     */
    private boolean useReflectiveNames;
    /**
     * Cleared when isTraversable finds no such method.
     */
    private boolean useReflectiveTraversal;

    /**
     * Supplies the fallback file and folder icons that getIcon uses once the reflective icon path
     * is off.
     */
    public final FileChooserTreeUI iconProvider;

    /**
     * Set by getTargetClass on first use; being static, one resolution serves every wrapper.
     */
    public static Class reflectTargetClass;
    public static Class fileClass;
    /**
     * Method, class and property names for the reflective calls, read by index and built once by
     * the static initializer.
     */
    private final static String[] lookupNames;

    /**
     * Re-enables all three reflective paths, so a new view gets a fresh lookup even after the old
     * one had failed.
     */
    public final void setFileSystemView(final FileSystemView argFileSystemView) {
        fileSystemView = argFileSystemView;
        useReflectiveIcons = true;
        useReflectiveNames = true;
        useReflectiveTraversal = true;
    }

    public final Boolean isTraversable(final File f) {
        if (f instanceof RootNode) return Boolean.TRUE;
        if (useReflectiveTraversal) {
            try {
                final Class clazz = getTargetClass();
                final Method method = clazz.getMethod(
                        lookupNames[8],
                        reflectArgTypes);
                return (Boolean) method.invoke(
                        fileSystemView,
                        new Object[]{f});
            } catch (NoSuchMethodException nsme) {
                // Only a missing method switches this path off; other failures are printed and
                // tried again on the next call.
                useReflectiveTraversal = false;
            } catch (Exception ex) {
                System.err.println(ex);
            }
        }
        // Reached when the path is off or the call failed, so the answer falls back to
        // File.isDirectory.
        if ((f.isDirectory())) return Boolean.TRUE;
        return Boolean.FALSE;
    }

    /**
     * @return the display name of a file or file system
     */
    public final String getDisplayName(final File f) {
        // With no view there is nothing to ask, so the result is null; a RootNode answers with its
        // own name.
        if (fileSystemView == null) return null;
        if (f instanceof RootNode) {
            return f.getName();
        }

        // Once the lookup has failed with no such method, non-root files always get null.
        if (!useReflectiveNames) return null;
        String returnValue = null;
        try {
            final Class aClass = getTargetClass();
            final Method method = aClass.getMethod(
                    lookupNames[7],
                    reflectArgTypes);
            returnValue = (String) method.invoke(
                    fileSystemView,
                    new Object[]{f}
            );
        } catch (NoSuchMethodException nsme) {
            useReflectiveNames = false;
        } catch (Exception ex) {
            // ignored, no name available
        }

        return returnValue;
    }

    /**
     * returns the icon of a file
     */
    public final Icon getIcon(final File f) {
        if (fileSystemView == null) return null;
        // With the reflective path off, only two cases get an icon: a RootNode gets the provider's
        // file icon, and a file listed directly under a combined default directory gets the folder
        // icon when the system property named by entry 2 starts with entry 3. All other files get
        // null.
        if (!useReflectiveIcons) {
            if (f instanceof RootNode) {
                return FileChooserTreeUI.accessFileIcon(iconProvider);
            } else {
                final File currentDir = getDefaultDirectory();
                if (currentDir instanceof RootNode &&
                        System.getProperty(lookupNames[2]).
                        startsWith(lookupNames[3])) {
                    if (isParentOf((RootNode) currentDir, f)) {
                        return FileChooserTreeUI.accessFolderIcon(iconProvider);
                    }
                }
            }
            return null;
        }

        Icon returnValue = null;
        try {
            final Class aClass = getTargetClass();
            final Method method = aClass.getMethod(
                    lookupNames[4],
                    reflectArgTypes);
            returnValue = (Icon) method.invoke(
                    fileSystemView,
                    new Object[]{f});
        } catch (NoSuchMethodException nsme) {
            useReflectiveIcons = false;
        } catch (Exception ex) {
            // ignored, no icon available
        }
        return returnValue;
    }

    /**
     * A RootNode folder is checked by listing its files directly; any other folder goes to the
     * view through a method that takes two File arguments, and any failure gives false.
     */
    public final boolean isParentOf(final File folder, final File file) {
        if (folder instanceof RootNode) {
            return containsFile(folder, file);
        }
        boolean returnValue = false;
        try {
            // Built on each call, because this lookup needs two File parameters and
            // reflectArgTypes holds only one.
            final Class[] argTypes = new Class[]{
                    getClassFile(),
                    getClassFile()};
            final Class aClass = getTargetClass();
            final Method method = aClass.getMethod(
                    lookupNames[6],
                    argTypes);
            returnValue = ((Boolean) method.invoke(
                    fileSystemView,
                    new Object[]{
                            folder,
                            file}
            )).booleanValue();
        } catch (NoSuchMethodException nsme) {
            // not available, treat as not contained
        } catch (Exception ex) {
            // nothing to do
        }
        return returnValue;
    }

    /**
     * @see javax.swing.filechooser.FileSystemView#getParentDirectory
     */
    public final File getParentDirectory(final File dir) {
        // When dir is among the files that the default directory lists, the default directory
        // becomes its parent; otherwise the view decides.
        if (containsFile(getDefaultDirectory(), dir)) {
            return getDefaultDirectory();
        }
        return fileSystemView.getParentDirectory(dir);
    }

    /**
     * @see javax.swing.filechooser.FileSystemView#createFileObject
     */
    public final File createFile(final File dir, final String name) {
        return fileSystemView.createFileObject(dir, name);
    }

    /**
     * @see javax.swing.filechooser.FileSystemView#createNewFolder
     */
    public final File createNewFolder(final File containingDir)
            throws IOException {
        return fileSystemView.createNewFolder(containingDir);
    }

    public final boolean isFileSystem(final File f) {
        // Starts true, so a missing or failing method counts the file as a file-system entry; no
        // flag stores the miss here, so the lookup runs again on every call.
        boolean returnValue = true;
        try {
            final Class aClass = getTargetClass();
            final Method method = aClass.getMethod(
                    lookupNames[1],
                    reflectArgTypes);
            returnValue = ((Boolean) method.invoke(
                    fileSystemView,
                    new Object[]{f}
            )).booleanValue();
        } catch (NoSuchMethodException nsme) {
            // not available, keep the default
        } catch (Exception ex) {
            // nothing to do
        }
        return returnValue;
    }

    /**
     * Example: with roots A and B the result is a new RootNode over both, built on each call; with
     * one root it is that root; with none it is the view's home directory.
     */
    public final File getDefaultDirectory() {
        final File[] roots = fileSystemView.getRoots();
        if (roots.length > 1) {
            return new RootNode("", roots);
        }
        if (roots.length == 1) {
            return roots[0];
        }
        // no roots available, fall back to the home directory
        return fileSystemView.getHomeDirectory();
    }

    /**
     * @see javax.swing.filechooser.FileSystemView#getFiles
     */
    public final File[] listChildren(final File folder, final boolean useFileHiding) {
        File[] files = null;
        // RootNode children come from listFilesOf, which does its own hiding through isHidden;
        // other folders use the view's getFiles.
        if (folder instanceof RootNode) {
            files = listFilesOf(folder, useFileHiding);
        } else {
            files = fileSystemView.getFiles(folder, useFileHiding);
        }

        return files;
    }

    /**
     * @see javax.swing.filechooser.FileSystemView#isHiddenFile
     */
    public final boolean isHidden(final File file) {
        // the combined root is never hidden
        if (file instanceof RootNode) return false;
        return fileSystemView.isHiddenFile(file);
    }

    /**
     * Returns the view's home directory, not a file-system root.
     */
    public final File getRootDirectory() {
        return fileSystemView.getHomeDirectory();
    }

    public final File[] getRoots() {
        return fileSystemView.getRoots();
    }

    public final boolean isRoot(final File file) {
        return fileSystemView.isRoot(file);
    }

    /**
     * Lists the files of the given folder, leaving out hidden ones if
     * file hiding is requested.
     *
     * @return an array of the contained files
     */

    private final File[] listFilesOf(
            final File file, final boolean useFileHiding) {
        final java.util.List aList = new ArrayList();
        File containedFiles[] = file.listFiles();
        final int fileNum = containedFiles.length;

        // Keeps listing order; for example, three files with one hidden and hiding on give a
        // two-element array.
        for (int i = 0; i < fileNum; i++) {
            if (useFileHiding) {
                if (!isHidden(containedFiles[i])) {
                    aList.add(containedFiles[i]);
                }
            } else {
                aList.add(containedFiles[i]);
            }
        }

        return (File[]) aList.toArray(new File[aList.size()]);
    }

    /**
     * returns true or false wether a given folder dir contains the file
     *
     * @param dir  Directory to check in
     * @param file Object to check for
     * @return true for successfull search
     */
    private final boolean containsFile(final File dir, final File file) {
        final File[] containedFiles = dir.listFiles();
        boolean isContained = false;
        // Linear scan by File.equals that stops at the first match.
        for (int i = 0; i < containedFiles.length; ++i) {
            final File aFile = containedFiles[i];
            if (aFile.equals(file)) {
                isContained = true;
                break;
            }
        }
        return isContained;
    }

    public FileSystemViewWrapper(final FileChooserTreeUI iconProvider,
                                 final FileSystemView view) {
        this.iconProvider = iconProvider;
        // Must be set before any reflective call; if the File class name cannot be resolved,
        // construction fails with NoClassDefFoundError.
        reflectArgTypes = new Class[]{getClassFile()};
        setFileSystemView(view);
    }

    /**
     * @return the parameter class of the reflective calls
     */
    private final Class getClassFile() {
        // A ClassNotFoundException is rethrown as NoClassDefFoundError, so callers see an
        // unchecked error.
        if (fileClass == null) {
            try {
                fileClass = Class.forName(lookupNames[5]);
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }

        }
        return fileClass;
    }

    /**
     * @return the class whose methods are looked up reflectively
     */
    private final Class getTargetClass() {
        if (reflectTargetClass == null) {
            try {
                reflectTargetClass = Class.forName(lookupNames[0]);
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }

        }
        return reflectTargetClass;
    }

    static {
        // Each of the nine entries becomes the lookupNames entry at the same index, so the indexes
        // used by the methods above must stay in step with this order.
        final String[] encoded = new String[]{"", "", "", "", "", "", "", "", ""};
        final String[] decoded = new String[encoded.length];
        // decode the lookup names
        for (int n = 0; n < encoded.length; n++) {
            final char[] chars = encoded[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                // The key cycles through five values by char position; for example, position 7
                // takes case 2 because 7 % 5 is 2, so that char is XOR-ed with 87.
                switch (i % 5) {
                    case 0:
                        key = 70;
                        break;
                    case 1:
                        key = 102;
                        break;
                    case 2:
                        key = 87;
                        break;
                    case 3:
                        key = 11;
                        break;
                    default:
                        key = 44;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            // Interning lets equal names share one String instance.
            decoded[n] = new String(chars).intern();
        }
        // Assigned once here, since the final static field permits only a single assignment.
        lookupNames = decoded;
    }
}
