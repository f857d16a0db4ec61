package unnamed;

/**
 * Remaps the constant indices of a program class after its constant pool was compacted or
 * reordered: the map gives each old index its new one. Every reference is remapped: the class
 * header, the constants, the members, the attributes and their entries, the annotations and
 * element values, the verification types of the stack maps and the constant instructions of the
 * code, which the code editor writes back (an ldc whose index no longer fits widens).
 */
public class Worklist extends AbstractVisitor {
	private int[] map;
	private final CodeArray editor = new CodeArray();

	public final void setRemap(int[] map) {
		this.map = map;
	}

	/** The new index of a constant. */
	protected int remap(int index) {
		return map[index];
	}

	public void visit(ClassInfo2 programClass) {
		programClass.first = remap(programClass.first);
		programClass.index = remap(programClass.index);
		for (int i = 0; i < programClass.valueCount; i++) {
			programClass.valueIndices[i] = remap(programClass.valueIndices[i]);
		}
		programClass.walk(this);
		programClass.write(this);
		programClass.writeAll(this);
		programClass.addAttribute(this);
	}

	public final void visit(ClassNode libraryClass) {
	}

	// constants

	public final void visit(ClassEntry classEntry, Element2 constant) {
		constant.constantIndex = remap(constant.constantIndex);
	}

	public final void visit(ClassEntry classEntry, Reference constant) {
		constant.index = remap(constant.index);
	}

	public final void visit(ClassEntry classEntry, BoundSlot constant) {
		constant.index = remap(constant.index);
		constant.position = remap(constant.position);
	}

	public final void visit(ClassEntry classEntry, ClassNode2 constant) {
		constant.first = remap(constant.first);
		constant.second = remap(constant.second);
	}

	// members

	public final void visit(ClassInfo2 programClass, Annotation member) {
		member.nameIndex = remap(member.nameIndex);
		member.descriptorIndex = remap(member.descriptorIndex);
		member.accept(programClass, (Visitor3) this);
	}

	// attributes: each one's name, then what it refers to

	public final void visit(ClassEntry classEntry, AbstractNode2 attribute) {
		attribute.kind = remap(attribute.kind);
	}

	public final void visit(ClassEntry classEntry, LocalVariable attribute) {
		visit(classEntry, (AbstractNode2) attribute);
		attribute.index = remap(attribute.index);
	}

	public final void visit(ClassEntry classEntry, VisitableBase attribute) {
		visit(classEntry, (AbstractNode2) attribute);
		attribute.index = remap(attribute.index);
	}

	public final void visit(ClassEntry classEntry, ClassRef attribute) {
		visit(classEntry, (AbstractNode2) attribute);
		attribute.index = remap(attribute.index);
	}

	public final void visit(ClassEntry classEntry, InvokeDynamic attribute) {
		visit(classEntry, (AbstractNode2) attribute);
		attribute.index = remap(attribute.index);
	}

	public final void visit(ClassEntry classEntry, ItemNode attribute) {
		visit(classEntry, (AbstractNode2) attribute);
		attribute.firstType = remap(attribute.firstType);
		attribute.secondType = remap(attribute.secondType);
	}

	public final void visit(ClassEntry classEntry, ConstantElement attribute) {
		visit(classEntry, (AbstractNode2) attribute);
		attribute.accept(classEntry, this);
	}

	public final void visit(ClassEntry classEntry, Annotation3 innerClass) {
		innerClass.startX = remap(innerClass.startX);
		innerClass.startY = remap(innerClass.startY);
		innerClass.endX = remap(innerClass.endX);
	}

	public final void visit(ClassEntry classEntry, Describable method, IndexArrayNode attribute) {
		visit(classEntry, (AbstractNode2) attribute);
		for (int i = 0; i < attribute.count; i++) {
			attribute.indices[i] = remap(attribute.indices[i]);
		}
	}

	public final void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code) {
		visit(classEntry, (AbstractNode2) code);
		code.acceptHandlers(classEntry, method, this);
		code.acceptEach(classEntry, method, this);
		editor.reset(code.lastOffset);
		code.acceptAll(classEntry, method, this);
		editor.process(classEntry, method, code);
	}

	public final void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code, RangeEntry handler) {
		handler.high = remap(handler.high);
	}

	public final void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset,
			BranchPattern instruction) {
		int index = remap(instruction.constantIndex);
		if (index != instruction.constantIndex) {
			editor.replace(offset, new BranchPattern(instruction.opcode, index, instruction.argument).shrink());
		}
	}

	public final void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code, ArrayNode3 attribute) {
		visit(classEntry, (AbstractNode2) attribute);
		attribute.accept(classEntry, method, code, this);
	}

	public final void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code, Child variable) {
		variable.thirdIndex = remap(variable.thirdIndex);
		variable.fourthIndex = remap(variable.fourthIndex);
	}

	public final void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code, Constant attribute) {
		visit(classEntry, (AbstractNode2) attribute);
		attribute.accept(classEntry, method, code, this);
	}

	public final void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code, RefArrayHolder variable) {
		variable.thirdIndex = remap(variable.thirdIndex);
		variable.fourthIndex = remap(variable.fourthIndex);
	}

	// stack maps: the class of each object verification type

	public final void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code, Operand attribute) {
		visit(classEntry, (AbstractNode2) attribute);
		attribute.accept(classEntry, method, code, (InstructionHandler) this);
	}

	public final void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code, ItemList attribute) {
		visit(classEntry, (AbstractNode2) attribute);
		attribute.visit(classEntry, method, code, (InstructionHandler) this);
	}

	public final void visitSwitch(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset,
			SlotNode frame) {
		frame.visitChild(classEntry, method, code, offset, this);
	}

	public final void visitStore(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset,
			BlockNode frame) {
		frame.acceptChildren(classEntry, method, code, offset, this);
	}

	public final void visitCall(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset,
			CompositeNode frame) {
		frame.visitFirst(classEntry, method, code, offset, this);
		frame.visitSecond(classEntry, method, code, offset, this);
	}

	public final void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset,
			IndexValue type) {
		type.index = remap(type.index);
	}

	// annotations and their element values

	public final void visit(ClassEntry classEntry, InstructionList2 attribute) {
		visit(classEntry, (AbstractNode2) attribute);
		attribute.visitItems(classEntry, this);
	}

	public final void visit(ClassEntry classEntry, Describable method, CodeInfo attribute) {
		visit(classEntry, (AbstractNode2) attribute);
		for (int i = 0; i < attribute.count; i++) {
			for (int j = 0; j < attribute.counts[i]; j++) {
				visit(classEntry, attribute.valueArrays[i][j]);
			}
		}
	}

	public final void visit(ClassEntry classEntry, Describable method, Annotation2 attribute) {
		visit(classEntry, (AbstractNode2) attribute);
		attribute.accept(classEntry, this);
	}

	public final void visit(ClassEntry classEntry, Scope annotation) {
		annotation.nameIndex = remap(annotation.nameIndex);
		annotation.accept(classEntry, this);
	}

	private void name(AbstractNode value) {
		if (value.index != 0) {
			value.index = remap(value.index);
		}
	}

	public final void visit(ClassEntry classEntry, Scope annotation, ConstantRef value) {
		name(value);
		value.flags = remap(value.flags);
	}

	public final void visit(ClassEntry classEntry, Scope annotation, SimpleOperand value) {
		name(value);
		value.nameIndex = remap(value.nameIndex);
		value.constantIndex = remap(value.constantIndex);
	}

	public final void visit(ClassEntry classEntry, Scope annotation, ParentNode value) {
		name(value);
		value.pageIndex = remap(value.pageIndex);
	}

	public final void visit(ClassEntry classEntry, Scope annotation, Unary value) {
		name(value);
		visit(classEntry, value.annotation);
	}

	public final void visit(ClassEntry classEntry, Scope annotation, ArrayNode value) {
		name(value);
		value.acceptChildren(classEntry, annotation, this);
	}
}
