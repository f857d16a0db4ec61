/*
 * Holds a constant-pool index that names a string, with type byte 8 passed to the superclass.
 * writeTo emits that byte followed by a 16-bit index. resolve fetches the pool entry at the index
 * with tag 1 and returns its value, which resolveString casts to String.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A reference to a string value stored in the constant pool.
 *
 */

public final class StringConstant extends Packet implements Resolver {

  private static final long serialVersionUID =
    5472320814406906117L;

  private static String labelPrefix = decode("");

  private int index;

  public StringConstant(final StringConstant other) {
    this(other.getIndex());
  }

  public StringConstant(final DataInputStream in) throws IOException {
    // Only the two-byte index is read here, so the caller must already have consumed the type byte
    // that writeTo emits first.
    this(in.readUnsignedShort());
  }

  public StringConstant(final int index) {
    super((byte) 8);
    this.index = index;
  }

  // undoes the XOR masking of the stored string
  private static String decode(final String masked) {
    char[] chars = masked.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int mask;
      switch (i % 5) {
        case 0: mask = 40; break;
        case 1: mask = 112; break;
        case 2: mask = 66; break;
        case 3: mask = 62; break;
        default: mask = 49; break;
      }
      chars[i] = (char) (chars[i] ^ mask);
    }
    return new String(chars).intern();
  }

  public final void accept(final ConstantVisitor3 visitor) {
    visitor.visitConstantString(this);
  }

  public final void writeTo(DataOutputStream out) throws IOException {
    out.writeByte(super.type);
    // writeShort keeps the low 16 bits, so only indices 0 to 65535 read back unchanged through the
    // unsigned read above.
    out.writeShort(index);
  }

  public final int getIndex() {
    return index;
  }

  public final void setIndex(final int index) {
    this.index = index;
  }

  public final String toString() {
    return super.toString() + labelPrefix + index + "";
  }

  public final Object resolve(final ConstantPool context) {
    ConstantUtf8Entry stringEntry = (ConstantUtf8Entry)
      context.getEntry(
        index, (byte) 1);
    return stringEntry.getValue();
  }

  public final String resolveString(final ConstantPool context) {
    return (String) resolve(context);
  }

}
