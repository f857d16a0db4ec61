/*
 * Sends the bytes written through it to a JTextArea. Writes collect in an in-memory buffer, and
 * each flush schedules run on the Swing event thread, which appends the buffered text and empties
 * the buffer.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public final class TextAreaOutputStream extends FilterOutputStream implements Runnable {
  private final JTextArea textArea;

  public TextAreaOutputStream(JTextArea textArea) {
    super(new ByteArrayOutputStream());
    this.textArea = textArea;
  }

  public final void flush() throws IOException {
    super.flush();
    SwingUtilities.invokeLater(this);
  }

  /**
   * Several flushes may queue several runs; the first one drains the buffer, and later ones find
   * it empty and do nothing. Bytes are decoded with the platform default charset.
   */
  public final void run() {
    ByteArrayOutputStream out = (ByteArrayOutputStream) this.out;
    // writes hold the buffer's lock, so none lands between reading and resetting it
    synchronized (out) {
      String s = out.toString();
      if (s.length() > 0) {
        textArea.append(s);
        out.reset();
      }
    }
  }
}
