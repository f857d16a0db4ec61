/*
 * Represents an attribute that holds an array of stack map frames together with a frame count. It
 * is built either from a given array or by reading a count and then that many frames from a
 * stream. It is written back as the superclass header followed by the count and the frames, and it
 * can be deep-copied into another constant pool. setFrames and the stream constructor keep count
 * equal to the array length, which write, toString and copy rely on.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class StackMapAttribute
    extends ConstantPoolEntry3
    implements AttributeHolder {

  private static final long SERIAL_ID = 7956950501089569110L;

  private int count;
  private StackMapFrame2[] frames;

  public StackMapAttribute(int attributeNameIndex, int attributeLength,
                           StackMapFrame2[] frames, ConstantPool constantPool) {
    // The superclass receives type tag 11 along with the name index, length and pool.
    super((byte) 11, attributeNameIndex, attributeLength, constantPool);
    this.setFrames(frames);
  }

  public StackMapAttribute(int nameIndex, int length, DataInputStream dataInputStream,
                           ConstantPool pool) throws IOException {
    // Chaining with a null array first sets count to 0; the reads below then replace both count
    // and frames.
    this(nameIndex, length, (StackMapFrame2[]) null, pool);
    // The count is read as an unsigned 16-bit value, so it ranges from 0 to 65535 frames.
    this.count = dataInputStream.readUnsignedShort();

    this.frames = new StackMapFrame2[this.count];
    for (int i = 0; i < this.count; ++i) {
      this.frames[i] = new StackMapFrame2(dataInputStream, pool);
    }
  }

  public final void write(DataOutputStream dos) throws IOException {
    super.write(dos);
    // writeShort writes the low 16 bits of count, matching how it was read.
    dos.writeShort(this.count);

    for (int i = 0; i < this.count; ++i) {
      this.frames[i].write(dos);
    }
  }

  public final StackMapFrame2[] getFrames() {
    // Returns the internal array itself, so changing its length requires setFrames to keep count
    // in step.
    return this.frames;
  }

  public final void setFrames(StackMapFrame2[] frames) {
    this.frames = frames;
    // A null array gives count 0, so write and toString then emit no frames.
    this.count = frames == null ? 0 : frames.length;
  }

  public final String toString() {
    StringBuffer sb = new StringBuffer(strings[1]);
    // Frames are separated by strings[0]; the text starts with strings[1] and ends with ')'.
    for (int i = 0; i < this.count; ++i) {
      sb.append(this.frames[i].toString());
      if (i < this.count - 1) {
        sb.append(strings[0]);
      }
    }
    sb.append(')');
    return sb.toString();
  }

  public final ConstantPoolEntry3 copy(ConstantPool newPool) {
    // clone gives a shallow copy; its frames array is then replaced with a copy of each frame, so
    // no frame is shared, and its pool is switched to newPool. When frames is null with count 0,
    // the clone gets an empty array.
    StackMapAttribute clone = (StackMapAttribute) this.clone();
    clone.frames = new StackMapFrame2[this.count];
    for (int i = 0; i < this.count; ++i) {
      clone.frames[i] = this.frames[i].copy();
    }

    clone.pool = newPool;
    return clone;
  }

  public final void accept(ConstantVisitor3 visitor) {
    visitor.visitStackMap(this);
  }

  public final int getCount() {
    return this.count;
  }
  private static String[] strings = {"".intern(), "".intern()};
}
