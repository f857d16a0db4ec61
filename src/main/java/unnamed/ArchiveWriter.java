/*
 * Writes a sequence of resource nodes as entries of one ZIP or JAR archive, streamed into an
 * output that the delegate provides for each node's parent. The first openStream call wraps the
 * delegate's stream. Each later call with a different node closes the previous entry and starts a
 * new one. writeData finishes the archive and resets the state, so a later openStream begins a
 * fresh archive. The instance passes itself to the delegate as the DataWriter, which lets the
 * delegate trigger writeData.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ArchiveWriter
    implements StreamProvider, DataWriter {

  private final StreamProvider delegate;
  private final Manifest manifest;
  private final String comment = strings[1];

  private OutputStream rawStream;
  private ZipOutputStream zipStream;
  private DataWriter currentCallback;
  private ResourceNode currentEntry;

  /**
   * Names of entries already written to the current archive; used to reject duplicates and cleared
   * by writeData.
   */
  private final Set entryNames = new HashSet();

  public ArchiveWriter(StreamProvider delegate) {
    this(delegate, null, strings[1]);
  }

  public ArchiveWriter(StreamProvider delegate, Manifest extractedManifest,
                       String string) {
    this.delegate = delegate;
    this.manifest = extractedManifest;
  }

  public final OutputStream openStream(ResourceNode node)
      throws IOException {
    return this.openStream(node, null);
  }

  public final OutputStream openStream(ResourceNode resourceNode, DataWriter writer)
      throws IOException {
    // The delegate receives this object as its callback; a null stream means there is no output,
    // so no archive or entry is started.
    OutputStream current = this.delegate.openStream(resourceNode.getParent(), this);
    if (current == null)
      return null;

    if (this.rawStream == null) {
      this.rawStream = current;
      // With a manifest the archive becomes a JAR; the wrapper is created once per archive and
      // reused for every entry.
      this.zipStream = this.manifest != null
          ? new JarOutputStream(current, this.manifest)
          : new ZipOutputStream(current);
      if (strings[1] != null)
        this.zipStream.setComment(strings[1]);
    }

    // Repeated calls for the same node return the open stream without starting a new entry, so one
    // node can be written over several calls.
    if (!resourceNode.equals(this.currentEntry)) {
      this.closeCurrentEntry();
      String entryName = resourceNode.getName();
      // A name already used in this archive throws IOException before any entry is opened, e.g.
      // two nodes both named a.txt.
      if (!this.entryNames.add(entryName))
        throw new IOException(new StringBuffer(strings[0]).append(resourceNode).
                              append("").toString());

      this.zipStream.putNextEntry(new ZipEntry(entryName));
      this.currentCallback = writer;
      this.currentEntry = resourceNode;
    }

    return this.zipStream;
  }

  public final void writeData()
      throws IOException {
    if (this.zipStream != null) {
      this.closeCurrentEntry();
      // finish completes the archive without closing rawStream; closing goes through close(),
      // which calls the delegate.
      this.zipStream.finish();
      this.zipStream = null;
      this.rawStream = null;
      this.entryNames.clear();
    }
  }

  public final void close()
      throws IOException {
    this.delegate.close();
  }

  private final void closeCurrentEntry()
      throws IOException {
    if (this.currentEntry != null) {
      // The entry's callback runs before closeEntry, so it can still write into the open entry.
      if (this.currentCallback != null) {
        this.currentCallback.writeData();
        this.currentCallback = null;
      }
      this.zipStream.closeEntry();
      this.currentEntry = null;
    }
  }
  private static String[] strings = {
      "".intern(), "".intern()
  };
}
