/*
 * Represents one file under a root directory as a resource: its name is the path relative to the
 * root, and it opens at most one buffered stream at a time. That stream is reused until delete
 * closes it.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileEntry implements ResourceNode {
   private final File root;
   private final File file;
   private InputStream stream;

   public FileEntry(File root, File file) {
      this.root = root;
      this.file = file;
   }

   // Path relative to the root, with '/' as separator.
   public final String getName() {
      // Example: root /a and file /a/b/c.txt drop "/a" plus one separator, giving "b/c.txt"; when
      // the file is the root itself, only its own name is returned.
      return !this.file.equals(this.root)?this.file.getPath().substring(this.root.getPath().length() + File.separator.length()).replace(File.separatorChar, '/'):this.file.getName();
   }

   public final InputStream openStream() throws IOException {
      // Later calls return the same stream, including any position already read.
      if(this.stream == null) {
         this.stream = new BufferedInputStream(new FileInputStream(this.file));
      }

      return this.stream;
   }

   public final void delete() throws IOException {
      // Does not remove the file; it closes the open stream and clears it so the next openStream
      // opens a fresh one.
      this.stream.close();
      this.stream = null;
   }

   public final ResourceNode getParent() {
      return null;
   }

   public final String toString() {
      return this.getName();
   }
}
