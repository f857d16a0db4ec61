package unnamed;

public class ValueAssignment extends Instruction3 {
  public ClassFile2 operand;
  public int index;

  public ValueAssignment(ClassFile2 operand, int index) {
    this.operand = operand;
    this.index = index;
  }
  
  private final void emitPush(CodeWriter writer) {
    if(operand.isSized()) {
      writer.emitWide(((SizedInstruction) operand).getSizeCode(), index);
    } else {
      writer.emitIndexed(operand, index);
    }
  }

  public final int emit(ClassFile2 type, String name, CodeWriter writer, ClassFile2[] operands,
    Parser parser) throws CompileException {
    writer.emitSmallInt(0);
    emitPush(writer);
    writer.emitInvokeStatic(CodeWriter.THIS_CLASS, name, TypeDescriptors.descriptorOf(type));
    return 2;
  }

  public final int emit(ClassFile2 type, String name, CodeWriter writer, Parser parser)
    throws CompileException {
    emitPush(writer);
    writer.emitInvokeVirtual(CodeWriter.THIS_CLASS, name, TypeDescriptors.descriptorOf(type));
    return 1;
  }

}
