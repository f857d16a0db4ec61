package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * A class-path entry over a zip or jar archive: a class name is looked up as
 * the entry of the same path, named as DirectoryResolver names its files.
 */
public final class ZipResourceLoader implements ResourceLoader {
   private final String path;
   private ZipFile zip;

   public ZipResourceLoader(String path) throws BuildException {
      try {
         this.zip = new ZipFile(path);
         this.path = new File(path).getCanonicalPath();
      } catch (IOException e) {
         throw new BuildException(path);
      }
   }

   private static String entryName(String name) {
      return name.replace('.', '/') + DirectoryResolver.extension;
   }

   public final InputStream openResource(String name) throws BuildException {
      ZipFile file = this.zip;
      if (file == null) {
         return null;
      }
      ZipEntry entry = file.getEntry(entryName(name));
      if (entry == null) {
         return null;
      }
      try {
         return file.getInputStream(entry);
      } catch (IOException e) {
         throw new BuildException(name);
      }
   }

   public final URL findResourceUrl(String name) {
      String entry = entryName(name);
      if (this.zip == null || this.zip.getEntry(entry) == null) {
         return null;
      }
      try {
         return new URL("jar:" + new File(this.path).toURI().toURL() + "!/" + entry);
      } catch (MalformedURLException e) {
         return null;
      }
   }

   public final void close() {
      try {
         if (this.zip != null) {
            this.zip.close();
         }
      } catch (IOException e) {
      }
      this.zip = null;
   }

   public final String toString() {
      return this.path;
   }
}
