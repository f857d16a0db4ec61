package unnamed;

/**
 * Visitor of the class-file copy: one method per kind of constant, attribute
 * and table entry.
 */
public interface ConstantVisitor3 {

	public void visitConstantUtf8(ConstantUtf8Entry constant);

	public void visitConstantInteger(PacketType3 constant);

	public void visitConstantFloat(ConstantFloat constant);

	public void visitConstantLong(ConstantLong constant);

	public void visitConstantDouble(ConstantDouble constant);

	public void visitConstantClass(ClassConstant2 constant);

	public void visitConstantString(StringConstant constant);

	public void visitConstantFieldref(ConstantFieldrefInfo2 constant);

	public void visitConstantMethodref(PacketType10 constant);

	public void visitConstantInterfaceMethodref(ConstantInterfaceMethodref constant);

	public void visitConstantNameAndType(PacketType12 constant);

	public void visitSourceFile(SourceFileAttribute2 attribute);

	public void visitConstantValue(ConstantUtf82 attribute);

	public void visitCode(CodeAttribute3 attribute);

	public void visitCodeException(CodeExceptionEntry entry);

	public void visitExceptionTable(ConstantInteger attribute);

	public void visitLineNumberTable(LineNumberTableAttr attribute);

	public void visitLocalVariableTable(ConstantLongEntry attribute);

	public void visitLocalVariable(LocalVariableEntry entry);

	public void visitInnerClasses(InnerClassesAttribute2 attribute);

	public void visitSynthetic(ConstantClass attribute);

	public void visitDeprecated(DataAttribute attribute);

	public void visitPMGClass(ConstantFieldRef2 attribute);

	public void visitSignature(ConstantMethodRef attribute);

	public void visitStackMap(StackMapAttribute attribute);

	public void visitStackMapEntry(StackMapFrame2 entry);

	public void visitUnknown(UnknownAttribute attribute);
}
