/*
 * Emits one instruction whose opcode is index and whose two-byte operand is depth, keeping the
 * writer's stack count and the builder's type stack in step. The PoolWriter overload emits nothing
 * and only records a void result. Both overloads call collectTypes, then push VOID, then call
 * finish.
 */
package unnamed;

public class CodeEmitter2 implements CodeElement {
	public ClassFile2 target;
	public int index, count, depth;
	public CodeEmitter2(ClassFile2 target, int index, int depth, int count) {
		super();
		this.target = target;
		this.count = count;
		this.index = index;
		this.depth = depth;
	}
	public void emit(CodeBuilder output, CodeWriter writer, TypeList types) throws BytecodeException {
		// Exactly one type is accepted; any other count throws.
		if (output.countTypes(types) == 1) {
			int slots;
			if (FieldInstruction.isStaticFieldOp(this.index)) {
				slots = 0;
			}
			else {
				// A non-static opcode also consumes the reference loaded from local count, hence
				// the extra -1.
				slots = -1;
				writer.loadRef(this.count);
			}
			
			output.collectTypes(types, new int[1], new int[1], new String[1]);
			output.pushType(this.target);
			if (this.target instanceof SizedInstruction) {
				slots -= ((SizedInstruction)this.target).getSize();
			}
			else {
				--slots;
			}
			writer.emit(this.index);
			writer.emitShort(this.depth);
			// The net stack change is the load adjustment minus the target's size. For example, a
			// non-static op on a target of size 2 gives -1 - 2 = -3, and a static op on an unsized
			// target gives 0 - 1 = -1.
			writer.adjustStack(slots);
			output.pushType(ClassFile2.VOID);
			output.finish();
		}
		else{
			throw new BytecodeException(errorMessage);
		}
	}
	public void emit(PoolWriter writer, TypeList types) throws BytecodeException {
		
		writer.collectTypes(types, new int[1], new int[1], new String[1]);
		writer.pushType(ClassFile2.VOID);
		writer.finish();
	}
	
	private static String errorMessage;
	// XOR-decodes the error message text
	static
	{
		char[] chs = "".toCharArray();
		for(int i = 0, j = chs.length; j > i; i++)
		{
			chs[i] = (char)(chs[i] ^ (char)("\037F3\037\035".charAt(i % 5)));
		}
		errorMessage = new String(chs).intern();
	}
}
