/*
 * Marks the constant pool entries that references point to. visit(ClassInfo2) walks the class's
 * entries through the NodeVisitor overloads here and then registers itself through addAttribute as
 * a Visitor3. Each BoundSlot reference (FieldRefItem, TypedNode, VisitableNode) and each ItemNode
 * with a nonzero secondType looks up its target in the class's constantPool and tags it with a
 * shared private sentinel, which isMarked later detects by identity.
 */
package unnamed;

public class AttributeVisitor extends AbstractVisitor
	implements Visitor4, NodeVisitor, Visitor3 {

	private static final Object marker = new Object();

	public final void visit(ClassInfo2 classEntry) {
		classEntry.walk((NodeVisitor) this);
		classEntry.addAttribute((Visitor3) this);
	}

	public final void visit(ClassEntry classEntry, ValueNode valueNode) {
	}

	public final void visit(ClassEntry classEntry, FieldRefItem fieldRefItem) {
		visitSlot(classEntry, fieldRefItem);
	}

	public final void visit(ClassEntry classEntry, TypedNode typedNode) {
		visitSlot(classEntry, typedNode);
	}

	public final void visit(ClassEntry classEntry, VisitableNode visitableNode) {
		visitSlot(classEntry, visitableNode);
	}

	private final void visitSlot(ClassEntry classEntry, BoundSlot slot) {
		visitIndex(classEntry, slot.position);
	}

	public final void visit(ClassEntry classEntry, AbstractNode2 abstractNode) {
	}

	public final void visit(ClassEntry classEntry, ItemNode itemNode) {
		// A secondType of 0 is skipped, so slot 0 is never looked up.
		if (itemNode.secondType != 0) {
			visitIndex(classEntry, itemNode.secondType);
		}
	}

	/**
	 * The entry at index must be a ClassNode2 and classEntry a ClassInfo2, otherwise the casts
	 * throw ClassCastException.
	 */
	private final void visitIndex(ClassEntry classEntry, int index) {
		ClassNode2 entry = (ClassNode2) ((ClassInfo2) classEntry).
			constantPool[index];
		markVisitor(entry);
	}

	private static void markVisitor(ValueHolder holder) {
		holder.setValue(marker);
	}

	/**
	 * Compares by identity with the private sentinel, so a value that is merely equal to it never
	 * counts as marked.
	 */
	public static boolean isMarked(ValueHolder holder) {
		return holder.getValue() == marker;
	}
}
