/*
 * ReportVisitor that collapses runs of visits about the same class into one call on the delegate
 * Visitor4. Each overload compares the class with the last one forwarded, using equals, and
 * forwards and remembers it only when it differs; the second argument is never used. For visits
 * about A, A, B, A, the delegate sees A, B, A.
 */
package unnamed;

public class KeyForwarder implements ReportVisitor {
	private final Visitor4 delegate;
	/**
	 * Starts null, so the first visit is always forwarded.
	 */
	private ClassEntry lastKey = null;

	public KeyForwarder(Visitor4 delegate) {
		this.delegate = delegate;
	}

	@Override
	public final void visit(ClassInfo2 info, FieldInfo field) {
		if (!info.equals(lastKey)) {
			delegate.visit(info);
			lastKey = info;
		}
	}

	@Override
	public final void visit(ClassInfo2 info, ElementList elements) {
		if (!info.equals(lastKey)) {
			delegate.visit(info);
			lastKey = info;
		}
	}

	@Override
	public final void visit(ClassNode node, WrapperNode wrapper) {
		if (!node.equals(lastKey)) {
			delegate.visit(node);
			lastKey = node;
		}
	}

	@Override
	public final void visit(ClassNode node, ArrayNode2 array) {
		if (!node.equals(lastKey)) {
			delegate.visit(node);
			lastKey = node;
		}
	}
}
