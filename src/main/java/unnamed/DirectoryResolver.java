/*
 * Maps a dotted name to a file under a root directory, then either opens it as a stream or returns
 * its URL. Both methods build the path the same way: the root, the platform separator, the name
 * with each dot turned into the separator, then the unmasked extension. A missing or unreadable
 * file gives null rather than an exception. No streams are kept, so close has nothing to release.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public final class DirectoryResolver implements ResourceLoader {
   public String root;
   // the file extension is kept XOR-masked and unmasked when the class is loaded
   static String extension = decode("");

   public DirectoryResolver(String root) {
      this.root = root;
   }

   /**
    * Uses the same position-modulo-5 XOR unmasking, but with its own five keys, and interns the
    * result.
    */
   private static String decode(String masked) {
      char[] chars = masked.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 92;
               break;
            case 1:
               key = 58;
               break;
            case 2:
               key = 14;
               break;
            case 3:
               key = 85;
               break;
            default:
               key = 57;
               break;
         }
         chars[i] = (char)(chars[i] ^ key);
      }
      return new String(chars).intern();
   }

   /**
    * Returns null when the file is missing or access is refused. On success the caller owns the
    * stream and must close it.
    */
   public final InputStream openResource(String name) {
      try {
         char separator = File.separatorChar;
         StringBuffer path = new StringBuffer(String.valueOf(this.root));
         path = path.append(separator);
         // 46 is the character code for a dot, so a name like a.b.C becomes a/b/C on a system
         // whose separator is a slash.
         int dot = 46;
         String relative = name.replace((char)dot, separator);
         path = path.append(relative);
         path = path.append(extension);
         FileInputStream stream = new FileInputStream(path.toString());
         return stream;
      } catch (FileNotFoundException notFound) {
         return null;
      } catch (SecurityException denied) {
         return null;
      }
   }

   public final URL findResourceUrl(String name) {
      char separator = File.separatorChar;
      StringBuffer path = new StringBuffer(String.valueOf(this.root));
      path = path.append(separator);
      int dot = 46;
      String relative = name.replace((char)dot, separator);
      path = path.append(relative);
      path = path.append(extension);
      File file = new File(path.toString());
      // The existence check comes first, so a missing file goes straight to null. The canonical
      // form resolves relative steps before the URL is built, and any conversion error also falls
      // through to null.
      if(file.exists()) {
         try {
            return file.getCanonicalFile().toURL();
         } catch (MalformedURLException badUrl) {
         } catch (IOException ioError) {
         }
      }

      return null;
   }

   public final void close() {
   }

   public final String toString() {
      return this.root;
   }
}
