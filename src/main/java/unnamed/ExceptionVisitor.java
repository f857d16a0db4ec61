/*
 * Decides whether a single instruction raises a flag. scanBlock clears the flag, lets the
 * instruction call back into one of the visit overloads, and returns the flag. The overloads set
 * it for listed opcodes, or for a slot with no binder. Since the flag is instance state, one
 * visitor must not scan two instructions at the same time.
 */
package unnamed;

public class ExceptionVisitor extends AbstractVisitor implements ConstantVisitor2, NodeVisitor, ReportVisitor {
	private boolean threw;

	public final boolean scanBlock(ClassEntry classentry, Describable describable, CodeAttribute2 codeattribute2, int i,
			Instruction2 instruction) {
		// The reset is required because the visit methods only ever set the flag to true and never
		// clear it.
		threw = false;
		instruction.accept(classentry, describable, codeattribute2, i, this);
		return threw;
	}

	public final void visit(ClassEntry classentry, Describable describable, CodeAttribute2 codeattribute2, int i,
			Instruction2 instruction) {}

	public final void visit(ClassEntry classentry, Describable describable, CodeAttribute2 codeattribute2, int i,
			ConstantTag constanttag) {
		byte opcode = constanttag.opcode;
		// Opcodes are signed bytes here, so unsigned values above 127 appear as negative numbers,
		// for example 0xBC as -68.
		if (opcode == 108 || opcode == 109 || opcode == 112 || opcode == 113 || opcode == 46 || opcode == 47 || opcode == 48 || opcode == 49 || opcode == 50
				|| opcode == 51 || opcode == 52 || opcode == 53 || opcode == 79 || opcode == 80 || opcode == 81 || opcode == 82 || opcode == 83
				|| opcode == 84 || opcode == 85 || opcode == 86 || opcode == -68 || opcode == -66 || opcode == -65 || opcode == -62 || opcode == -61)
			threw = true;
	}

	public final void visit(ClassEntry classentry, Describable describable, CodeAttribute2 codeattribute2, int i,
			BranchPattern branchpattern) {
		byte opcode = branchpattern.opcode;
		if (opcode == -78 || opcode == -77 || opcode == -76 || opcode == -75 || opcode == -74 || opcode == -73 || opcode == -72 || opcode == -71 || opcode == -69
				|| opcode == -67 || opcode == -64 || opcode == -59)
			threw = true;
	}

	public final void visit(ClassNode classnode, ArrayNode2 arraynode) {}

	public final void visit(ClassEntry classentry, BoundSlot boundslot) {
		AttributeVisitor3 attributevisitor3 = boundslot.binder;
		// A slot without a binder sets the flag straight away.
		if (attributevisitor3 == null)
			threw = true;
		else {
			boundslot.bindListener(this);
			// The flag is checked again after bindListener, so writeMethod runs only while it is
			// still false.
			if (!threw)
				boundslot.owner.writeMethod((Describable) attributevisitor3, false, this);
		}
	}

	public final void visit(ClassInfo2 classinfo2, ElementList elementlist) {}
}
