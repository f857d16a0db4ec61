/*
 * An OutputStream that opens a FileOutputStream on path only at the first write, flush or close,
 * and forwards every call to it after that.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class LazyFileOutputStream extends OutputStream {
    private String path;
    private FileOutputStream stream = null;

    public LazyFileOutputStream(final String path) {
        this.path = path;
    }

    /**
     * Every public method calls this first, so even closing an unused stream opens the file,
     * creating or truncating it.
     */
    private void ensureOpen() throws IOException {
        if (this.stream == null) {
            this.stream = new FileOutputStream(this.path);
        }
    }

    @Override
    public void write(final int b) throws IOException {
        this.ensureOpen();
        this.stream.write(b);
    }

    @Override
    public void write(final byte[] b) throws IOException {
        this.ensureOpen();
        this.stream.write(b);
    }

    @Override
    public void write(final byte[] b, final int off, final int len) throws IOException {
        this.ensureOpen();
        this.stream.write(b, off, len);
    }

    @Override
    public void flush() throws IOException {
        this.ensureOpen();
        this.stream.flush();
    }

    @Override
    public void close() throws IOException {
        // A second close reaches the same already-closed stream instead of opening a new one.
        this.ensureOpen();
        this.stream.close();
    }
}
