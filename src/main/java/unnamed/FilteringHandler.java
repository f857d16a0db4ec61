/*
 * Forwards each of its four ReportVisitor callbacks to the wrapped visitor only when the visited
 * item's name value passes Matcher.matches. Items that fail the test are dropped silently.
 */
package unnamed;

public class FilteringHandler implements ReportVisitor {
	private final ReportVisitor delegate;

	public FilteringHandler(ReportVisitor delegate) {
		this.delegate = delegate;
	}

	public final void visit(ClassInfo2 classInfo, FieldInfo field) {
		if (matches(field)) {
			delegate.visit(classInfo, field);
		}
	}

	public final void visit(ClassInfo2 classInfo, ElementList elements) {
		if (matches(elements)) {
			delegate.visit(classInfo, elements);
		}
	}

	public final void visit(ClassNode classNode, WrapperNode node) {
		if (matches(node)) {
			delegate.visit(classNode, node);
		}
	}

	public final void visit(ClassNode classNode, ArrayNode2 array) {
		if (matches(array)) {
			delegate.visit(classNode, array);
		}
	}

	/**
	 * All four visit methods route their items through here, so each item type is handled as an
	 * AttributeVisitor3.
	 */
	private static boolean matches(AttributeVisitor3 attribute) {
		return Matcher.matches(NameMapper.getNameValue(attribute));
	}
}
