package unnamed;

/**
 * Visitor for the instructions of a method's code, each visit getting the offset of the instruction
 * and the visited element.
 */
public interface ConstantVisitor2 {

	/**
	 * Visit a constant tag.
	 * 
	 * @param thisClass the class being visited.
	 * @param method the method being visited.
	 * @param code the code attribute being visited.
	 * @param instructionOffset the instruction index being visited.
	 * @param index the constant tag.
	 */
	void visit(ClassEntry thisClass, Describable method, CodeAttribute2 code, int instructionOffset, ConstantTag index);

	/**
	 * Visit a branch instruction.
	 * 
	 * @param thisClass the class being visited.
	 * @param method the method being visited.
	 * @param code the code attribute being visited.
	 * @param instructionOffset the instruction index being visited.
	 * @param instruction the instruction being visited.
	 */
	void visit(ClassEntry thisClass, Describable method, CodeAttribute2 code, int instructionOffset, BranchInstruction2 instruction);

	/**
	 * Visit a branch pattern.
	 * 
	 * @param thisClass the class being visited.
	 * @param method the method being visited.
	 * @param code the code attribute being visited.
	 * @param instructionOffset the instruction index being visited.
	 * @param branchPattern the branch pattern.
	 */
	void visit(ClassEntry thisClass, Describable method, CodeAttribute2 code, int instructionOffset, BranchPattern branchPattern);

	/**
	 * Visit a tagged value.
	 * 
	 * @param thisClass the class being visited.
	 * @param method the method being visited.
	 * @param code the code attribute being visited.
	 * @param instructionOffset the instruction index being visited.
	 * @param value the visited value.
	 */
	void visit(ClassEntry thisClass, Describable method, CodeAttribute2 code, int instructionOffset, TaggedValue value);

	/**
	 * Visit a tableswitch instruction.
	 * 
	 * @param thisClass the class being visited.
	 * @param method the method being visited.
	 * @param code the code attribute being visited.
	 * @param instructionOffset the bytecode index being visited.
	 * @param tableSwitch the contents of the table switch instruction.
	 *
	 */
	void visit(ClassEntry thisClass, Describable method, CodeAttribute2 code, int instructionOffset, TableSwitchInstruction2 tableSwitch);

	/**
	 * Visit a lookupswitch instruction.
	 * 
	 * @param thisClass the class being visited.
	 * @param method the method being visited.
	 * @param code the code attribute being visited.
	 * @param instructionOffset the bytecode index being visited.
	 * @param lookupSwitch the contents of the lookup switch instruction.
	 *
	 */
	void visit(ClassEntry thisClass, Describable method, CodeAttribute2 code, int instructionOffset, LookupSwitch lookupSwitch);
}
