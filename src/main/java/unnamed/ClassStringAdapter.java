package unnamed;

/**
 * Sets the source file attribute of the program classes it visits to the given name.
 */
public class ClassStringAdapter extends AbstractVisitor implements Visitor4, Visitor3 {
	private final String sourceFile;
	private final ConstantPoolBuilder constants = new ConstantPoolBuilder();

	public ClassStringAdapter(String sourceFile) {
		this.sourceFile = sourceFile;
	}

	public final void visit(ClassInfo2 programClass) {
		programClass.addAttribute(this);
	}

	public final void visit(ClassNode libraryClass) {
	}

	public final void visit(ClassEntry classEntry, LocalVariable attribute) {
		attribute.index = constants.addUtf8((ClassInfo2) classEntry, sourceFile);
	}
}
