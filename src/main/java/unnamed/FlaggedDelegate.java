package unnamed;

/**
 * Hands the attributes of the classes or members it visits to an attribute visitor; deep, it
 * also goes on from a class to its members and from a code attribute to the attributes in it.
 */
public class FlaggedDelegate extends AbstractVisitor implements Visitor4, ReportVisitor {
	private final boolean deep;
	private final Visitor3 visitor;

	public FlaggedDelegate(Visitor3 visitor) {
		this(false, visitor);
	}

	public FlaggedDelegate(boolean deep, Visitor3 visitor) {
		this.deep = deep;
		this.visitor = visitor;
	}

	public final void visit(ClassInfo2 programClass) {
		programClass.addAttribute(visitor);
		if (deep) {
			programClass.write(this);
			programClass.writeAll(this);
		}
	}

	public final void visit(ClassNode libraryClass) {
	}

	public final void visit(ClassInfo2 programClass, Annotation programMember) {
		programMember.accept(programClass, visitor);
		if (deep) {
			programMember.accept(programClass, (Visitor3) this);
		}
	}

	public final void visit(ClassNode libraryClass, MemberNode libraryMember) {
	}

	public final void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code) {
		code.acceptEach(classEntry, method, visitor);
	}
}
