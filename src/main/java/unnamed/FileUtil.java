/*
 * Static file helpers for unpacking a JAR into a directory, creating directories, deleting a tree,
 * copying a tree with an optional extension filter and copying one file. extractJar checks every
 * entry with isWithinDirectory before writing anything. extractJar and copyFile print failures and
 * return normally, while copyTree passes IOException to its caller.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class FileUtil {
    /**
     * JarのResourceを抜き出す
     */
    public static void extractJar(final String strDestDirectory, final String jarPath) {
        // The streams are declared outside the loop so the finally block can close whichever pair
        // the last file entry opened.
        BufferedOutputStream bos = null;
        BufferedInputStream bis = null;
        FileOutputStream fos = null;
        try {
            JarFile objJarFile = new JarFile(jarPath);
            Enumeration e = objJarFile.entries();
            while (e.hasMoreElements()) {
                JarEntry entry = (JarEntry) e.nextElement();
                // Entries whose canonical target lies outside the destination are skipped. Because
                // the entry name is appended to the destination string with no separator added,
                // the destination normally needs a trailing separator.
                if (!isWithinDirectory(strDestDirectory, entry.getName())) {
                    continue;
                }
                if (entry.isDirectory()) {
                    //--- Directoryの場合
                    //---指定したディレクトリを解凍先に作成
                    final File outFName = new File(strDestDirectory + entry.getName());
                    // Creates the directory and any missing parents, so the order of entries in
                    // the archive does not matter.
                    outFName.mkdirs();
                } else {
                    //--- ファイルの場合
                    bis = new BufferedInputStream(objJarFile.getInputStream(entry));
                    // The 2048-byte size serves both as the read buffer and as the output buffer
                    // size.
                    int i = 1024 * 2;
                    byte[] buf = new byte[i];
                    // Parents are created here as well, since a file entry can come before its
                    // directory entry or have none.
                    new File(strDestDirectory + entry.getName()).getParentFile().mkdirs();
                    fos = new FileOutputStream(strDestDirectory + entry.getName());
                    bos = new BufferedOutputStream(fos, i);
                    int n = 0;
                    while ((n = bis.read(buf, 0, i)) != -1) {
                        bos.write(buf, 0, n);
                    }
                    bos.flush();
                    bos.close();
                    bis.close();
                }
            }
        } catch (Exception e) {
            // Any exception, including an IOException from isWithinDirectory, ends the loop, so
            // the remaining entries are not extracted.
            e.printStackTrace();
        } finally {
            try {
                if (bos != null) {
                    bos.flush();
                    bos.close();
                }
                if (bis != null) {
                    bis.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    private static boolean isWithinDirectory(String baseDirectory, String entryName) throws IOException {
        // An empty base becomes "." so that canonicalisation resolves it to the current directory.
        File base = new File(baseDirectory.length() == 0 ? "." : baseDirectory).getCanonicalFile();
        String basePath = base.getPath();
        // For example, base "/tmp/out/" and entry "../x" resolve to "/tmp/x", which fails both
        // tests below.
        String targetPath = new File(baseDirectory + entryName).getCanonicalFile().getPath();
        // The trailing separator keeps a sibling such as "/tmp/outside" from matching the base
        // "/tmp/out".
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.equals(basePath) || targetPath.startsWith(prefix);
    }

    public static void ensureDirectory(String name) {
        File file = new File(name);
        // Does nothing if the path already exists, even when it is a plain file.
        if (!file.exists()) {
            file.mkdirs();
        }
    }
    
    public static void deleteRecursively(File file) {
        if (!file.isDirectory()) {
            file.delete();
        } else {
            // Children are removed first because File.delete fails on a directory that is not
            // empty.
            for (File file0 : file.listFiles()) {
                if (file0.isDirectory()) {
                    deleteRecursively(file0);
                } else {
                    file0.delete();
                }
            }
            file.delete();
        }
    }
    
    public static void copyTree(String a, String b, String ext, boolean overwrite)
        throws IOException
    {
        File fileA = new File(a);
        File fileB = new File(b);
            
        // Directories are created at the destination and recursed into, while plain files are
        // copied.
        if (fileA.isDirectory()) {
            fileB.mkdirs();
            String list[] = fileA.list();
            for (int x = 0; x < list.length; x++)
                copyTree(fileA.getAbsolutePath() + "" + list[x],
                                    fileB.getAbsolutePath() + "" + list[x],
                                    ext, overwrite);
        } else {
            // An existing destination is kept unless overwrite is set, and this check happens
            // before the extension filter.
            if (fileB.exists() && !overwrite) {
                return;
            } else {
                if (ext != null) {
                    if (!fileA.getAbsolutePath().endsWith(ext)) {
                        return;
                    }
                }
                FileInputStream fis = new FileInputStream(fileA);
                FileOutputStream fos = new FileOutputStream(fileB);
    
                int inb = 0;
                // Copies one byte per read until read returns -1.
                while ((inb = fis.read()) >= 0) {
                    fos.write(inb);
                }
                fis.close();
                fos.close();
            }
        }
    }
    
    public static void copyFile(String fromFileName, String toFileName) {
        try {
            File in = new File(fromFileName);
            // Prints the source path before copying.
            System.out.println(in);
            in.getName();
            // A source that does not exist makes the call a silent no-op.
            if (in.exists()) {
                InputStream bis = new FileInputStream(fromFileName);
                FileOutputStream out = null;
                // When the destination is an existing directory, the copy goes inside it under the
                // source name plus suffix.
                if (new File(toFileName).isDirectory()) {
                    out = new FileOutputStream(new File(toFileName, in.getName() + suffix));
                } else {
                    out = new FileOutputStream(toFileName);
                }
                int c;
                int tot = 0;
                byte buf[] = new byte[1024];
                while ((c = bis.read(buf)) != -1) {
                    tot += c;
                    out.write(buf, 0, c);
                }
                bis.close();
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appended to the file name when copyFile writes into a directory.
     */
    private static String suffix = "";
}
