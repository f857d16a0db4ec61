package unnamed;

/**
 * A class that represents a stack-dependent operation.
 */
public class StackOp implements CodeElement {

    /**
     * The target constant pool entry.
     */
    public ClassFile2 target;

    /**
     * The opcode of the operation.
     */
    public int index;

    /**
     * The value written before the opcode of a non-static operation.
     */
    public int depth;

    /**
     * The operand written after the opcode.
     */
    public int extra;

    private static String typeMessage = "".intern();

    /**
     * Constructs a new, initialized object.
     * 
     * @param target the target constant pool entry.
     * @param index the opcode of the operation.
     * @param extra the operand written after the opcode.
     * @param depth the value written before the opcode of a non-static
     *            operation.
     */
    public StackOp(ClassFile2 target, int index, int extra, int depth) {
        this.target = target;
        this.depth = depth;
        this.index = index;
        this.extra = extra;
    }

    /**
     * Emits the operation and records its effect on the stack.
     * 
     * @param assembler the code assembler.
     * @param writer the writer for the owner.
     * @param paramTypes the types of the parameters.
     * @throws BytecodeException if the parameter types are not valid.
     */
    public final void emit(CodeBuilder assembler, CodeWriter writer,
        TypeList paramTypes) throws BytecodeException {
        if (paramTypes != null) {
            if (!assembler.acceptsTypes(paramTypes)) {
                throw new BytecodeException(typeMessage);
            }
        }

        int delta;
        if (FieldInstruction.isStaticFieldOp(index)) {
            delta = 0;
        } else {
            delta = -1;
            writer.loadRef(depth);
        }
        if (target instanceof SizedInstruction) {
            SizedInstruction t = (SizedInstruction) target;
            delta += t.getSize();
        } else {
            delta += 1;
        }
        writer.emit(index);
        writer.emitShort(extra);
        writer.adjustStack(delta);
        assembler.pushType(target);
    }

    /**
     * Emits the operation's target.
     * 
     * @param assembler the constant pool assembler.
     * @param paramTypes not used.
     * @throws BytecodeException not thrown.
     */
    public final void emit(PoolWriter assembler, TypeList paramTypes)
        throws BytecodeException {
        assembler.pushType(target);
    }

}
