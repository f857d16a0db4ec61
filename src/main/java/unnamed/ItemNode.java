package unnamed;

public class ItemNode extends AbstractNode2 {

	public int firstType;
	public int secondType;
	public ClassEntry entry;
	public Describable type;

	public final String resolveKey(ClassEntry classFile) {
		return classFile.getFieldName(firstType);
	}

	public final String resolveValue(ClassEntry classFile) {
		return classFile.getMethodName(secondType);
	}

	public final String resolveLabel(ClassEntry classFile) {
		return classFile.getDescriptor(secondType);
	}

	public final void handleState(Visitor4 v) {
		if (entry != null) entry.accept(v);
	}

	public final void handleEvent(ReportVisitor visitor) {
		if (type != null)
			type.accept(entry, visitor);
	}

	public final void visit(ClassEntry entry, Visitor3 visitor) {
		visitor.visit(entry, this);
	}
}
