package unnamed;

/**
 * The invocation unit of the partial evaluator that knows only descriptors: a method starts
 * with 'this' and its parameters of their declared types, a field or invoke instruction pops
 * its operands and pushes a value of the declared field or return type, and returns are taken
 * as they come. Subclasses may know more of the values (the resolve methods).
 */
public class DescriptorAnalyzer extends AbstractVisitor implements MemberVisitor {
	protected final TypeRegistry types;
	private OperandStack stack;
	private int opcode;

	public DescriptorAnalyzer() {
		this(new TypeRegistry());
	}

	public DescriptorAnalyzer(TypeRegistry types) {
		this.types = types;
	}

	public void visitFieldRef(ClassEntry clazz, Describable method, SlotArray locals) {
		int slot = 0;
		if ((method.getIndex() & 0x0008) == 0) {
			locals.setSlot(slot++, types.getObjectType(clazz.getLabel(), clazz, false));
		}
		MethodDescriptorParser parser = new MethodDescriptorParser(method.getDescription(clazz));
		for (int parameter = 0; parser.hasMoreParameters(); parameter++) {
			Value value = resolveConstant(clazz, method, parameter, parser.nextParameterType(), null);
			locals.setSlot(slot, value);
			slot += value.isWide() ? 2 : 1;
		}
	}

	public void visitMethodRef(ClassEntry clazz, Describable method, Value returnValue) {
	}

	public void visitCodeBlock(ClassEntry clazz, Describable method, CodeAttribute2 code, int offset,
			BranchPattern instruction, OperandStack stack) {
		this.stack = stack;
		this.opcode = instruction.opcode;
		clazz.walkAt(instruction.constantIndex, this);
	}

	public final void visit(ClassEntry clazz, BoundSlot ref) {
		String type = ref.valueIn(clazz);
		switch (opcode) {
		case -78: // getstatic
			stack.push(resolveFieldRef(clazz, ref, type));
			break;
		case -77: // putstatic
			stack.pop();
			break;
		case -76: // getfield
			stack.pop();
			stack.push(resolveFieldRef(clazz, ref, type));
			break;
		case -75: // putfield
			stack.pop();
			stack.pop();
			break;
		default: // the invocations
			MethodDescriptorParser parser = new MethodDescriptorParser(type);
			while (parser.hasMoreParameters()) {
				parser.nextParameterType();
				stack.pop();
			}
			if (opcode != -72 && opcode != -70) {
				stack.pop();
			}
			Value result = resolveMethodRef(clazz, ref, parser.getReturnType());
			if (result != null) {
				stack.push(result);
			}
		}
	}

	/** The value a field of the given type holds. */
	public Value resolveFieldRef(ClassEntry clazz, BoundSlot ref, String type) {
		return types.getType(type, null, true);
	}

	/** The value a parameter of the given type has as the method is entered. */
	public Value resolveConstant(ClassEntry clazz, Describable method, int parameter, String type,
			ClassEntry referencedClass) {
		return types.getType(type, referencedClass, true);
	}

	/** The value a method of the given return type returns; null for void. */
	public Value resolveMethodRef(ClassEntry clazz, BoundSlot ref, String type) {
		return types.getType(type, null, true);
	}
}
