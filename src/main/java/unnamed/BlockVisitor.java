/*
 * Callback invoked with a class entry, describable item, code attribute and child.
 */
package unnamed;

public interface BlockVisitor {
	void visit(ClassEntry classEntry, Describable describable, CodeAttribute2 codeAttribute, Child child);
}
