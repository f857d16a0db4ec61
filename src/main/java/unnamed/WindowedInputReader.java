/*
 * Reads a DataSource through a window that setWindow can move. Reported positions are relative to
 * the whole source, found by adding windowStart to the inherited window-relative position.
 */
package unnamed;

import java.io.IOException;

public class WindowedInputReader extends InputReader {
    public int windowStart;
    public final DataSource source;

    public WindowedInputReader(DataSource source) throws IOException {
        super(new ReaderContext(), new SourceSlice(source, 0, source.getLength()));
        this.source = source;
        windowed = true;
    }

    public final void setWindow(int start, int length) throws IOException {
        setInput(new SourceSlice(source, start, length));
        windowStart = start;
    }

    /**
     * After setWindow(100, 50) and reading 7 units, this returns 107.
     */
    public final int getPosition() {
        return windowStart + (int)position;
    }

    public final int getEndPosition() {
        return windowStart + (int)getEnd();
    }
}
