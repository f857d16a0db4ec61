package unnamed;

/**
 * Receives instructions of a code attribute
 */
public interface InstructionHandler {

	public void visitBranch(ClassEntry classEntry, Describable member, 
			CodeAttribute2 code, int offset, IntElementValue value);

	public void visitSwitch(ClassEntry classEntry, Describable member, 
			CodeAttribute2 code, int offset, SlotNode node);

	public void visitLoad(ClassEntry classEntry, Describable member,
			CodeAttribute2 code, int offset, LoadInstruction ld);

	public void visitStore(ClassEntry classEntry, Describable member,
			CodeAttribute2 code, int offset, BlockNode ld);

	public void visitCall(ClassEntry classEntry, Describable member,
			CodeAttribute2 code, int offset, CompositeNode ld);
}
