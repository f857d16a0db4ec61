/*
 * Looks up class files under one base directory: a dotted class name becomes a relative path, and
 * a file-backed entry is returned only when that file exists.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

import org.apache.bcel.util.ClassPath;

public class DirectoryClassPath extends ClassFileSource {
   private static final long serialVersionUID = -1016179728689833015L;
   private String dir;

   public DirectoryClassPath(String dir) {
      this.dir = dir;
   }

   public final ClassPath.ClassFile lookupClassFile(String name, String suffix) throws IOException {
      // For dir "out", name "a.b.C" and suffix ".class" with a "/" separator this checks
      // out/a/b/C.class; a missing file gives null, not an exception.
      File file = new File(this.dir + File.separatorChar + name.replace('.', File.separatorChar) + suffix);
      return file.exists()?new FileClassFile(this, file):null;
   }

   public final String toString() {
      return this.dir;
   }

   public static String getBaseDir(DirectoryClassPath pathEntry) {
      return pathEntry.dir;
   }
}
