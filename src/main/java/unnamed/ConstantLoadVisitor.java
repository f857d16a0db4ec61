package unnamed;

/**
	Visitor that looks for constants being loaded from the constant pool
 */
public class ConstantLoadVisitor extends AbstractVisitor implements ConstantVisitor2, NodeVisitor {

	private final Visitor4 owner;

	public ConstantLoadVisitor(Visitor4 owner) {
		this.owner = owner;
	}

	public final void visit(ClassEntry classEntry, Describable describable, CodeAttribute2 code, int index,
	                        Instruction2 instruction) {
	}

	/**
		Callback for an instruction with a branch pattern.

		@param classEntry current class entry
		@param describable current entry
		@param code current code attribute
		@param index current instruction index
		@param pattern the branch pattern
	 */
	public final void visit(ClassEntry classEntry, Describable describable, CodeAttribute2 code, int index, BranchPattern pattern) {
		byte op = pattern.opcode;
		// ldc and ldc_w
		if (op == 18 || op == 19) {
			classEntry.walkAt(pattern.constantIndex, this);
		}
	}

	public final void visit(ClassEntry classEntry, ValueNode node) {
	}

	public final void visit(ClassEntry classEntry, Reference reference) {
		reference.visitChild(owner);
	}
}
