package unnamed;

/**
 * Marks the texts (utf8 constants) of a program class that something refers to: constants,
 * members, attribute names and the entries of the attributes, annotations included. It walks
 * the class as the remapper does, leaving every index as it is.
 */
public class CleanupPass extends Worklist {
	private static final Object USED = new Object();
	private ValueNode[] constants;

	public final void visit(ClassInfo2 programClass) {
		constants = programClass.constantPool;
		super.visit(programClass);
	}

	protected final int remap(int index) {
		if (index > 0 && constants[index] instanceof ConstantUtf8) {
			constants[index].setValue(USED);
		}
		return index;
	}

	public static boolean isUsed(ValueNode constant) {
		return constant.getValue() == USED;
	}
}
