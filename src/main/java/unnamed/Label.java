package unnamed;

/**
 * $proceed(...) in code that replaces an array creation (NewInstruction):
 * creates the array (newarray, anewarray or multianewarray) with the
 * lengths given, one for each dimension created.
 */
public class Label implements CodeElement {

	public ClassFile2 type;
	public int opcode;
	/** the operand: the element type code, or the class entry */
	public int operand;
	public int dimensions;

	public Label(ClassFile2 type, int opcode, int operand, int dimensions) {
		this.type = type;
		this.opcode = opcode;
		this.operand = operand;
		this.dimensions = dimensions;
	}

	public final void emit(CodeBuilder builder, CodeWriter code, TypeList args) throws BytecodeException {
		int count = builder.countTypes(args);
		if (count != dimensions) {
			throw new BytecodeException("$proceed() takes " + dimensions + " lengths");
		}
		builder.collectTypes(args, new int[count], new int[count], new String[count]);
		code.emit(opcode);
		if (opcode == 188) {
			code.emitByte(operand);
		} else {
			code.emitShort(operand);
		}
		if (opcode == 197) {
			code.emitByte(dimensions);
			code.adjustStack(1 - dimensions);
		}
		builder.pushType(type);
	}

	public final void emit(PoolWriter types, TypeList args) throws BytecodeException {
		types.pushType(type);
	}
}
