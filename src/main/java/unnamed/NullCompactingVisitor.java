/*
 * Compacts the entry arrays of class infos, annotations and code attributes in place and stores
 * each new count back into its owner. For a class info the compaction comes first, and only then
 * is this visitor handed to its write, writeAll and addAttribute calls.
 */
package unnamed;

/**
	Visitor that compacts arrays by removing the entries that are not kept
	and clearing the freed slots.
 */
public class NullCompactingVisitor extends AbstractVisitor
	implements Visitor4, ReportVisitor, Visitor3 {

	public final void visit(ClassInfo2 classInfo) {
		classInfo.count = compactArray( classInfo.entries,
		    classInfo.count);
		classInfo.write( (ReportVisitor)this);
		classInfo.writeAll(this);
		classInfo.addAttribute( (Visitor3)this);
	}

	public final void visit(ClassNode classNode) {
	}

	public final void visit(ClassInfo2 classInfo, Annotation annotation) {
		annotation.count = compactArray( annotation.entries,
		    annotation.count);
		annotation.accept(classInfo, (Visitor3)this);
	}

	public final void visit(ClassEntry classEntry, AbstractNode2 node) {
	}

	public final void visit(ClassEntry classEntry, Describable describable, CodeAttribute2 code) {
		code.attributeCount = compactArray( code.attributes,
		    code.attributeCount);
	}

	/**
	 * Kept entries keep their order and only the first length slots are examined. With length 4
	 * and only entries 1 and 3 kept, it returns 2 and sets slots 2 and 3 to null.
	 */
	private static int compactArray(ValueHolder[] array, int length) {
		int destPos = 0;
		for (int i = 0; length > i; i++)
			if (ValueHolderFilter.isKept(array[i]))
				array[destPos++] = array[i];
		for (int i = destPos; length > i; i++)
			array[i] = null;

		return destPos;
	}
}
