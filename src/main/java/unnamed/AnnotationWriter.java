/*
 * Serializes annotation element values to a byte stream. Each value method first registers its
 * constant in the shared ProjectTable, then writes a one-character tag followed by the returned
 * pool index as a two-byte value. Methods taking strings or primitives resolve them through the
 * pool and pass the result to the index-taking variants, so every two-byte field goes through
 * writeU2. The writer keeps no state beyond the stream and the pool, and callers decide the order
 * of counts, names and values; nothing here checks that structure.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public class AnnotationWriter
{
  private OutputStream out;
  private ProjectTable pool;

  public AnnotationWriter(OutputStream out, ProjectTable pool)
  {
    this.out = out;
    this.pool = pool;
  }

  public final ProjectTable getPool() { return this.pool; }

  public final void close() throws IOException { this.out.close(); }

  public final void writeByte(int val) throws IOException { this.out.write(val); }

  public final void writeCount(int count) throws IOException { this.writeU2(count); }

  /**
   * The name becomes a pool index, but val is written directly as the two-byte value, not as a
   * pool reference.
   */
  public final void writeNamedInt(String name, int val) throws IOException {
    this.writeIndexPair(this.pool.addUtf8(name), val);
  }

  public final void writeIndexPair(int name_index, int val) throws IOException {
    this.writeU2(name_index);
    this.writeU2(val);
  }

  public final void writeConstant(String type) throws IOException {
    this.writeIndex(this.pool.addUtf8(type));
  }

  public final void writeIndex(int index) throws IOException {
    this.writeU2(index);
  }

  /**
   * Boolean, byte, char, short and int values all share the integer pool entry and differ only in
   * their tag; true is stored as 1 and false as 0.
   */
  public final void writeBoolean(boolean val) throws IOException {
    this.writeTaggedIndex('Z',
                                     this.pool.addIntValue(val ? 1 : 0));
  }

  public final void writeByteValue(byte val) throws IOException {
    this.writeTaggedIndex('B',
                                     this.pool.addIntValue((int) val));
  }

  public final void writeCharValue(char val) throws IOException {
    this.writeTaggedIndex('C',
                                     this.pool.addIntValue((int) val));
  }

  public final void writeShortValue(short val) throws IOException {
    this.writeTaggedIndex('S',
                                     this.pool.addIntValue((int) val));
  }

  public final void writeIntValue(int val) throws IOException {
    this.writeTaggedIndex('I',
                                     this.pool.addIntValue(val));
  }

  public final void writeLongValue(long val) throws IOException {
    this.writeTaggedIndex('J',
                                     this.pool.addLongValue(val));
  }

  public final void writeFloatValue(float val) throws IOException {
    this.writeTaggedIndex('F',
                                     this.pool.addFloatValue(val));
  }

  public final void writeDoubleValue(double val) throws IOException {
    this.writeTaggedIndex('D',
                                     this.pool.addDoubleValue(val));
  }

  public final void writeStringValue(String val) throws IOException {
    this.writeTaggedIndex('s',
                                     this.pool.addUtf8(val));
  }

  public final void writeTaggedIndex(int tag, int index) throws IOException {
    this.out.write(tag);
    this.writeU2(index);
  }

  public final void writeEnumValue(String type, String val) throws IOException {
    this.writeEnumIndices(this.pool.addUtf8(type),
                                     this.pool.addUtf8(val));
  }

  /**
   * Writes 'e', then the type name index, then the constant name index, in that order.
   */
  public final void writeEnumIndices(int type_idx, int val_idx) throws IOException {
    this.out.write('e');
    this.writeU2(type_idx);
    this.writeU2(val_idx);
  }

  public final void writeClassDescriptor(String type) throws IOException {
    this.writeClassIndex(this.pool.addUtf8(type));
  }

  public final void writeClassIndex(int index) throws IOException {
    this.out.write('c');
    this.writeU2(index);
  }

  public final void writeAnnotationStart() throws IOException {
    this.out.write('@');
  }

  /**
   * Writes only '[' and the element count; the caller writes the len values afterward, and nothing
   * here checks that they match.
   */
  public final void writeArrayStart(int len) throws IOException {
    this.out.write('[');
    this.writeU2(len);
  }

  // Writes a two-byte value.
  private final void writeU2(int val) throws IOException {
    byte[] buf = new byte[2];
    BigEndianBytes.writeShort(val, buf, 0);
    this.out.write(buf);
  }

}
