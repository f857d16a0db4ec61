/*
 * Visitor that orders nodes by ascending kind. Each visit sorts only the first count entries of
 * its array with compare, and Arrays.sort is stable for objects, so nodes of equal kind keep their
 * order. visit(ClassInfo2) then writes the class using itself as both visitors.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;

public class SortingHandler extends AbstractVisitor implements Visitor4, ReportVisitor, Visitor3, Comparator {
	public final void visit(ClassInfo2 info) {
		Arrays.sort(info.entries, 0, info.count, this);
		info.write((ReportVisitor) this);
		info.writeAll(this);
	}

	public final void visit(ClassInfo2 info, Annotation annotation) {
		Arrays.sort(annotation.entries, 0, annotation.count, this);
		annotation.accept(info, (Visitor3) this);
	}

	/**
	 * Single nodes need no sorting.
	 */
	public final void visit(ClassEntry entry, AbstractNode2 node) {}

	public final void visit(ClassEntry entry, Describable owner, CodeAttribute2 code) {
		Arrays.sort(code.attributes, 0, code.attributeCount, this);
	}

	/**
	 * Entries must be AbstractNode2, or the cast throws ClassCastException.
	 */
	public final int compare(Object left, Object right) {
		AbstractNode2 first = (AbstractNode2) left;
		AbstractNode2 second = (AbstractNode2) right;
		return first.kind < second.kind ? -1 : first.kind > second.kind ? 1 : 0;
	}
}
