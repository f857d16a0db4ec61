/*
 * Wraps a java.io.DataInput so that primitives, byte arrays and strings can be read without
 * checked exceptions. Each method forwards to the DataInput method of the same name;
 * readFullyRange forwards to the three-argument readFully. Any IOException becomes a
 * RuntimeException built from its message. Every read advances the wrapped input's position, so
 * the calls must follow the order in which the data was written.
 */
package unnamed;

import java.io.DataInput;
import java.io.IOException;

public final class DataInputReader {
    /**
     * Shared source for every read; direct reads on the same object move the same position.
     */
    private final DataInput input;
    
    public DataInputReader(DataInput input) {
        this.input=input;
        
    }

    
    public final boolean readBoolean()  {
        try {
            return this.input.readBoolean();
        } catch (IOException e) {
            throw new RuntimeException(e.getMessage());
        }
    }
    public final byte readByte()  {
        try {
            return this.input.readByte();
        } catch (IOException e) {
            throw new RuntimeException(e.getMessage());
        }
    }
    public final char readChar()  {
        try {
            return this.input.readChar();
        } catch (IOException e) {
            throw new RuntimeException(e.getMessage());
        }
    }
    public final double readDouble()  {
        try {
            return this.input.readDouble();
        } catch (IOException e) {
            throw new RuntimeException(e.getMessage());
        }
    }
    public final float readFloat()  {
        try {
            return this.input.readFloat();
        } catch (IOException e) {
            throw new RuntimeException(e.getMessage());
        }
    }
    /**
     * Returns only once buffer.length bytes are read; an earlier end of stream arrives here as an
     * EOFException and leaves as a RuntimeException.
     */
    public final void readFully(byte[] buffer)  {
        try {
            this.input.readFully(buffer);
        } catch (IOException e) {
            throw new RuntimeException(e.getMessage());
        }
    }
    
    
    public final void readFullyRange(byte[] buffer, int offset, int length)  {
        try {
            this.input.readFully(buffer, offset, length);
        } catch (IOException e) {
            throw new RuntimeException(e.getMessage());
        }
    }
    public final int readInt()  {
        try {
            return this.input.readInt();
        } catch (IOException e) {
            throw new RuntimeException(e.getMessage());
        }
    }
    /**
     * DataInput.readLine returns null at end of input instead of throwing, so callers must still
     * check for null.
     */
    public final String readLine()  {
        try {
            return this.input.readLine();
        } catch (IOException e) {
            throw new RuntimeException(e.getMessage());
        }
    }
    public final long readLong()  {
        try {
            return this.input.readLong();
        } catch (IOException e) {
            throw new RuntimeException(e.getMessage());
        }
    }
    public final short readShort()  {
        try {
            return this.input.readShort();
        } catch (IOException e) {
            throw new RuntimeException(e.getMessage());
        }
    }
    /**
     * Returns the byte as 0 to 255; for example, byte 0xFF reads as 255 and not as -1.
     */
    public final int readUnsignedByte()  {
        try {
            return this.input.readUnsignedByte();
        } catch (IOException e) {
            throw new RuntimeException(e.getMessage());
        }
    }
    public final int readUnsignedShort()  {
        try {
            return this.input.readUnsignedShort();
        } catch (IOException e) {
            throw new RuntimeException(e.getMessage());
        }
    }
    /**
     * Expects a two-byte length prefix followed by modified UTF-8, which is the format that
     * DataOutput.writeUTF writes.
     */
    public final String readUTF()  {
        try {
            return this.input.readUTF();
        } catch (IOException e) {
            throw new RuntimeException(e.getMessage());
        }
    }
    /**
     * May skip fewer than n bytes; the return value gives the count actually skipped.
     */
    public final int skipBytes(int n)  {
        try {
            return this.input.skipBytes(n);
        } catch (IOException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

  

}
