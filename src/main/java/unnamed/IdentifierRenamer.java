package unnamed;

/**
 * Gives the classes and members their new names (FrameUtil's for classes, NameMapper's for
 * members): a program class gets new name constants, a library class its new name texts.
 */
public class IdentifierRenamer extends AbstractVisitor implements Visitor4, ReportVisitor {
	private final ConstantPoolBuilder constants = new ConstantPoolBuilder();

	public final void visit(ClassInfo2 programClass) {
		String name = FrameUtil.getMappedName(programClass);
		if (name != null && !name.equals(programClass.getLabel())) {
			((Reference) programClass.constantPool[programClass.first]).index = constants.addUtf8(programClass, name);
		}
		programClass.write(this);
		programClass.writeAll(this);
	}

	public final void visit(ClassNode libraryClass) {
		Object name = libraryClass.getValue();
		if (name instanceof String) {
			libraryClass.name = (String) name;
		}
		libraryClass.write(this);
		libraryClass.writeAll(this);
	}

	public final void visit(ClassInfo2 programClass, Annotation member) {
		String name = NameMapper.getNameValue(member);
		if (name != null && !name.equals(member.getName(programClass))) {
			member.nameIndex = constants.addUtf8(programClass, name);
		}
	}

	public final void visit(ClassNode libraryClass, MemberNode member) {
		String name = NameMapper.getNameValue(member);
		if (name != null) {
			member.name = name;
		}
	}
}
