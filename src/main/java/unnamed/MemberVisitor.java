package unnamed;

/**
 * What the partial evaluator asks of its invocation unit: the values of a method's parameters
 * as it enters the method, what an invoke or field instruction does to the stack, and the
 * value a return instruction hands back.
 */
public interface MemberVisitor {

	/** Sets the values of the parameters among the locals when the method is entered. */
	void visitFieldRef(ClassEntry clazz, Describable method, SlotArray locals);

	/** Takes the value a return instruction returns. */
	void visitMethodRef(ClassEntry clazz, Describable method, Value returnValue);

	/** Pops the operands of an invoke or field instruction and pushes its result. */
	void visitCodeBlock(ClassEntry clazz, Describable method, CodeAttribute2 code, int offset,
			BranchPattern instruction, OperandStack stack);
}
