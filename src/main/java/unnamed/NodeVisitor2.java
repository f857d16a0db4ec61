/*
 * Declares a visitor with thirteen abstract callbacks, each with its own name and its own
 * parameter type, so no overload resolution is involved. Any implementing class that is not
 * abstract has to define all thirteen, even those it leaves empty.
 */
package unnamed;

public interface NodeVisitor2 {

    public abstract void visitAnnotation(ClassReference classReference);

    public abstract void visitConstant(ArrayType2 arrayType);

    public abstract void visitDescriptor(BooleanField field);

    public abstract void visitSignature(ByteValue byteValue);

    public abstract void visitLabel(CharArgument charArgument);

    public abstract void visitInstruction(DoubleValue2 doubleValue);

    public abstract void visitOperand(StaticFieldRef fieldRef);

    public abstract void visitBlock(Block block);

    public abstract void visitHandler(IntValue intValue);

    public abstract void visitLocalSlot(LongField longField);

    public abstract void visitMethodRef(ShortWrapper wrapper);

    public abstract void visitFieldRef(FieldRef fieldRef);

    public abstract void visitJump(Jump jump);
}
