package unnamed;

/**
 * Drops the name-and-type constants that AttributeVisitor didn't mark and remaps the indices of
 * the rest of the class.
 */
public class FixupPass implements Visitor4 {
	private final Worklist remapper = new Worklist();

	public final void visit(ClassInfo2 programClass) {
		ValueNode[] constants = programClass.constantPool;
		int count = programClass.constantPoolCount;
		int[] map = new int[count];
		boolean keep = true;
		int write = 1;
		for (int read = 1; read < count; read++) {
			map[read] = write;
			ValueNode constant = constants[read];
			if (constant != null) {
				keep = !(constant instanceof ClassNode2) || AttributeVisitor.isMarked(constant);
			}
			if (keep) {
				constants[write++] = constant;
			}
		}
		for (int i = write; i < count; i++) {
			constants[i] = null;
		}
		programClass.constantPoolCount = write;
		remapper.setRemap(map);
		remapper.visit(programClass);
	}

	public final void visit(ClassNode libraryClass) {
	}
}
