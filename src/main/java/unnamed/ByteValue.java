/*
 * Represents a byte whose storage lives in a shared ProjectTable: the value field holds an index
 * into the context's int table, not the byte itself.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Method;

public class ByteValue extends AbstractReference {
	
    public int value;

  /**
   * Takes an existing table index as is and adds nothing to the table.
   */
  public ByteValue(int index, ProjectTable context) {
    super('B', context);
    this.value = index;
  }

  public ByteValue(byte byteValue, ProjectTable context) {
    super('B', context);
    setValue(byteValue);
  }

  //constructor
  public ByteValue(ProjectTable context) {
    super('B', context);
    setValue((byte) 0);
  }

  public final Object invoke(ClassLoader classLoader, ClassPool pool, Method method) {
    return new Byte(getValue());
  }

  public final Class resolveClass(ClassLoader classLoader) {
    // Byte.TYPE is the primitive byte class, not the Byte wrapper class.
    return Byte.TYPE;
  }

  //simple getter function
  public final byte getValue() {
    // Reads the stored int back through the index and narrows it to a byte.
    return (byte) super.context.getIntValue(this.value);
  }
  //simple setter function
  public final void setValue(byte byteValue) {
    // Stores the byte in the context table and keeps the index that addIntValue returns.
    this.value = super.context.addIntValue(byteValue);
  }

  //just returning the value in String form
  public final String toString() {
    return Byte.toString(getValue());
  }

  public final void write(AnnotationWriter writer) throws IOException {
    writer.writeByteValue(getValue());
  }

  public final void accept(NodeVisitor2 visitor) {
    visitor.visitSignature(this);
  }
}
