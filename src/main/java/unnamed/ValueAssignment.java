/*
 * Stores a new array into a named field. The array's length is index and its element type is
 * operand. The first emit writes an instance field of this class on the object in local 0, and the
 * second writes a static field.
 */
package unnamed;

public class ValueAssignment extends Instruction3 {
  public ClassFile2 operand;
  public int index;

  public ValueAssignment(ClassFile2 operand, int index) {
    this.operand = operand;
    this.index = index;
  }
  
  private final void emitPush(CodeWriter writer) {
    writer.pushInt(index);
    if(operand.isPrimitive()) {
      // Primitive element types use newarray with their size code, while other types go through
      // writer.newArray by name.
      writer.emit(188); // newarray
      writer.emitByte(((SizedInstruction) operand).getSizeCode());
    } else {
      writer.newArray(operand.getName());
    }
  }

  public final int emit(ClassFile2 type, String name, CodeWriter writer, ClassFile2[] operands,
    Parser parser) throws CompileException {
    // The receiver is loaded before the array, so putfield finds the object beneath the value on
    // the operand stack.
    writer.loadRef(0);
    emitPush(writer);
    writer.putField(CodeWriter.THIS_CLASS, name, TypeDescriptors.descriptorOf(type));
    return 2;
  }

  public final int emit(ClassFile2 type, String name, CodeWriter writer, Parser parser)
    throws CompileException {
    emitPush(writer);
    writer.putStatic(CodeWriter.THIS_CLASS, name, TypeDescriptors.descriptorOf(type));
    return 1;
  }

}
