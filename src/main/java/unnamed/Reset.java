package unnamed;

/**
 * Clears the visitor info of the classes it visits: of the class, its constants, its members
 * and their attributes, including those nested in code, so that a pass starts afresh.
 */
public class Reset extends AbstractVisitor {

	public final void visit(ClassInfo2 programClass) {
		programClass.setValue(null);
		programClass.walk(this);
		programClass.write(this);
		programClass.writeAll(this);
		programClass.addAttribute(this);
	}

	public final void visit(ClassNode libraryClass) {
		libraryClass.setValue(null);
		libraryClass.write(this);
		libraryClass.writeAll(this);
	}

	public final void visit(ClassEntry classEntry, ValueNode constant) {
		constant.setValue(null);
	}

	public final void visit(ClassInfo2 programClass, Annotation programMember) {
		programMember.setValue(null);
		programMember.accept(programClass, (Visitor3) this);
	}

	public final void visit(ClassNode libraryClass, MemberNode libraryMember) {
		libraryMember.setValue(null);
	}

	public final void visit(ClassEntry classEntry, AbstractNode2 attribute) {
		attribute.setValue(null);
	}

	public final void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code) {
		code.setValue(null);
		code.acceptEach(classEntry, method, this);
	}
}
