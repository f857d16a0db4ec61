/*
 * Works out, through a ClassEntry, which entries have every entry they point at accepted by the
 * delegate, tags them with visitTagged, and then walks on from them. Results of nested visits come
 * back through two fields: found holds the outcome of the latest single lookup, and changed
 * records whether any attribute of the current element qualified. The walk recurses through
 * visitIndex, so deeper visits overwrite both fields.
 */
package unnamed;

public class FlowVisitor extends AbstractVisitor implements Visitor3, AttributeVisitor2, NodeVisitor, Visitor4 {

	private final TreeVisitor delegate;
	private boolean changed;
	private boolean found;

	public FlowVisitor(TreeVisitor delegate) {
		this.delegate = delegate;
	}

	public final void visit(ClassEntry c, AbstractNode2 n) {
	}

	public final void visit(ClassEntry c, ConstantElement elem) {
		// changed is reset here and set only by the Annotation3 visits that accept triggers; if
		// any of them qualified, the element is tagged and its kind index is walked.
		changed = false;
		elem.accept(c, (AttributeVisitor2) this);
		if (changed) {
			delegate.visitTagged(elem);
			visitIndex(c, elem.kind);
		}
	}

	public final void visit(ClassEntry c, Annotation3 attr) {
		boolean oldValue = delegate.isLeaf(attr);
		if (!oldValue) {
			int startX = attr.startX;
			int startY = attr.startY;
			int endX = attr.endX;
			oldValue = true;
			// A zero index counts as satisfied; each nonzero index is walked and its found result
			// combined, so the attribute qualifies only if both referenced entries do.
			if (startX != 0) {
				visitIndex(c, startX);
				oldValue = found;
			}
			if (startY != 0) {
				visitIndex(c, startY);
				oldValue &= found;
			}

			if (oldValue) {
				delegate.visitTagged(attr);
				if (endX != 0)
					visitIndex(c, endX);
			}
		}

		// OR-ing means one qualifying attribute is enough to mark the enclosing element as
		// changed; an attribute the delegate already treats as a leaf counts without being tagged
		// again.
		changed |= oldValue;
	}

	public final void visit(ClassEntry c, Reference ref) {
		found = delegate.isLeaf(ref);
		if (!found) {
			// found starts true and the child visit may clear it (a ClassNode keeps it true, a
			// ClassInfo2 takes the delegate's isLeaf answer); the reference is tagged and followed
			// only if it survives.
			found = true;
			ref.visitChild(this);
			if (found) {
				delegate.visitTagged(ref);
				visitIndex(c, ref.index);
			}
		}
	}

	public final void visit(ClassEntry c, ConstantUtf8 utf8) {
		delegate.visitTagged(utf8);
	}

	public final void visit(ClassInfo2 info) {
		found = delegate.isLeaf((ValueHolder) info);
	}

	public final void visit(ClassNode node) {
		found = true;
	}

	private void visitIndex(ClassEntry c, int index) {
		c.walkAt(index, this);
	}
}
