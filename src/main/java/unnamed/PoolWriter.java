package unnamed;

/**
 * The typing side of a <code>$proceed(...)</code> call: a
 * <code>CodeElement</code> tells through it the type the call leaves. The
 * snippet compiler types an expression by compiling it into a scratch buffer,
 * so the arguments and calls named here are compiled by the compiler (into
 * that buffer while it types).
 */
public class PoolWriter extends VisitorAdapter2 {

	public final Parser parser;
	/** the type the call leaves */
	public ClassFile2 type;

	public PoolWriter(Parser parser) {
		this.parser = parser;
	}

	/** Records the type the call leaves. */
	public final void pushType(ClassFile2 type) {
		this.type = type;
	}

	/**
	 * Compiles the arguments ($$ for the parameters) onto the stack; for the
	 * first ones, the slots, array dimensions and type names go to the arrays.
	 */
	public final void collectTypes(TypeList args, int[] slots, int[] dimensions, String[] names)
			throws BytecodeException {
		int i = 0;
		for (TypeList arg = parser.expand(args); arg != null; arg = arg.getNextNode(), i++) {
			ClassFile2 argType = parser.process(arg.getElement());
			if (i < names.length) {
				slots[i] = argType.isPrimitive() ? ((SizedInstruction) argType).getSize() : 1;
				dimensions[i] = TypeDescriptors.dimensionsOf(TypeDescriptors.descriptorOf(argType));
				names[i] = argType.getName();
			}
		}
	}

	/**
	 * Compiles a call of the method of the class with the arguments: a static
	 * one, a special one (a constructor, the receiver on the stack), or else
	 * a virtual one on the receiver on the stack. The last two parameters are
	 * not used.
	 */
	public final void emitCall(ClassFile2 owner, String name, TypeList args, boolean isStatic, boolean isSpecial,
			int receiverSlot, Object found) throws BytecodeException {
		type = parser.callMethod(owner, name, args, isStatic ? 184 : isSpecial ? 183 : -1, !isStatic);
		if (name.equals(ClassFile3.NAME)) {
			type = owner;
		}
	}

	/** A void result becomes null, so that the call has a value. */
	public final void finish() {
		if (type == ClassFile2.VOID) {
			parser.code.emit(1);
			type = ClassFile2.OBJECT_TYPE;
		}
	}

	/** Compiles a call node. */
	public void visit(TypedMemberNode node) throws BytecodeException {
		type = parser.process(node);
	}
}
