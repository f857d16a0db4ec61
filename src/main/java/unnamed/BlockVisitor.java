package unnamed;

public interface BlockVisitor {
	void visitBlock(ClassEntry classEntry, Describable describable, CodeAttribute2 codeAttribute, Child child);
}
