package unnamed;

import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.bcel.util.ClassPath;

/**
   A class-path entry that is a zip or jar archive.
*/
public class ZipArchive extends ClassFileSource {
    private ZipFile zipFile;

    public ZipArchive(ZipFile zipFile) {
        this.zipFile = zipFile;
    }

    public final ClassPath.ClassFile lookupClassFile(String name, String suffix) throws IOException {
        ZipEntry entry = zipFile.getEntry(name.replace('.', '/') + suffix);
        return entry != null ? new ZipClassFile(this, entry) : null;
    }

    public final String toString() {
        return zipFile.getName();
    }

    public static ZipFile getZipFile(ZipArchive archive) {
        return archive.zipFile;
    }
}
