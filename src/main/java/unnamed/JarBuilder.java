/*
 * Packs files from a directory tree into a jar. createJar scans the base directory with include
 * and exclude patterns and gathers entry names mapped to files in scan order. writeJar then
 * creates the output folder, opens a stream with a built manifest and copies each file in as an
 * entry. The name suffix, the patterns and the manifest values come from the static strings table.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

public class JarBuilder {

    /**
     * Copy buffer reused by every writeEntry call on this instance.
     */
    private byte[] buffer = new byte[4096];

    /**
     Create a jar archive
     @param baseDir source directory
     @param destDir destination directory
     @param name jar file name
     @throws Exception if the jar can't be created
     */
    public final void createJar(File baseDir, String destDir, String name) throws Exception {
        // The jar file name is the given name plus the suffix held in strings[4].
        File destFile = new File(new File(destDir), name + strings[4]);
        Map filesMap = new LinkedHashMap();
        // An empty root prefix makes entry names relative to baseDir.
        collectFiles(filesMap, strings[5], strings[3], "", baseDir);
        writeJar(destFile, filesMap);
    }

    public final void collectFiles(Map filesMap, String includes, String excludes, String rootPath, File baseDir) throws IOException {
        // A missing base directory adds nothing and is not treated as an error.
        if (!baseDir.exists()) {
            return;
        }

        DirectoryScanner scanner = new DirectoryScanner();
        scanner.setBasedirFile(baseDir);
        // A null pattern string skips the call, leaving the scanner's own setting for that list.
        if (includes != null)
            scanner.setIncludes(StringUtil.tokenizeWithDelimiters(includes, ""));
        if (excludes != null)
            scanner.setExcludes(StringUtil.tokenizeWithDelimiters(excludes, ""));
        scanner.scan();

        String[] includedFiles = scanner.getIncludedFiles();
        for (int i = 0; i < includedFiles.length; i++) {
            // Backslashes become forward slashes so entry names use the jar separator, e.g.
            // "a\b.class" is stored as "a/b.class".
            String fileName = includedFiles[i].replace('\\', '/');
            // A second file with the same key replaces the first one's value, and LinkedHashMap
            // keeps the key in its first position, so entries are written in scan order.
            filesMap.put(rootPath + fileName, new File(baseDir, fileName));
        }
    }

    public final void writeJar(File destFile, Map filesMap) throws IOException {
        File destDir = destFile.getParentFile();
        if (!destDir.exists()) {
            destDir.mkdirs();
        }

        Manifest manifest = createManifest();
        JarOutputStream jarOutStream = openJarStream(destFile, manifest);
        try {
            writeEntries(jarOutStream, filesMap);
        } finally {
            // Closing in finally releases the file even when copying an entry fails.
            jarOutStream.close();
        }
    }

    public final Manifest createManifest() {
        Manifest manifest = new Manifest();
        Attributes mainAttributes = manifest.getMainAttributes();
        mainAttributes.putValue(Attributes.Name.MANIFEST_VERSION.toString(), strings[0]);
        mainAttributes.putValue(strings[2], strings[1]);
        return manifest;
    }

    public final JarOutputStream openJarStream(File jarFile, Manifest manifest) throws IOException {
        File parentFile = jarFile.getParentFile();
        parentFile.mkdirs();

        FileOutputStream fileOut = new FileOutputStream(jarFile);
        JarOutputStream jarOut;
        try {
            // The constructor that takes a manifest writes it at once, which is why this step can
            // throw.
            jarOut = manifest != null ? new JarOutputStream(fileOut, manifest) : new JarOutputStream(fileOut);
        } catch (IOException e) {
            // don't leave a half-created file behind
            try {
                fileOut.close();
                jarFile.delete();
            } catch (IOException io) {
            }
            throw e;
        }

        return jarOut;
    }

    public final void writeEntries(JarOutputStream jarStream, Map filesMap) throws IOException {
        Set fileIterator = filesMap.entrySet();
        for (Iterator i = fileIterator.iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            String name = (String) entry.getKey();
            File file = (File) entry.getValue();
            writeEntry(jarStream, name, file);
        }
    }

    public final void writeEntry(JarOutputStream jarStream, String name, File file) throws IOException {
        FileInputStream fileInput = new FileInputStream(file);
        try {
            JarEntry newEntry = new JarEntry(name);
            jarStream.putNextEntry(newEntry);
            int bytesRead;
            // Copies chunk by chunk until read returns zero or -1 at end of file.
            for (; (bytesRead = fileInput.read(buffer)) > 0; jarStream.write(buffer, 0, bytesRead))
                ;
            jarStream.closeEntry();
        } finally {
            fileInput.close();
        }
    }

    /**
     * Index 0 is the manifest version, 2 and 1 the name and value of one more main attribute, 5
     * and 3 the include and exclude patterns, 4 the file name suffix.
     */
    private static String[] strings = {"", "", "", "", "", ""};
}
